/*
 * Scales by width in dip: 1080 px at density 3 is 360 dip, giving 1.125.
 */
package my.ValraNix;

import anywheresoftware.b4a.BA;

public class scaleviews {
public static int _space = 0;
// The screen width over the 320-dip reference width.
public static double  _getscalex(BA _ba) throws Exception{
android.util.DisplayMetrics _metrics = _ba.context.getResources().getDisplayMetrics();
return _metrics.widthPixels/(double)_metrics.density/320;
}
}
