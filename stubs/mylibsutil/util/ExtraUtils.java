// Replacement for the utility library's screen and intent helpers.
package mylibsutil.util;

import android.app.Activity;
import android.content.*;
import android.net.Uri;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * Thin wrappers over Android resources and ACTION_VIEW or settings intents started from the given
 * context.
 */
public class ExtraUtils {
	public static DisplayMetrics getDisplayInfo(Activity activity) {
		return activity.getResources().getDisplayMetrics();
	}

	public static float convertDpToPixel(float dp, Context context) {
		return dp * context.getResources().getDisplayMetrics().density;
	}

	public static boolean isBlank(String text) {
		return text == null || text.trim().isEmpty();
	}

	public static void openMarket(Context context, String packageName) {
		openBrowser(context, "market://details?id=" + packageName);
	}

	public static void openBrowser(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static void openAppSettings(Context context, String packageName) {
		context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName)));
	}
}
