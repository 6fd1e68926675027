// Replacement for the utility library's preferences helper.
package mylibsutil.util;

import android.content.*;

/**
 * Reads and writes the private mylibsutil file, so UtilLib.init must run first.
 */
public class SharePrefUtils {
	static SharedPreferences get() {
		return UtilLib.getInstance().getContext().getSharedPreferences("mylibsutil", Context.MODE_PRIVATE);
	}

	public static String getString(String key, String defValue) {
		return get().getString(key, defValue);
	}

	public static void putString(String key, String value) {
		get().edit().putString(key, value).apply();
	}

	public static int getInt(String key, int defValue) {
		return get().getInt(key, defValue);
	}

	public static void putInt(String key, int value) {
		get().edit().putInt(key, value).apply();
	}
}
