// Stand-in for the Android toolkit runtime's B4AActivity: what an activity module offers its runtime.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
