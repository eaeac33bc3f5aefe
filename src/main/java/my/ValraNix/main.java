/*
 * Holds the app's process globals and the two record types the database layer exchanges.
 */
package my.ValraNix;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class main {
private static boolean processGlobalsRun = false;
public static int _yearcode = 0;
public static Object _msgresp = null;
public static String _rdclink = "";
public static class _dbcommand{
public boolean IsInitialized;
public String Name;
public Object[] Parameters;
public void Initialize() {
IsInitialized = true;
Name = "";
Parameters = new Object[0];
}
}
/**
 * Columns maps each column name to its row index; Rows holds one Object[] per row.
 */
public static class _dbresult{
public boolean IsInitialized;
public Object Tag;
public Map Columns;
public List Rows;
public void Initialize() {
IsInitialized = true;
Tag = new Object();
Columns = new Map();
Rows = new List();
}
}
// Runs each module's process globals once per process.
public static void initializeProcessGlobals() {
// The flag makes later calls do nothing, so the globals are set up at most once per process: main
// first, then globals, then memberregistration.
if (processGlobalsRun)
return;
processGlobalsRun = true;
try {
main._process_globals();
globals._process_globals();
memberregistration._process_globals();
} catch (Exception e) {
throw new RuntimeException(e);
}
}
public static String  _process_globals() throws Exception{
// The calendar year at the time the process globals run, not at the time it is read.
_yearcode = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
_msgresp = new Object();
// the remote-database connector server on this machine (stubs/rdc)
_rdclink = "http://127.0.0.1:17178/rdc";
return "";
}
}
