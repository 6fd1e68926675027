// Replacement for the utility library's main helper.
package mylibsutil.util;

import android.app.*;
import android.content.*;
import android.content.pm.PackageManager;
import android.net.*;
import android.os.*;

import java.io.File;
import java.util.Random;

import mylibsutil.myinterface.*;

/**
 * Singleton whose init stores the application context that the preference and toast helpers read;
 * handlers post to the main looper, and doBackGround passes false, then posts onCompleted.
 */
public class UtilLib {
	private static final UtilLib instance = new UtilLib();
	private final Random random = new Random();
	private Context context;
	private ProgressDialog loading;

	public static UtilLib getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}

	public Context getContext() {
		return context;
	}

	public void handlerDoWork(IHandler iHandler) {
		handlerDelay(iHandler, 0);
	}

	public void handlerDelay(final IHandler iHandler, long delayMillis) {
		new Handler(Looper.getMainLooper()).postDelayed(() -> iHandler.doWork(), delayMillis);
	}

	public void doBackGround(final IDoBackGround iDoBackGround) {
		new Thread(() -> {
			iDoBackGround.onDoBackGround(false);
			handlerDoWork(() -> iDoBackGround.onCompleted());
		}).start();
	}

	public void showLoading(Activity activity) {
		hideLoading();
		loading = ProgressDialog.show(activity, null, "Loading...");
	}

	public void hideLoading() {
		if (loading != null) {
			loading.dismiss();
			loading = null;
		}
	}

	/**
	 * Inclusive on both ends: (2, 4) yields 2, 3 or 4.
	 */
	public int getRandomIndex(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}

	public boolean haveNetworkConnection(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public boolean appInstalledOrNot(String packageName, Context context) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void nextMyListAppOnGooglePlay(Activity activity, String developerName) {
		ExtraUtils.openBrowser(activity, "market://search?q=pub:" + Uri.encode(developerName));
	}

	public void shareImageAndText(Activity activity, String pathFile, String packageName, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(pathFile)));
		intent.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(intent, "Share"));
	}
}
