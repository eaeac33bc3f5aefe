// Stand-in for the date utilities library module (dateutils): only the sub this app calls.
package b4a.example;

import anywheresoftware.b4a.BA;

import java.util.GregorianCalendar;

public class dateutils {
	/** Ticks of the given local date (month 1..12) at 00:00. */
	public static long _setdate(BA _ba, int _years, int _months, int _days) throws Exception {
		return new GregorianCalendar(_years, _months - 1, _days).getTimeInMillis();
	}
}
