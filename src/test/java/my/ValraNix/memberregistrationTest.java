package my.ValraNix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;

import com.android.internal.view.menu.MenuBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import rdc.RdcServer;

@RunWith(RobolectricTestRunner.class)
public class memberregistrationTest {
	private RdcServer server;
	private ActivityController<memberregistration> controller;
	private memberregistration screen;

	@Before
	public void launch() throws Exception {
		memberregistration.processBA = null; // every test is a new process
		server = new RdcServer("stubs/rdc");
		controller = Robolectric.buildActivity(memberregistration.class).setup();
		screen = controller.get();
		waitFor(() -> screen._activity != null);
	}

	@After
	public void stopServer() throws Exception {
		if (server != null)
			server.stop();
	}

	@Test
	public void opensEmptyAndDisabledWithMenuAndTabs() throws Exception {
		Menu menu = shadowOf(screen).getOptionsMenu();
		assertEquals("New Entry", menu.getItem(0).getTitle().toString());
		assertEquals("Exit Member Reg", menu.getItem(1).getTitle().toString());
		ViewGroup titles = (ViewGroup) screen._tabmemberdetails.getObject().getChildAt(0);
		assertEquals("Basic Infor", ((TextView) titles.getChildAt(0)).getText().toString());
		assertEquals("Other Infor", ((TextView) titles.getChildAt(1)).getText().toString());
		assertTrue(screen._pnlbasicinfor.getObject().isShown());
		titles.getChildAt(1).performClick();
		assertTrue(screen._pnlbasicinfor2.getObject().isShown());
		assertFalse(screen._pnlbasicinfor.getObject().isShown());
		for (ViewGroup panel : Arrays.asList(screen._pnlbasicinfor.getObject(), screen._pnlbasicinfor2.getObject())) {
			assertFalse(panel.isEnabled());
			for (int i = 0; i < panel.getChildCount(); i++) {
				View field = panel.getChildAt(i);
				assertFalse(field.isEnabled());
				if (field instanceof Spinner)
					assertEquals(0, ((Spinner) field).getCount());
				else if (field instanceof EditText)
					assertEquals("", ((EditText) field).getText().toString());
			}
		}
		assertEquals("", screen._lbldateofbirth.getText());
		assertFalse(screen._txtmemberno.getObject().isEnabled());

		controller.pause().resume();
		idle();
		controller.pause();
		ActivityController<memberregistration> second = Robolectric.buildActivity(memberregistration.class).setup();
		waitFor(() -> second.get()._activity != null);
		assertTrue(screen.isFinishing());
		second.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		second.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
		assertTrue(second.get().isFinishing());
	}

	private static void idle() {
		ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			idle();
			Thread.sleep(5);
		}
		assertTrue(done.getAsBoolean());
	}
}
