// Stand-in for the Android toolkit runtime's ButtonWrapper: a button raising <event>_click.
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.BA;

public class ButtonWrapper extends LabelWrapper {
	@Override
	public void innerInitialize(final BA ba, String eventName) {
		// Only _click is wired; the runtime's button also raises LongClick.
		final String sub = eventName + "_click";
		if (ba.subExists(sub))
			getObject().setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEventFromUI(ButtonWrapper.this, sub);
				}
			});
	}
}
