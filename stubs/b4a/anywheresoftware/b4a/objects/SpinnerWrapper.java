// Stand-in for the Android toolkit runtime's SpinnerWrapper: a list of strings with one selected item.
// <event>_itemclick(position, value) is raised only when the user picks an item, not when the code
// selects one or fills the list.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private ArrayAdapter<String> items;
	private int selected = -1;

	@Override
	public void innerInitialize(final BA ba, String eventName) {
		items = new ArrayAdapter<String>(getObject().getContext(), android.R.layout.simple_spinner_item);
		items.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		getObject().setAdapter(items);
		final String sub = eventName + "_itemclick";
		getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position == selected) // the code's own selection
					return;
				selected = position;
				if (ba.subExists(sub))
					ba.raiseEventFromUI(SpinnerWrapper.this, sub, position, items.getItem(position));
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void Add(String item) {
		items.add(item);
		if (selected < 0)
			setSelectedIndex(0);
	}

	public void Clear() {
		items.clear();
		selected = -1;
	}

	/** -1 when the list is empty. */
	public int getSelectedIndex() {
		return selected;
	}

	public void setSelectedIndex(int index) {
		selected = index;
		getObject().setSelection(index);
	}

	public String getSelectedItem() {
		return selected < 0 ? "" : items.getItem(selected);
	}
}
