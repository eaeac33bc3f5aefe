// Stand-in for the Android toolkit runtime's DateTime keywords: ticks (milliseconds) and the one global
// date format that Date and DateParse use, MM/dd/yyyy at start.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateTime {
	public static final long TicksPerDay = 24L * 60 * 60 * 1000;
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");

	public static void setDateFormat(String pattern) {
		dateFormat = new SimpleDateFormat(pattern);
	}

	public static String Date(long ticks) {
		return dateFormat.format(new java.util.Date(ticks));
	}

	public static long DateParse(String date) throws ParseException {
		return dateFormat.parse(date).getTime();
	}

	public static long getNow() {
		return System.currentTimeMillis();
	}
}
