/*
 * Turns named commands into serialized request maps, posts them through an httpjob and, once the
 * job is done, turns the answer map into a _dbresult. Callers send with _executequery or
 * _executebatch, receive the job in their jobdone handler and pass it to _handlejob or
 * _handlejobasync. The tag given at send time rides on the job and ends up in the result.
 */
package my.ValraNix;

import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

// Sends named SQL commands to the remote-database connector server and reads its answers. The wire
// format is Java object streams of JDK types: the request a map {method, commands (name and parameters
// of each), limit}, the answer a map {columns (names), rows (an Object[] each)}.
public class dbrequestmanager {
public BA ba;
public String _link = "";
public String  _initialize(BA _ba,Object _vtarget,String _connectorlink) throws Exception{
ba = _ba;
_link = _connectorlink;
return "";
}
public my.ValraNix.httpjob  _executequery(my.ValraNix.main._dbcommand _command,int _limit,Object _tag) throws Exception{
ArrayList<Object[]> _commands = new ArrayList<Object[]>();
_commands.add(new Object[] {_command.Name, _command.Parameters});
return _send("query",_commands,_limit,_tag);
}
// All the commands run in one transaction on the server.
public my.ValraNix.httpjob  _executebatch(anywheresoftware.b4a.objects.collections.List _listofcommands,Object _tag) throws Exception{
ArrayList<Object[]> _commands = new ArrayList<Object[]>();
for (int _i = 0; _i < _listofcommands.getSize(); _i++) {
my.ValraNix.main._dbcommand _command = (my.ValraNix.main._dbcommand) _listofcommands.Get(_i);
_commands.add(new Object[] {_command.Name, _command.Parameters});
}
return _send("batch",_commands,0,_tag);
}
private my.ValraNix.httpjob  _send(String _method,ArrayList<Object[]> _commands,int _limit,Object _tag) throws Exception{
HashMap<String, Object> _request = new HashMap<String, Object>();
_request.put("method", _method);
_request.put("commands", _commands);
_request.put("limit", _limit);
ByteArrayOutputStream _bytes = new ByteArrayOutputStream();
ObjectOutputStream _out = new ObjectOutputStream(_bytes);
_out.writeObject(_request);
// Closing before toByteArray flushes the object stream's buffered bytes into the array.
_out.close();
my.ValraNix.httpjob _j = new my.ValraNix.httpjob();
// Every job from this manager is named DBRequest, so a jobdone handler can tell these jobs apart
// from others by name.
_j._initialize(ba,"DBRequest");
_j._tag = _tag;
_j._postbytes(_link,_bytes.toByteArray());
return _j;
}
@SuppressWarnings("unchecked")
public my.ValraNix.main._dbresult  _handlejob(my.ValraNix.httpjob _job) throws Exception{
// Reads the job's stored response, so the job must have succeeded and must not yet have been
// released.
ObjectInputStream _in = new ObjectInputStream(_job._getinputstream());
HashMap<String, Object> _answer = (HashMap<String, Object>) _in.readObject();
_in.close();
my.ValraNix.main._dbresult _res = new my.ValraNix.main._dbresult();
_res.Initialize();
_res.Tag = _job._tag;
_res.Columns.Initialize();
String[] _columns = (String[]) _answer.get("columns");
for (int _i = 0; _i < _columns.length; _i++) {
// Maps each column name to its index in every row: with columns {IDNo, Name}, IDNo maps to 0 and
// Name to 1, so row[1] is the name.
_res.Columns.Put(_columns[_i],_i);
}
_res.Rows.Initialize();
for (Object[] _row : (ArrayList<Object[]>) _answer.get("rows")) {
_res.Rows.Add(_row);
}
return _res;
}
// Raises <eventname>_result later, sender this manager, with the job's result.
public String  _handlejobasync(my.ValraNix.httpjob _job,String _eventname) throws Exception{
// _handlejob runs now on the calling thread, so a read or cast failure throws here; only the event
// is deferred.
ba.raiseEventFromDifferentThread(this, null, 0, _eventname + "_result", false, new Object[] {_handlejob(_job)});
return "";
}
}
