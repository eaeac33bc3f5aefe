// Stand-in for the Android toolkit runtime's File: the name that stands for the app's assets folder.
package anywheresoftware.b4a.objects.streams;

public class File {
	public static String getDirAssets() {
		return "AssetsDir";
	}
}
