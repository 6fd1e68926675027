package com.dorleto.happybirthdayphotoframes.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.GravityCompat;
import android.view.View;

import com.dorleto.happybirthdayphotoframes.AppConst;
import com.dorleto.happybirthdayphotoframes.AppTestBase;
import com.dorleto.happybirthdayphotoframes.R;
import com.libmoreutil.fragment.MoreAppHorizontalFragment;
import com.libmoreutil.fragment.MoreAppSuggestDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import dg.admob.AdmobAds;
import mylibsutil.util.CacheCounter;
import mylibsutil.util.SharePrefUtils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MenuActivityTest extends AppTestBase {
	static final String CACHE = "{'adsInfo':{},'appInfo':{'versionCode':%d,'forceUpdate':'%s','urlSwitch':'%s'},"
			+ "'listMoreApp':[{'name':'Cached','packageName':'com.example.cached','urlTarget':''}]}";

	MenuActivity open() throws InterruptedException {
		MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
		waitFor(() -> false, 400);
		return activity;
	}

	int listSize(MenuActivity activity) {
		return activity.mDrawerList.getAdapter() == null ? 0 : activity.mDrawerList.getAdapter().getCount();
	}

	@Test
	public void opensSizedCountedWithStripAndAds() throws Exception {
		MenuActivity activity = open();
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		assertEquals(width * 350 / 720, activity.layoutPhoto.getLayoutParams().height);
		assertEquals((int) (width / 100.0f * 15), activity.iconRate.getLayoutParams().width);
		assertEquals(width * 324 / 717, activity.btnMoreApp.getLayoutParams().height);
		assertTrue(CacheCounter.getInstance().IsReload());
		assertEquals(1, SharePrefUtils.getInt("COUNT_OPEN_APP", 0));
		MoreAppHorizontalFragment strip = (MoreAppHorizontalFragment) activity.getFragmentManager().findFragmentById(R.id.layoutListMore);
		assertEquals(View.GONE, strip.getmTextMoreFrame().getVisibility());
		assertEquals(3, ShadowLog.getLogsForTag("AdmobAds").size());
	}

	@Test
	public void listFromServerIsCachedWithoutInstalledAppsAndTapsOpenStoreOrBrowser() throws Exception {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.photoeditor";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		MenuActivity activity = open();
		waitFor(() -> listSize(activity) == 2);
		assertTrue(SharePrefUtils.getString("MORE_APP", "").contains("com.example.photoeditor"));
		activity.mDrawerList.performItemClick(null, 0, 0);
		assertEquals("market://details?id=com.example.birthdaycards", nextStarted().getDataString());
		activity.mDrawerList.performItemClick(null, 1, 1);
		assertEquals("https://example.com/partycollage", nextStarted().getDataString());
	}

	@Test
	public void listFromCacheWhenNoReloadIsDue() throws Exception {
		SharePrefUtils.putInt("COUNT_OPEN_APP", 1);
		SharePrefUtils.putString("MORE_APP", String.format(CACHE, 1, "no", ""));
		MenuActivity activity = open();
		assertEquals(1, listSize(activity));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void emptyCacheWithoutNetworkFallsBackToServer() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
		MenuActivity activity = open();
		waitFor(() -> listSize(activity) == 3);
	}

	@Test
	public void newerServerVersionAsksToUpdateInTheStore() throws Exception {
		MenuActivity activity = open();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).isCancelable());
		click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals("market://details?id=" + activity.getPackageName(), nextStarted().getDataString());
	}

	@Test
	public void forcedUpdateHasOneButtonAndOpensTheSwitchUrl() throws Exception {
		SharePrefUtils.putInt("COUNT_OPEN_APP", 1);
		SharePrefUtils.putString("MORE_APP", String.format(CACHE, 9, "yes", "https://example.com/new"));
		open();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals("https://example.com/new", nextStarted().getDataString());
	}

	static android.view.ViewGroup list(android.app.Activity activity) {
		android.view.ViewGroup content = activity.findViewById(android.R.id.content);
		return (android.view.ViewGroup) ((android.view.ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	@Test
	public void framesButtonLeadsToTheEditorWithThePickedFrame() throws Exception {
		click(open().btnSlideShow);
		ChooseFrameActivity chooser = Robolectric.buildActivity(ChooseFrameActivity.class, nextStarted()).setup().get();
		click(list(chooser).getChildAt(2));
		Intent editor = nextStarted();
		assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals(2, editor.getIntExtra("indexFrameCurrent", -1));
	}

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
		folder.mkdirs();
		ShadowToast.reset();
		click(activity.btnMyVideo);
		assertEquals("NO PHOTO", ShadowToast.getTextOfLatestToast());
		android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
				.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(new File(folder, "Picture1.png")));
		AdmobAds.getInstance().countAds = 2;
		click(activity.btnMyVideo);
		assertEquals(0, AdmobAds.getInstance().countAds);
		Intent gallery = nextStarted();
		assertEquals(PhotoGalleryActivity.class.getName(), gallery.getComponent().getClassName());
		assertEquals(1, list(Robolectric.buildActivity(PhotoGalleryActivity.class, gallery).setup().get()).getChildCount());
	}

	@Test
	public void rateAndMoreAppsOpenTheStore() throws Exception {
		MenuActivity activity = open();
		click(activity.btnRate);
		assertEquals("market://details?id=" + activity.getPackageName(), nextStarted().getDataString());
		click(activity.btnMoreApp);
		assertEquals("market://search?q=pub:TOP%20EDITORS'%20CHOICE", nextStarted().getDataString());
	}

	@Test
	public void backClosesTheDrawerThenAsksBeforeExit() throws Exception {
		MenuActivity activity = open();
		activity.mDrawerLayout.openDrawer(GravityCompat.START, false);
		activity.onBackPressed();
		waitFor(() -> {
			activity.mDrawerLayout.computeScroll();
			return !activity.mDrawerLayout.isDrawerOpen(GravityCompat.START);
		});
		activity.onBackPressed();
		idle();
		MoreAppSuggestDialog exit = (MoreAppSuggestDialog) activity.getFragmentManager().findFragmentByTag("MoreAppSuggestDialog");
		click(((AlertDialog) exit.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
		assertFalse(exit.isAdded());
		activity.onBackPressed();
		idle();
		exit = (MoreAppSuggestDialog) activity.getFragmentManager().findFragmentByTag("MoreAppSuggestDialog");
		click(((AlertDialog) exit.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		assertTrue(activity.isFinishing());
	}
}
