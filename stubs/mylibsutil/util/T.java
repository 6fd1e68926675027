// Replacement for the utility library's toast helper.
package mylibsutil.util;

import android.widget.Toast;

public class T {
	public static void show(String msg) {
		Toast.makeText(UtilLib.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
	}
}
