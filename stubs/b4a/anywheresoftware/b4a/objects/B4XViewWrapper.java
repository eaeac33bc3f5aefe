// Stand-in for the Android toolkit runtime's B4XViewWrapper and its XUI message boxes.
package anywheresoftware.b4a.objects;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	public static class XUI {
		public static final int DialogResponse_Positive = DialogInterface.BUTTON_POSITIVE;
		public static final int DialogResponse_Cancel = DialogInterface.BUTTON_NEUTRAL;
		public static final int DialogResponse_Negative = DialogInterface.BUTTON_NEGATIVE;

		public static Object MsgboxAsync(BA ba, CharSequence message, CharSequence title) {
			return Msgbox2Async(ba, message, title, "OK", "", "", null);
		}

		/**
		 * Shows a message box with a button for each non-empty text; the returned object raises
		 * msgbox_result with the DialogResponse value of the button pressed, or DialogResponse_Cancel when
		 * Back or a tap outside dismisses the box.
		 */
		public static Object Msgbox2Async(final BA ba, CharSequence message, CharSequence title, String positive,
				String cancel, String negative, Bitmap icon) {
			AlertDialog.Builder builder = new AlertDialog.Builder(ba.currentActivity()).setTitle(title)
					.setMessage(message).setOnCancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
							ba.raiseEventFromUI(dialog, "msgbox_result", DialogResponse_Cancel);
						}
					});
			if (icon != null)
				builder.setIcon(new BitmapDrawable(ba.currentActivity().getResources(), icon));
			DialogInterface.OnClickListener result = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					ba.raiseEventFromUI(dialog, "msgbox_result", which);
				}
			};
			if (positive.length() > 0)
				builder.setPositiveButton(positive, result);
			if (cancel.length() > 0)
				builder.setNeutralButton(cancel, result);
			if (negative.length() > 0)
				builder.setNegativeButton(negative, result);
			return builder.show();
		}
	}
}
