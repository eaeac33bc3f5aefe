// Stand-in for the Android toolkit runtime's Common keywords: Wait For, Sleep, sub completion, toasts,
// progress dialogs, bitmaps, starting activities and dip/percent sizes. Written from this app's callers.
package anywheresoftware.b4a.keywords;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.io.FileInputStream;
import java.io.InputStream;

public class Common {
	public static final Object Null = null;
	public static float Density = 1f;
	private static ProgressDialog progressDialog;

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	/** Resumes rsub with the event's parameters when event is raised by senderFilter (any sender when null). */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object senderFilter) {
		if (senderFilter instanceof AbsObjectWrapper)
			senderFilter = ((AbsObjectWrapper<?>) senderFilter).getObject();
		ba.addWaitFor(event, rsub, senderFilter);
	}

	/** Raises "complete" from rsub later, so that a Wait For made after this call still receives it. */
	public static void ReturnFromResumableSub(final BA.ResumableSub rsub, final Object value) {
		BA.handler.post(new Runnable() {
			public void run() {
				rsub.waitForBA.raiseEvent2(rsub, true, "complete", false, value);
			}
		});
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rsub, int milliseconds) {
		rsub.waitForBA = ba;
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				try {
					rsub.resume(ba, null);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}, milliseconds);
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		progressDialog = ProgressDialog.show(ba.currentActivity(), "", text, true, cancelable);
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
	}

	public static Bitmap LoadBitmap(String dir, String fileName) throws java.io.IOException {
		InputStream in = dir.equals(File.getDirAssets()) ? BA.applicationContext.getAssets().open(fileName)
				: new FileInputStream(new java.io.File(dir, fileName));
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
	}

	public static void StartActivity(BA ba, Object activity) {
		ba.currentActivity().startActivity(new Intent(BA.applicationContext, (Class<?>) activity));
	}

	public static void LogImpl(String line, String message, int color) {
		Log.i("B4A", message);
	}
}
