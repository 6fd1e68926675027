/*
 * Robolectric tests of MenuActivity, opened through the package's launch intent so that the
 * launcher declared in the manifest is the one tested. open gives startup work a fixed 400 ms of
 * looper steps. openCached first seeds preferences with an open count and a cached more-app JSON.
 * Tests check sizes derived from screen width, the open counter and the AdmobAds stub's logged
 * calls. They also check the drawer list loaded from the server or the cache, the update dialogs,
 * the intents started by buttons, the saved-photos check and the exit dialog.
 */
package com.dorleto.happybirthdayphotoframes.ui.activity;

import android.app.*;
import android.content.*;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.support.v4.view.GravityCompat;
import android.view.*;
import android.widget.*;

import com.dorleto.happybirthdayphotoframes.*;
import com.libmoreutil.fragment.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

import java.io.*;

import dg.admob.AdmobAds;
import mylibsutil.util.*;

import static android.content.DialogInterface.*;
import static android.view.View.GONE;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

public class MenuActivityTest extends AppTestBase {
	/**
	 * Format slots are versionCode, forceUpdate and urlSwitch in that order. The cached list holds
	 * one app, so a list taken from this cache has 1 entry.
	 */
	static final String CACHE = "{'appInfo':{'versionCode':%d,'forceUpdate':'%s','urlSwitch':'%s'},"
			+ "'listMoreApp':[{'packageName':'com.example.cached'}]}";

	/**
	 * The cast fails if the launcher activity is not a MenuActivity. waitFor(() -> false, 400)
	 * always runs all 20 rounds, and its false result is ignored.
	 */
	static MenuActivity open() throws Exception {
		Intent launch = getApplication().getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		MenuActivity activity = (MenuActivity) Robolectric.buildActivity(launcher, launch).setup().get();
		waitFor(() -> false, 400);
		return activity;
	}

	/**
	 * The count is preset to 1. If opening bumps it to 2, the CacheCounter stub's rule gives
	 * (2-1)%5 = 1, which is not 0, so no reload is due.
	 */
	static MenuActivity openCached(int versionCode, String forceUpdate, String urlSwitch) throws Exception {
		SharePrefUtils.putInt("COUNT_OPEN_APP", 1);
		SharePrefUtils.putString("MORE_APP", String.format(CACHE, versionCode, forceUpdate, urlSwitch));
		return open();
	}

	/**
	 * For a 720-pixel-wide screen the expected sizes are a photo height of 350 and an icon width
	 * of 108 (15% truncated). The more-app button height is width*324/717 in integer math. Opening
	 * from empty preferences must count exactly one open and log exactly 3 AdmobAds calls.
	 */
	@Test
	public void opensSizedCountedWithStripAndAds() throws Exception {
		MenuActivity activity = open();
		waitFor(() -> activity.mDrawerList.getCount() > 0);
		System.out.println(shadowOf(activity.getWindow().getDecorView()).innerText());
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		assertEquals(width * 350 / 720, activity.layoutPhoto.getLayoutParams().height);
		assertEquals((int) (width / 100.0f * 15), activity.iconRate.getLayoutParams().width);
		assertEquals(width * 324 / 717, activity.btnMoreApp.getLayoutParams().height);
		assertEquals(1, SharePrefUtils.getInt("COUNT_OPEN_APP", 0));
		MoreAppHorizontalFragment strip = (MoreAppHorizontalFragment) activity.getFragmentManager().findFragmentById(R.id.layoutListMore);
		assertEquals(GONE, strip.getmTextMoreFrame().getVisibility());
		assertEquals(3, ShadowLog.getLogsForTag("AdmobAds").size());
	}

	/**
	 * The installed package is used to check filtering. The drawer shows 2 entries, but the cached
	 * JSON still contains the installed package name. Item 0 opens a store details page and item 1
	 * a web address. The cancelable dialog's positive button opens the store page of this app.
	 */
	@Test
	public void listFromServerIsCachedWithoutInstalledAppsTapsOpenStoreOrBrowserAndNewerVersionAsksToUpdate() throws Exception {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.photoeditor";
		shadowOf(getApplication().getPackageManager()).installPackage(installed);
		MenuActivity activity = open();
		waitFor(() -> activity.mDrawerList.getCount() == 2);
		assertTrue(SharePrefUtils.getString("MORE_APP", "").contains("com.example.photoeditor"));
		activity.mDrawerList.performItemClick(null, 0, 0);
		assertEquals("market://details?id=com.example.birthdaycards", nextStarted().getDataString());
		activity.mDrawerList.performItemClick(null, 1, 1);
		assertEquals("https://example.com/partycollage", nextStarted().getDataString());
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
		clickDialog(BUTTON_POSITIVE);
		assertEquals("market://details?id=" + activity.getPackageName(), nextStarted().getDataString());
	}

	/**
	 * Cached versionCode 1 with forceUpdate "no" must show the one cached app and no dialog at
	 * all.
	 */
	@Test
	public void listFromCacheWhenNoReloadIsDue() throws Exception {
		assertEquals(1, openCached(1, "no", "").mDrawerList.getCount());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * With no active network, haveNetworkConnection is false, yet an empty cache must still end
	 * with 3 entries from the server.
	 */
	@Test
	public void emptyCacheWithoutNetworkFallsBackToServer() throws Exception {
		shadowOf(getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		MenuActivity activity = open();
		waitFor(() -> activity.mDrawerList.getCount() == 3);
	}

	/**
	 * A forced update must be non-cancelable with its negative button hidden. The positive button
	 * opens the urlSwitch address instead of the store.
	 */
	@Test
	public void forcedUpdateHasOneButtonAndOpensTheSwitchUrl() throws Exception {
		openCached(9, "yes", "https://example.com/new");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals(GONE, dialog.getButton(BUTTON_NEGATIVE).getVisibility());
		clickDialog(BUTTON_POSITIVE);
		assertEquals("https://example.com/new", nextStarted().getDataString());
	}

	/**
	 * ChooseFrameActivity is built from the intent that btnSlideShow started. Clicking its entry
	 * at index 2 must start MainActivity carrying that index.
	 */
	@Test
	public void framesButtonLeadsToTheEditorWithThePickedFrame() throws Exception {
		click(open().btnSlideShow);
		click(list(Robolectric.buildActivity(ChooseFrameActivity.class, nextStarted()).setup().get()).getChildAt(2));
		Intent editor = nextStarted();
		assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals(2, editor.getIntExtra("indexFrameCurrent", -1));
	}

	/**
	 * Three states must each give the "NO PHOTO" toast: a missing folder, a plain file at the
	 * folder path, and an empty folder. ShadowToast.reset runs between them so an old toast cannot
	 * pass the check. After one PNG is written, countAds drops from 2 to 0 and the gallery lists 1
	 * entry.
	 */
	@Test
	public void myPhotosNeedsSavedPictures() throws Exception {
		File folder = new File(AppConst.PATH_FILE_SAVE_PHOTO);
		for (File file : folder.exists() ? folder.listFiles() : new File[0]) {
			file.delete();
		}
		folder.delete();
		MenuActivity activity = open();
		click(activity.btnMyVideo);
		assertEquals("NO PHOTO", ShadowToast.getTextOfLatestToast());
		folder.createNewFile();
		ShadowToast.reset();
		click(activity.btnMyVideo);
		assertEquals("NO PHOTO", ShadowToast.getTextOfLatestToast());
		folder.delete();
		folder.mkdirs();
		ShadowToast.reset();
		click(activity.btnMyVideo);
		assertEquals("NO PHOTO", ShadowToast.getTextOfLatestToast());
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(new File(folder, "Picture1.png")));
		AdmobAds.getInstance().countAds = 2;
		click(activity.btnMyVideo);
		assertEquals(0, AdmobAds.getInstance().countAds);
		Intent gallery = nextStarted();
		assertEquals(1, list(Robolectric.buildActivity(PhotoGalleryActivity.class, gallery).setup().get()).getChildCount());
	}

	/**
	 * Rate opens this app's store page, and more apps opens the publisher search.
	 */
	@Test
	public void rateAndMoreAppsOpenTheStore() throws Exception {
		MenuActivity activity = open();
		click(activity.btnRate);
		assertEquals("market://details?id=" + activity.getPackageName(), nextStarted().getDataString());
		click(activity.btnMoreApp);
		assertEquals("market://search?q=pub:TOP%20EDITORS'%20CHOICE", nextStarted().getDataString());
	}

	/**
	 * The idle lets the dialog fragment be shown before it is looked up by its tag. The cast
	 * relies on its dialog being an AlertDialog.
	 */
	static AlertDialog exitDialog(MenuActivity activity) {
		activity.onBackPressed();
		idle();
		return (AlertDialog) ((MoreAppSuggestDialog) activity.getFragmentManager().findFragmentByTag("MoreAppSuggestDialog")).getDialog();
	}

	/**
	 * The drawer opens without animation. computeScroll is called on each poll to step its closing
	 * animation until isDrawerOpen turns false. Cancel must dismiss the exit dialog without
	 * finishing. A second back press builds a new dialog, whose positive button finishes the
	 * activity.
	 */
	@Test
	public void backClosesTheDrawerThenAsksBeforeExit() throws Exception {
		MenuActivity activity = open();
		activity.mDrawerLayout.openDrawer(GravityCompat.START, false);
		activity.onBackPressed();
		waitFor(() -> {
			activity.mDrawerLayout.computeScroll();
			return !activity.mDrawerLayout.isDrawerOpen(GravityCompat.START);
		});
		AlertDialog exit = exitDialog(activity);
		click(exit.getButton(BUTTON_NEGATIVE));
		assertFalse(exit.isShowing());
		click(exitDialog(activity).getButton(BUTTON_POSITIVE));
		assertTrue(activity.isFinishing());
	}
}
