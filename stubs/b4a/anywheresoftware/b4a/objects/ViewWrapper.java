// Stand-in for the Android toolkit runtime's ViewWrapper: the base of every view wrapper.
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	/** Called by LoadLayout after the layout's view is set: wires the view's events to the module's subs. */
	public void innerInitialize(BA ba, String eventName) {
	}

	public void RequestFocus() {
		getObject().requestFocus();
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}
}
