// Stand-in for the Android toolkit runtime's ConcreteViewWrapper: a wrapper for a view of any kind.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
