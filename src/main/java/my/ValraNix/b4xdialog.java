/*
 * Shows a template's panel in an AlertDialog and lets the caller wait for the answer as a
 * resumable sub. _showtemplate runs the first step at once: it builds and shows the dialog, then
 * waits for the dialog_closed event from this object. _close is called by a dialog button or by
 * the template; it dismisses the dialog and raises that event with the result, which the second
 * step returns to the caller.
 */
package my.ValraNix;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

// A dialog over the parent view that shows a template and completes with the DialogResponse value of
// the button pressed, or the value the template closes it with.
public class b4xdialog {
public BA ba;
public String _title = "";
public B4XViewWrapper _mparent = null;
public AlertDialog _mdialog = null;
public String  _initialize(BA _ba,B4XViewWrapper _parent) throws Exception{
ba = _ba;
_mparent = _parent;
return "";
}
public Common.ResumableSubWrapper  _showtemplate(my.ValraNix.b4xdatetemplate _dialogtemplate,Object _yes,Object _no,Object _cancel) throws Exception{
ResumableSub_ShowTemplate rsub = new ResumableSub_ShowTemplate(this,_dialogtemplate,_yes,_no,_cancel);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ShowTemplate extends BA.ResumableSub {
public ResumableSub_ShowTemplate(my.ValraNix.b4xdialog parent,my.ValraNix.b4xdatetemplate _dialogtemplate,Object _yes,Object _no,Object _cancel) {
this.parent = parent;
this._dialogtemplate = _dialogtemplate;
this._yes = _yes;
this._no = _no;
this._cancel = _cancel;
}
my.ValraNix.b4xdialog parent;
my.ValraNix.b4xdatetemplate _dialogtemplate;
Object _yes;
Object _no;
Object _cancel;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// With setCancelable(false), Back or a tap outside can't close the dialog, so the sub resumes only
// through _close.
AlertDialog.Builder _builder = new AlertDialog.Builder(((View) parent._mparent.getObject()).getContext()).setTitle(parent._title).setView(_dialogtemplate._getpanel(parent)).setCancelable(false);
DialogInterface.OnClickListener _pressed = new DialogInterface.OnClickListener() {
public void onClick(DialogInterface dialog, int which) {
// which is the DialogInterface button constant, passed on unchanged as the result.
parent._close(which);
}
};
// a button with empty text isn't shown
if (BA.ObjectToString(_yes).length()>0) _builder.setPositiveButton(BA.ObjectToString(_yes),_pressed);
if (BA.ObjectToString(_no).length()>0) _builder.setNegativeButton(BA.ObjectToString(_no),_pressed);
if (BA.ObjectToString(_cancel).length()>0) _builder.setNeutralButton(BA.ObjectToString(_cancel),_pressed);
parent._mdialog = _builder.show();
// Registers the wait before control goes back to the looper, where any click is handled.
Common.WaitFor("dialog_closed", ba, this, parent);
this.state = 1;
return;
case 1:
this.state = -1;
// result[0] is the value _close raised with dialog_closed.
Common.ReturnFromResumableSub(this,result[0]);
return;
            }
        }
    }
}
public String  _close(int _result) {
// _mdialog is set only once _showtemplate has shown the dialog, so _close must not run before
// that.
_mdialog.dismiss();
ba.raiseEventFromUI(this, "dialog_closed", _result);
return "";
}
}
