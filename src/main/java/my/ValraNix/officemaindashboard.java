/*
 * getObject returns the activity's class, for building the intent that starts it.
 */
package my.ValraNix;

import android.app.Activity;

// The office dashboard, which Exit Member Reg opens; its screen is outside this slice of the app.
public class officemaindashboard extends Activity {
public static Class<?> getObject() {
return officemaindashboard.class;
}
}
