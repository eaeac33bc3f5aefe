// Stand-in for the Android toolkit runtime's BALayout: the activity's root view, where views are placed
// at absolute positions (left, top, width, height in pixels).
package anywheresoftware.b4a;

import android.content.Context;
import android.widget.FrameLayout;

public class BALayout extends FrameLayout {
	public BALayout(Context context) {
		super(context);
	}

	/** Sets the scale that dip values are multiplied by. */
	public static void setDeviceScale(float scale) {
		anywheresoftware.b4a.keywords.Common.Density = scale;
	}

	public static LayoutParams positioned(int left, int top, int width, int height) {
		LayoutParams lp = new LayoutParams(width, height);
		lp.leftMargin = left;
		lp.topMargin = top;
		return lp;
	}
}
