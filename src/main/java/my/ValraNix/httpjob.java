/*
 * Posts a byte array to a link on its own thread and keeps the outcome: on HTTP 200, _success and
 * the response bytes; otherwise an error message. jobdone is raised whether or not the post
 * succeeded, so handlers check _success first.
 */
package my.ValraNix;

import anywheresoftware.b4a.BA;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class httpjob {
public BA ba;
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _tag = null;
private byte[] _response = null;
public String  _initialize(BA _ba,String _name) throws Exception{
ba = _ba;
_jobname = _name;
return "";
}
// Posts the data to the link off the main thread; when the request ends, jobdone is raised on the main
// thread with this job.
public String  _postbytes(final String _link,final byte[] _data) throws Exception{
new Thread(new Runnable() {
public void run() {
_send(_link, _data);
ba.raiseEventFromDifferentThread(httpjob.this, null, 0, "jobdone", true, new Object[] {httpjob.this});
}
}).start();
return "";
}
private void _send(String _link,byte[] _data) {
try {
HttpURLConnection _con = (HttpURLConnection) new URL(_link).openConnection();
_con.setRequestMethod("POST");
_con.setDoOutput(true);
OutputStream _out = _con.getOutputStream();
_out.write(_data);
_out.close();
// Any status other than 200, even another 2xx, counts as a failure.
if (_con.getResponseCode() == HttpURLConnection.HTTP_OK) {
_response = _con.getInputStream().readAllBytes();
_success = true;
} else {
_errormessage = new String(_con.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
}
} catch (Exception e) {
// String.valueOf turns an exception without a message into the text null.
_errormessage = String.valueOf(e.getMessage());
}
}
// The answer can be read again until the job is released.
public InputStream  _getinputstream() throws Exception{
return new ByteArrayInputStream(_response);
}
public String  _release() throws Exception{
// After this, _getinputstream has no stored bytes to read.
_response = null;
return "";
}
}
