/*
 * Robolectric tests that drive the member registration screen end to end against a connector
 * server started from stubs/rdc for each test. Helpers act as a person would: menu taps options,
 * type and pick fill fields, save clicks the save button, and messageBox with answer finds and
 * presses alert dialogs. Loads and saves run on httpjob threads, so waitFor alternates main-looper
 * idling with short sleeps until the screen reaches the expected state. rows reads the server's
 * database directly to check what a save wrote.
 */
package my.ValraNix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
	/**
	 * Tests use server.db directly to seed rows, drop tables or check what the screen saved.
	 */
	private RdcServer server;
	private ActivityController<memberregistration> controller;
	private memberregistration screen;

	@Before
	public void launch() throws Exception {
		memberregistration.processBA = null; // every test is a new process
		server = new RdcServer("stubs/rdc");
		// setup drives the activity through create, start and resume before the test looks at it.
		controller = Robolectric.buildActivity(memberregistration.class).setup();
		screen = controller.get();
		// The test begins only once the screen's _activity wrapper exists, so no test works on a
		// half-built screen.
		waitFor(() -> screen._activity != null);
	}

	@After
	public void stopServer() throws Exception {
		// A test that stopped the server itself leaves null here, so the server isn't stopped
		// twice.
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
		// The first tab is shown at start; tapping the second title swaps the visible panel.
		assertTrue(screen._pnlbasicinfor.getObject().isShown());
		titles.getChildAt(1).performClick();
		assertTrue(screen._pnlbasicinfor2.getObject().isShown());
		assertFalse(screen._pnlbasicinfor.getObject().isShown());
		// Before New Entry every field on both tabs is disabled, each spinner has no items and
		// each text field is empty.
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

		// After a pause-resume cycle, building a second instance finishes this one, and Back then
		// finishes the second.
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

	@Test
	public void newEntryLoadsTheListsAndPairsNamesWithIds() throws Exception {
		((TextView) ((ViewGroup) screen._tabmemberdetails.getObject().getChildAt(0)).getChildAt(1)).performClick();
		menu("New Entry");
		List<String> progress = new ArrayList<String>();
		// Polls the latest progress dialog and records each message once, in the order first seen,
		// until the ID field is enabled when loading ends.
		waitFor(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			if (d instanceof ProgressDialog && d.isShowing()
					&& !progress.contains(shadowOf((ProgressDialog) d).getMessage().toString()))
				progress.add(shadowOf((ProgressDialog) d).getMessage().toString());
			return screen._txtidno.getObject().isEnabled();
		});
		assertEquals(Arrays.asList("Loading SubProjects...", "Loading Status...", "Loading Counties..."), progress);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(screen._pnlbasicinfor.getObject().isShown());
		assertTrue(screen._txtresidentialarea.getObject().isEnabled());
		assertFalse(screen._txtmemberno.getObject().isEnabled());
		// Every loaded list starts with an empty entry; the group list stays empty until a sub
		// project is picked.
		assertEquals(Arrays.asList("", "Mr", "Mrs", "Miss", "M/s", "Rev", "Hon"), items(screen._cbtitle));
		assertEquals(Arrays.asList("", "MALE", "FEMALE", "SPECIAL"), items(screen._cbgender));
		assertEquals(Arrays.asList("", "SINGLE", "MARRIED", "SEPERATED"), items(screen._cbmaritalstatus));
		assertEquals(Arrays.asList("", "DAIRY FARMERS", "TEA GROWERS", "BODA BODA RIDERS"), items(screen._cbsubproject));
		assertEquals(Arrays.asList("", "ACTIVE", "DORMANT", "PROBATION"), items(screen._cbstatus));
		assertEquals(Arrays.asList("", "EMBU", "MERU", "NAIROBI", "THARAKA NITHI"), items(screen._cbcounty));
		assertEquals(0, items(screen._cbgroupname).size());

		pick(screen._cbsubproject, "TEA GROWERS");
		waitFor(() -> items(screen._cbgroupname).size() > 1 && !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(Arrays.asList("", "IGEMBE TEA", "KIONYO TEA", "MUKUUNE TEA"), items(screen._cbgroupname));
		// The hidden id spinners follow the name spinners by position: TEA GROWERS at 2 selects
		// sub project id 2, KIONYO TEA at 2 selects group id 22, and DORMANT selects status code
		// D.
		assertEquals("2", screen._cbsubprojectid.getSelectedItem());
		pick(screen._cbgroupname, "KIONYO TEA");
		waitFor(() -> screen._cbgroupid.getSelectedIndex() == 2);
		assertEquals("22", screen._cbgroupid.getSelectedItem());
		pick(screen._cbstatus, "DORMANT");
		waitFor(() -> "D".equals(screen._cbstatuscode.getSelectedItem()));
	}

	@Test
	public void aFailedLoadShowsTheServersErrorAndTheFormStillOpens() throws Exception {
		// Dropping Counties makes only the county load fail: the server's error text reaches the
		// toast and the other lists still load.
		server.db.createStatement().execute("DROP TABLE Counties");
		menu("New Entry");
		waitFor(() -> screen._txtidno.getObject().isEnabled());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("ERROR: Table \"Counties\" not found"));
		assertEquals(4, items(screen._cbsubproject).size());
		assertEquals(Arrays.asList(""), items(screen._cbcounty));

		// With the server gone all three loads fail: one toast from the first round plus three
		// here makes four, and each list keeps only its empty entry.
		server.stop();
		server = null;
		menu("New Entry");
		waitFor(() -> ShadowToast.shownToastCount() == 4 && !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("ERROR: Connection refused", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(""), items(screen._cbsubproject));
		assertEquals(Arrays.asList(""), items(screen._cbcounty));
	}

	@Test
	public void dateOfBirthIsPickedWithinTheAllowedYears() throws Exception {
		int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
		newEntry();
		AlertDialog picker = openDatePicker();
		assertEquals("Select Date", shadowOf(picker).getTitle().toString());
		Spinner years = views(picker.getWindow().getDecorView(), Spinner.class).get(0);
		Spinner months = views(picker.getWindow().getDecorView(), Spinner.class).get(1);
		// The year list runs from year-90 to year-18, which is 72 + 1 = 73 entries, and it opens
		// on the last year and on January.
		assertEquals(73, years.getCount());
		assertEquals(String.valueOf(year - 90), years.getItemAtPosition(0));
		assertEquals(String.valueOf(year - 18), years.getItemAtPosition(72));
		assertEquals(String.valueOf(year - 18), years.getSelectedItem());
		assertEquals(0, months.getSelectedItemPosition());
		// Position 60 is year-90+60 = year-30 and position 2 is March, so day 15 shows
		// 15-03-(year-30).
		years.setSelection(60);
		months.setSelection(2);
		idle();
		pickDay(picker, "15");
		waitFor(() -> !screen._lbldateofbirth.getText().isEmpty());
		assertEquals("15-03-" + (year - 30), screen._lbldateofbirth.getText());

		// The neutral button closes the picker without a date: the label keeps its value and no
		// toast appears.
		openDatePicker().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		idle();
		assertEquals("15-03-" + (year - 30), screen._lbldateofbirth.getText());
		assertEquals(0, ShadowToast.shownToastCount());

		picker = openDatePicker();
		// December 31 of year-18 is rejected: the toast gives the age rule and the label is
		// cleared.
		views(picker.getWindow().getDecorView(), Spinner.class).get(0).setSelection(72);
		views(picker.getWindow().getDecorView(), Spinner.class).get(1).setSelection(11);
		idle();
		pickDay(picker, "31");
		waitFor(() -> ShadowToast.shownToastCount() == 1);
		assertEquals("The Date Of Birth MUST be of 18 years and more!!", ShadowToast.getTextOfLatestToast());
		assertEquals("", screen._lbldateofbirth.getText());
	}

	@Test
	public void saveStopsAtTheFirstFailedCheck() throws Exception {
		newEntry();
		// A five-digit ID fails first and focus returns to the ID field; an eight-digit ID passes,
		// and the next check, the missing title, is reported.
		type(screen._txtidno, "12345");
		save();
		answer(messageBox("Invalid ID No!!"), AlertDialog.BUTTON_POSITIVE);
		assertTrue(screen._txtidno.getObject().isFocused());
		type(screen._txtidno, "12345678");
		save();
		assertEquals("Select new member Title before Saving!!", shadowOf(messageBox("Error..")).getMessage().toString());
		answer(messageBox("Error.."), AlertDialog.BUTTON_POSITIVE);

		// fillForm leaves only the email wrong, so the email check fails and its field is shown
		// and focused for correction.
		fillForm("12345678", "254712345678", "A123456789Z");
		type(screen._txtemailaddress, "a@b.ke");
		save();
		assertTrue(shadowOf(messageBox("Invalid Input!!")).getMessage().toString().startsWith("ERROR: Email Address"));
		assertTrue(screen._txtemailaddress.getObject().isShown());
		assertTrue(screen._txtemailaddress.getObject().isFocused());
	}

	@Test
	public void savesANewMemberInOneBatchAndShowsItsAccountNumber() throws Exception {
		int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
		// The spaces around the ID and the trailing space in the first names are trimmed in the
		// saved row, and the full name joins first names and surname.
		fillForm(" 12345678 ", "254712345678", "A123456789Z");
		save();
		// No and cancelling the question both save nothing; only Yes sends the batch.
		answer(messageBox("Register New Member?"), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(0, rows("SELECT IDNo FROM MemberRegistration").size());
		save();
		messageBox("Register New Member?").cancel(); // Back or a tap outside the box
		idle();
		assertEquals(0, rows("SELECT IDNo FROM MemberRegistration").size());
		save();
		answer(messageBox("Register New Member?"), AlertDialog.BUTTON_POSITIVE);
		AlertDialog done = messageBox("Registration Successfull...");
		assertEquals("New Member registered and assigned Account Number 1001!!.\nDo you want to add another New Member?",
				shadowOf(done).getMessage().toString());
		// The saved row keeps the birth date as year-month-day while the label shows
		// day-month-year, and the sub project, group and status columns hold 2, 22 and A.
		assertEquals(Arrays.asList(Arrays.asList("1001", "12345678", "Mrs", "12345678", "12345678", "Grace Kawira", "Mwenda",
				"FEMALE", "MARRIED", (year - 30) + "-03-15", "254712345678", "A123456789Z", "2", "22", "A", "254712345678",
				"MERU", "grace@mail.co.ke", "BUSINESS PERSON", "68000", "MERU", "12345678", "Grace Kawira Mwenda", "N",
				"New Member")), rows("SELECT * FROM MemberRegistration"));
		assertEquals(Arrays.asList(Arrays.asList("1", "Grace Kawira Mwenda")), rows("SELECT * FROM AllCoopMembers"));
		assertEquals(Arrays.asList(Arrays.asList("1", "12345678")), rows("SELECT * FROM AppCoopMembers"));

		// Yes to adding another clears the form and reloads the lists, back on the first tab.
		answer(done, AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> screen._cbcounty.getObject().getCount() == 5 && !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("", screen._txtidno.getText());
		assertEquals("", screen._lbldateofbirth.getText());
		assertEquals(7, screen._cbtitle.getObject().getCount());
		assertTrue(screen._pnlbasicinfor.getObject().isShown());
	}

	@Test
	public void duplicatesAndAFailedBatchSaveNothing() throws Exception {
		// Seeds a member holding the ID, mobile and PIN that fillForm will use, plus an
		// AppCoopMembers row for the ID used later.
		server.db.createStatement().execute("INSERT INTO MemberRegistration (IDNo, MobileNo, PINNo) "
				+ "VALUES ('11111111', '254700000001', 'P000000001')");
		server.db.createStatement().execute("INSERT INTO AppCoopMembers (IDNo) VALUES ('22222222')");
		fillForm("11111111", "254700000001", "P000000001");
		// Each save reports the first duplicate in the order ID, mobile, PIN; changing that field
		// lets the next check run.
		for (String[] change : new String[][] {{"ID No 11111111", "22222222"}, {"Mobile Number 254700000001", "254700000002"},
				{"PIN Number P000000001", "P000000002"}}) {
			save();
			assertEquals("Another member is already registered using " + change[0] + "!!",
					shadowOf(messageBox("Duplicate Entry..!!")).getMessage().toString());
			answer(messageBox("Duplicate Entry..!!"), AlertDialog.BUTTON_POSITIVE);
			type(change[0].startsWith("ID") ? screen._txtidno : change[0].startsWith("Mobile") ? screen._txtphonenumber
					: screen._txtpinnumber, change[1]);
		}
		// ID 22222222 passes the duplicate checks but is already in AppCoopMembers, so the batch
		// fails and none of its inserts remain: one seeded member row and no AllCoopMembers row.
		save();
		answer(messageBox("Register New Member?"), AlertDialog.BUTTON_POSITIVE);
		answer(messageBox("Registration Failed..."), AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, rows("SELECT * FROM MemberRegistration").size());
		assertEquals(0, rows("SELECT * FROM AllCoopMembers").size());

		// With that row gone the same batch succeeds; the account number is read from the saved
		// row rather than assumed.
		server.db.createStatement().execute("DELETE FROM AppCoopMembers");
		save();
		answer(messageBox("Register New Member?"), AlertDialog.BUTTON_POSITIVE);
		AlertDialog done = messageBox("Registration Successfull...");
		String number = rows("SELECT SaccoMemNo FROM MemberRegistration WHERE IDNo = '22222222'").get(0).get(0);
		assertTrue(shadowOf(done).getMessage().toString().startsWith("New Member registered and assigned Account Number " + number + "!!"));
		assertEquals(1, rows("SELECT * FROM AllCoopMembers").size());
		// No to adding another leaves the form as it was.
		answer(done, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("22222222", screen._txtidno.getText());
	}

	@Test
	public void exitAsksBeforeOpeningTheDashboard() throws Exception {
		// No keeps the screen open and starts nothing; Yes starts the dashboard and finishes this
		// screen.
		menu("Exit Member Reg");
		answer(messageBox("Abort Reg"), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(screen.isFinishing());
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
		menu("Exit Member Reg");
		answer(messageBox("Abort Reg"), AlertDialog.BUTTON_POSITIVE);
		assertEquals(officemaindashboard.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	private void fillForm(String id, String mobile, String pin) throws Exception {
		// New Entry is opened only when the form is still disabled, so a second call refills the
		// open form without reloading the lists.
		if (!screen._txtidno.getObject().isEnabled())
			newEntry();
		type(screen._txtidno, id);
		pick(screen._cbtitle, "Mrs");
		type(screen._txtfirstnames, "Grace Kawira ");
		type(screen._txtsurname, "Mwenda");
		pick(screen._cbgender, "FEMALE");
		pick(screen._cbmaritalstatus, "MARRIED");
		AlertDialog picker = openDatePicker();
		// Year position 60 and March give a birth date of 15 March, year-30.
		views(picker.getWindow().getDecorView(), Spinner.class).get(0).setSelection(60);
		views(picker.getWindow().getDecorView(), Spinner.class).get(1).setSelection(2);
		idle();
		pickDay(picker, "15");
		type(screen._txtphonenumber, mobile);
		type(screen._txtpinnumber, pin);
		pick(screen._cbsubproject, "TEA GROWERS");
		// The group is picked only after its four entries, the empty one and three groups, have
		// loaded.
		waitFor(() -> screen._cbgroupname.getObject().getCount() == 4 && !ShadowDialog.getLatestDialog().isShowing());
		pick(screen._cbgroupname, "KIONYO TEA");
		pick(screen._cbstatus, "ACTIVE");
		pick(screen._cbcounty, "MERU");
		type(screen._txtresidentialarea, "Kianjai");
		type(screen._txtemailaddress, "grace@mail.co.ke");
	}

	private static void type(LabelWrapper field, String text) {
		// Sets the text directly, with no key events.
		field.getObject().setText(text);
	}

	private void save() {
		screen._btnsaveregistration.getObject().performClick();
		// One idle lets the click's handlers run; any message box it opens is then awaited with
		// messageBox.
		idle();
	}

	private static AlertDialog messageBox(String title) throws InterruptedException {
		// Only the latest alert dialog is checked, so a box hidden under a newer one isn't found
		// and the wait fails.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void answer(AlertDialog box, int button) {
		box.getButton(button).performClick();
		idle();
	}

	private List<List<String>> rows(String sql) throws Exception {
		List<List<String>> rows = new ArrayList<List<String>>();
		// JDBC columns are 1-based; every value is read as a string, so numbers compare as text.
		try (java.sql.ResultSet result = server.db.createStatement().executeQuery(sql)) {
			while (result.next()) {
				List<String> row = new ArrayList<String>();
				for (int i = 1; i <= result.getMetaData().getColumnCount(); i++)
					row.add(result.getString(i));
				rows.add(row);
			}
		}
		return rows;
	}

	private void newEntry() throws InterruptedException {
		menu("New Entry");
		waitFor(() -> screen._txtidno.getObject().isEnabled());
	}

	private AlertDialog openDatePicker() {
		screen._btnselectdob.getObject().performClick();
		idle();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(picker.isShowing());
		return picker;
	}

	private static void pickDay(AlertDialog picker, String day) {
		// Day buttons share the Button type with the dialog's own buttons, so they are matched by
		// text.
		for (Button button : views(picker.getWindow().getDecorView(), Button.class))
			if (button.getText().toString().equals(day))
				button.performClick();
		// A day button closes the picker, which this asserts.
		assertFalse(picker.isShowing());
		idle();
	}

	private static <T extends View> List<T> views(View root, Class<T> kind) {
		List<T> found = new ArrayList<T>();
		// Depth-first with the root before its children, so the year spinner comes before the
		// month spinner.
		if (kind.isInstance(root))
			found.add(kind.cast(root));
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				found.addAll(views(((ViewGroup) root).getChildAt(i), kind));
		return found;
	}

	private void menu(String title) {
		Menu menu = shadowOf(screen).getOptionsMenu();
		// Performs the item as a tap does, reaching the activity's item handler; an unknown title
		// does nothing except idle.
		for (int i = 0; i < menu.size(); i++)
			if (menu.getItem(i).getTitle().toString().equals(title))
				((MenuBuilder) menu).performItemAction(menu.getItem(i), 0);
		idle();
	}

	private static List<String> items(SpinnerWrapper list) {
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < list.getObject().getCount(); i++)
			items.add((String) list.getObject().getItemAtPosition(i));
		return items;
	}

	/** Picks an item as a person does in the drop-down list. */
	private static void pick(SpinnerWrapper list, String item) {
		list.getObject().setSelection(items(list).indexOf(item));
		idle();
	}

	private static void idle() {
		// Runs main-looper tasks due within the next 10 ms, including posted events.
		ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Up to 2000 rounds of idling and a 5 ms sleep, which gives httpjob threads time to
		// finish; the final assert fails the test if the condition never became true.
		for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
			idle();
			Thread.sleep(5);
		}
		assertTrue(done.getAsBoolean());
	}
}
