// Plain stand-in for the ads library: logs its calls.
package dg.admob;

import android.app.Activity;
import android.view.ViewGroup;

import mylibsutil.util.*;

/**
 * Every method only logs; showInterstitialAdDelay logs on the main thread after the delay, and
 * countAds is never changed here.
 */
public class AdmobAds {
	static final String TAG = "AdmobAds";
	private static final AdmobAds instance = new AdmobAds();
	public int countAds = 0;

	public static AdmobAds getInstance() {
		return instance;
	}

	public void iniInterstitialAd(Activity activity, String adUnitId) {
		L.d(TAG, "iniInterstitialAd " + adUnitId);
	}

	public void iniAdView300x250(Activity activity, String adUnitId) {
		L.d(TAG, "iniAdView300x250 " + adUnitId);
	}

	public void addAdView_For_LayoutView(Activity activity, int layoutId, String adUnitId, boolean isAdView300x250) {
		L.d(TAG, "addAdView " + adUnitId);
	}

	public void addAdView_For_LayoutView(Activity activity, ViewGroup layout, String adUnitId, boolean isAdView300x250) {
		L.d(TAG, "addAdView " + adUnitId);
	}

	public void showInterstitialAd() {
		L.d(TAG, "showInterstitialAd");
	}

	public void showInterstitialAdDelay(int delayMillis) {
		UtilLib.getInstance().handlerDelay(() -> showInterstitialAd(), delayMillis);
	}
}
