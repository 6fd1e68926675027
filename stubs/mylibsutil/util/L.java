// Replacement for the utility library's log helper.
package mylibsutil.util;

import android.util.Log;

public class L {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String msg) {
		Log.e("L", msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
