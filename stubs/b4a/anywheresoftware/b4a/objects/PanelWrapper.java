// Stand-in for the Android toolkit runtime's PanelWrapper: a view group that layouts are loaded into.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	public void Initialize(BA ba, String eventName) {
		// eventName is ignored, so this panel raises no events, unlike the runtime's panel.
		setObject(new BALayout(ba.context));
	}

	public void LoadLayout(String layout, BA ba) {
		loadLayout(getObject(), layout, ba);
	}

	public int getNumberOfViews() {
		return getObject().getChildCount();
	}

	public ConcreteViewWrapper GetView(int index) {
		ConcreteViewWrapper view = new ConcreteViewWrapper();
		view.setObject(getObject().getChildAt(index));
		return view;
	}

	/**
	 * Inflates res/layout/(layout lower-cased).xml into parent. Each view with an id is set into the module's
	 * wrapper field _(id lower-cased), which then wires the view's events.
	 */
	public static void loadLayout(ViewGroup parent, String layout, BA ba) {
		Context context = parent.getContext();
		// Inflates an Android XML layout resource, where the runtime loads the designer's layout
		// file from the assets.
		int id = context.getResources().getIdentifier(layout.toLowerCase(BA.cul), "layout", context.getPackageName());
		LayoutInflater.from(context).inflate(id, parent);
		bind(parent.getChildAt(parent.getChildCount() - 1), ba);
	}

	private static void bind(View view, BA ba) {
		if (view.getId() != View.NO_ID) {
			String name = view.getResources().getResourceEntryName(view.getId()).toLowerCase(BA.cul);
			try {
				ViewWrapper<?> wrapper = (ViewWrapper<?>) ba.activity.getClass().getField("_" + name).get(ba.activity);
				wrapper.setObject(view);
				wrapper.innerInitialize(ba, name);
			} catch (NoSuchFieldException e) {
				// a view that the module does not declare
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				bind(group.getChildAt(i), ba);
		}
	}
}
