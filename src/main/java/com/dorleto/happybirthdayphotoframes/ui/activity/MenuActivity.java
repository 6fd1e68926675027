/*
 * Runs the app's main menu, sizing the header, icons and banner from the screen width. It loads
 * suggested apps and update info either from the network or from a JSON copy in shared
 * preferences, then fills the side drawer with the apps not yet installed. A fetched response is
 * written back to that cache so later launches can skip the network. Button taps, routed through
 * onClick, open the frame picker, the saved-photo gallery or a store page; the back key closes the
 * drawer or asks through a dialog before leaving.
 */
package com.dorleto.happybirthdayphotoframes.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bazooka.networklibs.core.model.AdsInfo;
import com.bazooka.networklibs.core.model.AppInfo;
import com.bazooka.networklibs.core.model.ListMoreApp;
import com.bazooka.networklibs.core.model.MoreApp;
import com.bazooka.networklibs.core.network.NetResponse;
import com.bazooka.networklibs.core.network.NetworkCallback;
import com.bazooka.networklibs.core.network.NetworkError;
import com.dorleto.happybirthdayphotoframes.AppConst;
import com.dorleto.happybirthdayphotoframes.AppUtils;
import com.dorleto.happybirthdayphotoframes.R;
import com.dorleto.happybirthdayphotoframes.ui.adapter.ListAppMenuAdapter;
import com.google.gson.Gson;
import com.libmoreutil.fragment.MoreAppHorizontalFragment;
import com.libmoreutil.fragment.MoreAppSuggestDialog;

import dg.admob.AdmobAds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mylibsutil.myinterface.IHandler;
import mylibsutil.util.CacheCounter;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.T;
import mylibsutil.util.UtilLib;

public class MenuActivity extends BaseActivity implements View.OnClickListener {

	private final static String TAG = "MenuActivity";

	/**
	 * These view fields are package-private because the generated binder in the same package
	 * assigns them directly; they stay null until ButterKnife.bind runs in onCreate.
	 */
	@Bind(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
	@Bind(R.id.list_slider_menu)
	ListView mDrawerList;

	@Bind(R.id.layoutPhoto)
	 RelativeLayout layoutPhoto;

	@Bind(R.id.btnSlideShow)
	LinearLayout btnSlideShow;
	@Bind(R.id.btnMyVideo)
	LinearLayout btnMyVideo;
	@Bind(R.id.btnMoreApp)
	ImageView btnMoreApp;
	@Bind(R.id.btnRate)
	LinearLayout btnRate;

	@Bind(R.id.iconMyVideo)
	ImageView iconMyVideo;
	@Bind(R.id.iconSlideShow)
	ImageView iconSlideShow;
	@Bind(R.id.iconRate)
	ImageView iconRate;


    private ListAppMenuAdapter mMenuAdapter;

	private AdsInfo mAdsInfo;

	/**
	 * Replaced on every back press that shows the exit dialog; onCancel dismisses whichever
	 * instance was last shown.
	 */
	private MoreAppSuggestDialog mDialogBack;

	MoreAppHorizontalFragment layoutListMore;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
		ButterKnife.bind(this);
		AppUtils.requestAllPermission(this);
		L.d(TAG, "LOCALE: "+getLocale());

		CacheCounter.getInstance().countOpenApp();
		L.d(TAG, "RELOAD RELOAD: "+CacheCounter.getInstance().IsReload());
		// The network is tried only when the counter asks for a reload and a connection exists;
		// otherwise the cached JSON is used, which itself falls back to the network when nothing
		// is cached.
		if(CacheCounter.getInstance().IsReload()){
			if(UtilLib.getInstance().haveNetworkConnection(this)){
				getMenuListApp();
			}else {
				loadDataFromCache();
			}

		}else {
			loadDataFromCache();
		}


		showAds();

		DisplayMetrics displayMetrics = ExtraUtils.getDisplayInfo(this);
		int width = displayMetrics.widthPixels;
		// Keeps the header at a 720:350 shape; on a 1080-pixel-wide screen this gives 1080 * 350 /
		// 720 = 525 pixels high.
		int height = width * 350 / 720;
		layoutPhoto.getLayoutParams().width = width;
		layoutPhoto.getLayoutParams().height = height;

		// Each icon becomes a square 15 percent of screen width, e.g. 1080 / 100.0 * 15 = 162
		// pixels.
		width = (int) (displayMetrics.widthPixels / 100.0f * 15);
		iconSlideShow.getLayoutParams().width = width;
		iconSlideShow.getLayoutParams().height = width;
		iconMyVideo.getLayoutParams().width = width;
		iconMyVideo.getLayoutParams().height = width;
		iconRate.getLayoutParams().width = width;
		iconRate.getLayoutParams().height = width;

		width = displayMetrics.widthPixels;
		// Integer division truncates: 1080 * 324 / 717 = 349920 / 717, giving 488.
		height = width * 324 / 717;
		btnMoreApp.getLayoutParams().width = width;
		btnMoreApp.getLayoutParams().height = height;

			// The callback reaches the fragment through the layoutListMore field, hiding its
			// caption and clearing its root background.
			layoutListMore = MoreAppHorizontalFragment.newInstance(new IHandler() {
				@Override
				public void doWork() {
					layoutListMore.getmTextMoreFrame().setTextColor(Color.BLACK);
					layoutListMore.getmTextMoreFrame().setVisibility(View.GONE);
					layoutListMore.getmRootView().setBackgroundColor(Color.TRANSPARENT);
				}
			});
			layoutListMore.setColor(Color.argb(255, 162, 160, 160));
			addFragment(R.id.layoutListMore, layoutListMore, BackStack.NONE);

		// After a 300 ms delay the drawer is opened when the random index comes out as 0.
		UtilLib.getInstance().handlerDelay(new IHandler() {
			@Override
			public void doWork() {
				if (UtilLib.getInstance().getRandomIndex(0, 2) == 0) {
					toggleSlideMenu();
				}
			}
		}, 300);
	}

	/**
	 * Exit finishes the activity; cancel only closes the dialog, leaving the menu open.
	 */
	private MoreAppSuggestDialog.OnClickDialog onBackClick = new MoreAppSuggestDialog.OnClickDialog() {
		@Override
		public void onExit() {
			finish();
		}

		@Override
		public void onCancel() {
			if (mDialogBack != null) {
				mDialogBack.dismiss();
			}
		}

	};

	private void showAds(){
		AdmobAds.getInstance().iniInterstitialAd(this, "ca-app-pub-0000000000000000/0000000001");
		AdmobAds.getInstance().iniAdView300x250(this, "ca-app-pub-0000000000000000/0000000002");
		AdmobAds.getInstance().addAdView_For_LayoutView(this, R.id.layoutAdmob, "ca-app-pub-0000000000000000/0000000002", true);
	}

	/**
	 * Reads the JSON saved under MORE_APP by cacheData; an empty or missing entry triggers a
	 * network fetch instead, even when offline.
	 */
	private void loadDataFromCache() {
		String jsonMoreApp = SharePrefUtils.getString("MORE_APP" , "");
		if (TextUtils.isEmpty(jsonMoreApp)) {
			getMenuListApp();
		} else {
			// The cached string is parsed with the same type it was serialized from, then goes
			// through the same update and drawer steps as a fresh response.
			ListMoreApp moreApp = new Gson().fromJson(jsonMoreApp, ListMoreApp.class);
			mAdsInfo = moreApp.getAdsInfo();
			updateApp(moreApp.getAppInfo());
			setMenuListMoreApp(moreApp.getListMoreApp());
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open drawer; only a press with the drawer closed shows the
		// non-cancelable exit dialog.
		if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
			toggleSlideMenu();
		} else {
			mDialogBack = MoreAppSuggestDialog.newInstance();
			mDialogBack.setListener(onBackClick);
			mDialogBack.setCancelable(false);
			showDialog(mDialogBack);
		}
	}

	private void toggleSlideMenu() {
		if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
			mDrawerLayout.closeDrawer(GravityCompat.START);
		} else {
			mDrawerLayout.openDrawer(GravityCompat.START);
		}
	}

	@Override
	@OnClick({R.id.btnSlideShow, R.id.btnMyVideo, R.id.btnRate, R.id.btnMoreApp})
	public void onClick(View v) {
		// Only the four IDs in the annotation reach here; any other view ID does nothing.
		switch (v.getId()) {
			case R.id.btnSlideShow:
				openFrame();
				break;
			case R.id.btnMyVideo:
				openMyPhoto();
				break;
			case R.id.btnRate:
				ExtraUtils.openMarket(MenuActivity.this, getPackageName());
				break;
			case R.id.btnMoreApp:
				UtilLib.getInstance().nextMyListAppOnGooglePlay(MenuActivity.this, "TOP EDITORS' CHOICE");
				break;
		}
	}

    private void openDownloadApp(String appPackage) {
		ExtraUtils.openMarket(this, appPackage);
    }

    /**
     * Fetches the list for this package and locale asynchronously; on success the response is
     * cached before the UI is updated, and on failure only a log entry is written, so this call
     * leaves the drawer unfilled.
     */
    private void getMenuListApp() {
        getWebService().getListMoreApp(getPackageName(), getLocale())
                .enqueue(new NetworkCallback<NetResponse<ListMoreApp>>() {
                    @Override
                    public void onSuccess(NetResponse<ListMoreApp> response) {
						ListMoreApp moreApp = response.getData();
						mAdsInfo = moreApp.getAdsInfo();
						cacheData(new Gson().toJson(moreApp));
						updateApp(moreApp.getAppInfo());
						setMenuListMoreApp(moreApp.getListMoreApp());
                    }

                    @Override
                    public void onFailed(NetworkError error) {
                        AppUtils.printLogServerError(TAG, error);
                    }
                });
    }

	private void cacheData(String json){
		SharePrefUtils.putString("MORE_APP", json);
	}

    private void updateApp(AppInfo appInfo) {
        if (appInfo != null) {
            int newVersionCode = appInfo.getVersionCode();
            // An update prompt appears only when the server's version code is greater than the
            // installed one; a forceUpdate value of yes, in any letter case, picks the forced
            // dialog.
            if (newVersionCode > AppUtils.getVersionCode()) {
                boolean isForce = appInfo.getForceUpdate().equalsIgnoreCase("yes");
                showUpdateDialog(appInfo.getUrlSwitch(), isForce);
            }
        }
    }

    private void showUpdateDialog(final String urlSwitch, boolean isForceUpdate) {
        DialogInterface.OnClickListener onUpdate = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // A blank switch URL sends the user to this app's store page; otherwise the URL
                // opens in a browser.
                if (ExtraUtils.isBlank(urlSwitch)) {
                    ExtraUtils.openMarket(MenuActivity.this, getPackageName());
                } else {
                    ExtraUtils.openBrowser(MenuActivity.this, urlSwitch);
                }
            }
        };
        if (isForceUpdate) {
            AppUtils.showForceUpdateDialog(this, onUpdate);
        } else {
            AppUtils.showUpdateDialog(this, onUpdate, null);
        }
    }

    private void setMenuListMoreApp(List<MoreApp> data) {
        if (data != null) {
            mMenuAdapter = new ListAppMenuAdapter(this, getAppNotInstalled(data));
            mDrawerList.setOnItemClickListener(new SlideClickListener());
            mDrawerList.setAdapter(mMenuAdapter);
        }
    }

    /**
     * Keeps the input order and drops each app whose package is already installed; an empty input
     * yields an empty list.
     */
    private List<MoreApp> getAppNotInstalled(List<MoreApp> inData) {
        List<MoreApp> newData = new ArrayList<>();
        for (int i = 0; i < inData.size(); i++) {
            MoreApp item = inData.get(i);
            if (!UtilLib.getInstance().appInstalledOrNot(item.getPackageName(), this)) {
                newData.add(item);
            }
        }
        return newData;
    }

	private class SlideClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The item is read back from the adapter, so positions match the filtered list, not
			// the server's.
			MoreApp item = (MoreApp) parent.getAdapter().getItem(position);
			if (item != null) {
				String targetUrl = item.getUrlTarget();
				// A blank target URL falls back to the store page for the app's package.
				if(ExtraUtils.isBlank(targetUrl)) {
					openDownloadApp(item.getPackageName());
				} else {
					ExtraUtils.openBrowser(MenuActivity.this, targetUrl);
				}
			}
		}
	}

	private void openFrame() {
		Intent intent = new Intent(this, ChooseFrameActivity.class);
		startActivity(intent);
	}

	private void openMyPhoto() {
		File photoDir = new File(AppConst.PATH_FILE_SAVE_PHOTO);
		// A missing folder, an unreadable one (listFiles returning null) or an empty one all show
		// the same NO PHOTO message.
		if(photoDir.exists()) {
			File[] files = photoDir.listFiles();
			if(files == null || files.length == 0){
				T.show("NO PHOTO");
			} else {
				// An interstitial is shown only once the shared counter exceeds 1, e.g. at 2, and
				// the counter is then reset to 0; the gallery opens either way.
				if (AdmobAds.getInstance().countAds > 1) {
					AdmobAds.getInstance().showInterstitialAd();
					AdmobAds.getInstance().countAds = 0;
				}
				Intent intent = new Intent(this, PhotoGalleryActivity.class);
				startActivity(intent);
			}
		} else {
			T.show("NO PHOTO");
		}
	}
}
