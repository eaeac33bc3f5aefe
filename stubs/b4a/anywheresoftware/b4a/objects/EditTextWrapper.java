// Stand-in for the Android toolkit runtime's EditTextWrapper: a text field.
package anywheresoftware.b4a.objects;

/**
 * No TextChanged or EnterPressed events here, unlike the runtime.
 */
public class EditTextWrapper extends LabelWrapper {
}
