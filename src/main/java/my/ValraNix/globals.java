/*
 * Holds one process-wide list, recreated empty each time _process_globals runs.
 */
package my.ValraNix;

public class globals {
// the commands of the next batch sent to the server
public static anywheresoftware.b4a.objects.collections.List _dtlloanbooking = null;
public static String  _process_globals() throws Exception{
_dtlloanbooking = new anywheresoftware.b4a.objects.collections.List();
return "";
}
}
