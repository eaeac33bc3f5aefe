/*
 * Builds the date-picking view that b4xdialog shows: a vertical panel with a year spinner, a month
 * spinner and a seven-column grid of day buttons. Both spinners share one listener that rebuilds
 * the grid for the selected year and month. Each day button stores the chosen date in _date and
 * closes the owning dialog, so _getdate reads the pick after the dialog completes. _minyear and
 * _maxyear must be set before _getpanel runs, because the year list is built from them.
 */
package my.ValraNix;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.text.DateFormatSymbols;
import java.util.Calendar;

// A date picker for b4xdialog: a year list from _minyear to _maxyear, a month list and a button for
// each day of the chosen month. Picking a day sets the date and closes the dialog with
// DialogResponse_Positive.
public class b4xdatetemplate {
public BA ba;
public int _minyear = 0;
public int _maxyear = 0;
public long _date = 0L;
public String  _initialize(BA _ba) throws Exception{
ba = _ba;
_date = DateTime.getNow();
return "";
}
public String  _setdate(long _ticks) throws Exception{
_date = _ticks;
return "";
}
public long  _getdate() throws Exception{
return _date;
}
// The picker opens at the set date.
public View  _getpanel(final my.ValraNix.b4xdialog _dialog) throws Exception{
Context _context = ((View) _dialog._mparent.getObject()).getContext();
Calendar _opened = Calendar.getInstance();
_opened.setTimeInMillis(_date);
LinearLayout _pnl = new LinearLayout(_context);
_pnl.setOrientation(LinearLayout.VERTICAL);
final Spinner _cbyear = new Spinner(_context);
ArrayAdapter<String> _years = new ArrayAdapter<String>(_context, android.R.layout.simple_spinner_item);
// Position p in the list stands for year _minyear + p, so with 1950 to 2007 the list has 58
// entries and 1980 sits at 30.
for (int _y = _minyear; _y <= _maxyear; _y++) {
_years.add(String.valueOf(_y));
}
_cbyear.setAdapter(_years);
_cbyear.setSelection(_opened.get(Calendar.YEAR)-_minyear);
final Spinner _cbmonth = new Spinner(_context);
// getMonths can return 13 names, the last one empty, so copyOf keeps the first 12 and positions 0
// to 11 match Calendar.MONTH.
_cbmonth.setAdapter(new ArrayAdapter<String>(_context, android.R.layout.simple_spinner_item, java.util.Arrays.copyOf(new DateFormatSymbols().getMonths(), 12)));
_cbmonth.setSelection(_opened.get(Calendar.MONTH));
final GridLayout _days = new GridLayout(_context);
_days.setColumnCount(7);
AdapterView.OnItemSelectedListener _changed = new AdapterView.OnItemSelectedListener() {
public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
// Spinner positions are 0-based and _filldays takes a 1-based month, so March at position 2 is
// passed as 3.
_filldays(_days, _minyear + _cbyear.getSelectedItemPosition(), _cbmonth.getSelectedItemPosition() + 1, _dialog);
}
public void onNothingSelected(AdapterView<?> parent) {
}
};
_cbyear.setOnItemSelectedListener(_changed);
_cbmonth.setOnItemSelectedListener(_changed);
// Fills the grid at once from the opening date, so the panel has days before any selection event.
_filldays(_days, _opened.get(Calendar.YEAR), _opened.get(Calendar.MONTH) + 1, _dialog);
_pnl.addView(_cbyear);
_pnl.addView(_cbmonth);
_pnl.addView(_days);
return _pnl;
}
private void _filldays(GridLayout _days,final int _year,final int _month,final my.ValraNix.b4xdialog _dialog) {
_days.removeAllViews();
Calendar _first = Calendar.getInstance();
// clear drops the current time fields, so only the year, month and day set below count;
// getActualMaximum then gives 29 for February 2024 and 28 for February 2023.
_first.clear();
_first.set(_year, _month - 1, 1);
for (int _d = 1; _d <= _first.getActualMaximum(Calendar.DAY_OF_MONTH); _d++) {
final int _day = _d;
Button _btn = new Button(_days.getContext());
_btn.setText(String.valueOf(_d));
_btn.setMinWidth(0);
_btn.setMinimumWidth(0);
_btn.setPadding(0, 0, 0, 0);
_btn.setOnClickListener(new View.OnClickListener() {
public void onClick(View v) {
try {
// The date helper gets the 1-based month kept from the spinner; onClick can't throw a checked
// exception, so a failure is rethrown unchecked.
_date = b4a.example.dateutils._setdate(ba, _year, _month, _day);
} catch (Exception e) {
throw new RuntimeException(e);
}
_dialog._close(B4XViewWrapper.XUI.DialogResponse_Positive);
}
});
// seven columns of equal width
GridLayout.LayoutParams _cell = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
_cell.width = 0;
_days.addView(_btn, _cell);
}
}
}
