// Stand-in for the Android toolkit runtime's ServiceHelper. This app has no starter service.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		/** With no starter service to wait for, the activity may go on at once. */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean unused) {
			return true;
		}
	}
}
