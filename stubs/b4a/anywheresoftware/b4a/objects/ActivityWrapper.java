// Stand-in for the Android toolkit runtime's ActivityWrapper: the activity's root view and menu.
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	private BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		reinitializeForShell(ba, eventName);
	}

	public void reinitializeForShell(BA ba, String eventName) {
		this.ba = ba;
		setObject(ba.vg);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, BALayout.positioned(left, top, width, height));
	}

	public void AddMenuItem(CharSequence title, String eventName) {
		((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title, null, eventName, false));
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}

	public void Finish() {
		ba.activity.finish();
	}
}
