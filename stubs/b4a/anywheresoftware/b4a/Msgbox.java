// Stand-in for the Android toolkit runtime's Msgbox: closes what a pausing activity must not leave open.
package anywheresoftware.b4a;

import anywheresoftware.b4a.keywords.Common;

public class Msgbox {
	public static boolean isDismissing;

	public static void dismiss(boolean includeProgressDialogs) {
		isDismissing = true;
		if (includeProgressDialogs)
			Common.ProgressDialogHide();
	}
}
