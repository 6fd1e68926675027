/*
 * Runs the photo-frame editor screen on an AndEngine scene and connects the Android view panels to
 * the scene. onCreate reads the chosen frame index and sets up the top, bottom and centre view
 * managers. onCreateScene then calls showStart, which builds a square editing rectangle holding
 * photo, frame, text/sticker and filter layers. The listener callbacks change these layers and
 * clear the static isSave flag on each edit. Save and share each check the storage permission
 * first, then capture the rectangle's screen area to a file. Back navigation reads isSave to
 * decide between closing, collapsing the centre panel, or asking for confirmation.
 */
package com.dorleto.happybirthdayphotoframes.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.RelativeLayout;

import base.libs.andengine.BaseGame;
import base.libs.andengine.ConfigScreen;

import com.dorleto.happybirthdayphotoframes.AppConst;
import com.dorleto.happybirthdayphotoframes.AppUtils;
import com.dorleto.happybirthdayphotoframes.R;
import com.dorleto.happybirthdayphotoframes.ui.components.HandlerTools;
import com.dorleto.happybirthdayphotoframes.ui.components.ManagerRectanglePhoto;
import com.dorleto.happybirthdayphotoframes.ui.components.ManagerViewCenter;
import com.dorleto.happybirthdayphotoframes.ui.components.ManagerViewTopBottom;
import com.dorleto.happybirthdayphotoframes.ui.components.MyFile;
import com.dorleto.happybirthdayphotoframes.ui.components.MyScreenCapture;
import com.dorleto.happybirthdayphotoframes.ui.components.RectangleBaseClipping;
import com.dorleto.happybirthdayphotoframes.ui.components.RectangleFilter;
import com.dorleto.happybirthdayphotoframes.ui.components.RectangleFrame;
import com.dorleto.happybirthdayphotoframes.ui.components.RectangleTextAndSticker;
import com.dorleto.happybirthdayphotoframes.ui.dialog.DialogChoosePhoto;
import com.dorleto.happybirthdayphotoframes.ui.dialog.DialogConfirm;
import com.dorleto.happybirthdayphotoframes.ui.dialog.DialogInputText;
import com.dorleto.happybirthdayphotoframes.ui.dialog.DialogSavePhoto;
import com.dorleto.happybirthdayphotoframes.ui.interfaces.IBitmap;
import com.dorleto.happybirthdayphotoframes.ui.interfaces.OnCapture;
import com.dorleto.happybirthdayphotoframes.ui.interfaces.OnFilter;
import com.dorleto.happybirthdayphotoframes.ui.interfaces.OnFrame;
import com.dorleto.happybirthdayphotoframes.ui.interfaces.OnLayoutBottom;
import com.dorleto.happybirthdayphotoframes.ui.interfaces.OnLayoutTools;
import com.dorleto.happybirthdayphotoframes.ui.interfaces.OnLoadImageFromURL;
import com.dorleto.happybirthdayphotoframes.ui.interfaces.OnManagerViewCenter;
import com.dorleto.happybirthdayphotoframes.ui.interfaces.OnSetSpriteForTools;

import dg.admob.AdmobAds;

import mylibsutil.myinterface.IDoBackGround;
import mylibsutil.myinterface.IHandler;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.UtilLib;

import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.view.RenderSurfaceView;

public class MainActivity extends BaseGame implements OnLayoutBottom, OnLayoutTools, OnFrame, OnManagerViewCenter, OnFilter,
        ActivityCompat.OnRequestPermissionsResultCallback, OnSetSpriteForTools {

    /**
     * Banner height in pixels, taken away from the vertical space given to the editing rectangle.
     * It is static, so every instance shares it, and onCreate overwrites it each time.
     */
    public static int PH_BANNER = 0;
    RectangleBaseClipping mRectangleMain;
    ManagerRectanglePhoto managerRectanglePhoto;
    ManagerViewTopBottom managerViewTopBottom;
    ManagerViewCenter managerViewCenter;

    MyScreenCapture myScreenCapture;
    public RectangleTextAndSticker rectangleTextAndSticker;
    RectangleFrame rectangleFrame;
    RectangleFilter rectangleFilter;
    /**
     * Stays -1 unless the launching intent carries extras. If the bundle exists but has no
     * "indexFrameCurrent" key, Bundle.getInt gives 0.
     */
    int indexFrameCurrent = -1;
    int indexDefineFrame = -1;
    /**
     * The two request codes let onRequestPermissionsResult resume either saving or sharing once
     * storage permission is granted.
     */
    int REQUEST_CODE_SAVE = 111;
    int REQUEST_CODE_SHARE = 112;
    /**
     * True when there are no unsaved edits. Flips, zooms, rotations, added text or stickers and
     * deletions set it to false. A successful capture sets it back to true, and onBackPressed
     * reads it.
     */
    public static boolean isSave = true;

    /**
     * Returns 1 for every index. So indexDefineFrame is 1 whenever the activity was launched with
     * extras, and -1 when it was not.
     */
    public int getIndexDefineFramesViaIndexFrames(int indexFrames) {
        return 1;
    }

    @Override
    public void iniConfigScreen() {
        super.iniConfigScreen();
        // Set after the superclass call so that the fixed portrait orientation replaces whatever
        // value the base initialisation left.
        ConfigScreen.mScreenOrientation = ScreenOrientation.PORTRAIT_FIXED;
    }

    @Override
    public EngineOptions onCreateEngineOptions() {
        // Multi-touch is switched on before the superclass call, so the flag is already set when
        // that call runs. The method then returns the mEngineOptions field as that call left it.
        setMultiTouch(true);
        super.onCreateEngineOptions();
        return mEngineOptions;
    }

    @Override
    protected void onSetContentView() {
        super.onSetContentView();

        mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine, this);

        View v = View.inflate(this, R.layout.activity_main, null);
        mainView = v.findViewById(R.id.mainView);
        // Inserted at child index 0 so the GL surface is drawn underneath the inflated panels that
        // sit later in mainView.
        mainView.addView(mRenderSurfaceView, 0);

        layoutAdomb = v.findViewById(R.id.layoutAdomb);
        setContentView(v);

        AdmobAds.getInstance().addAdView_For_LayoutView(this, layoutAdomb, "ca-app-pub-0000000000000000/0000000000", false);
        AdmobAds.getInstance().iniInterstitialAd(this, "ca-app-pub-0000000000000000/1111111111");
    }

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);

        // Uses fade-in and fade-out animations, so the restart done by nextMainActivity shows a
        // fade and not the default slide.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);


        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            indexFrameCurrent = mBundle.getInt("indexFrameCurrent");
            indexDefineFrame = getIndexDefineFramesViaIndexFrames(indexFrameCurrent);
            L.e("indexFrameCurrent = " + indexFrameCurrent);
        }


        isSave = true;
        // 50dp turned into pixels; for example, at a density of 2.0 this gives 100 px. It is set
        // here, before the scene is built, because addRectangleMain and caculatorRectangleCapture
        // both subtract it.
        PH_BANNER = (int) ExtraUtils.convertDpToPixel(50.0F, this);

        if (!UtilLib.getInstance().haveNetworkConnection(this)) {
            // With no network connection the space is not reserved, so the editing rectangle may
            // use that height.
            PH_BANNER = 0;
        }

        managerViewTopBottom = new ManagerViewTopBottom(this);
        managerViewTopBottom.findID(mainView);

        managerViewCenter = new ManagerViewCenter(this);
        // The frame index is passed along, presumably so the frame list can reflect the current
        // selection. This activity registers as the listener for frame clicks and for centre-panel
        // events.
        managerViewCenter.findID(mainView, indexFrameCurrent);
        managerViewCenter.managerViewListFrames.setOnFrame(this);
        managerViewCenter.setOnManagerViewCenter(this);

    }

    @Override
    protected Scene onCreateScene() {
        super.onCreateScene();

        // Binding a touch area on ACTION_DOWN keeps later move and up events with the sprite that
        // was first touched. Front-to-back traversal offers touches to the top-most entities
        // first.
        mainScene.setTouchAreaBindingOnActionDownEnabled(true);
        mainScene.setOnAreaTouchTraversalFrontToBack();
        mainScene.setBackground(new Background(0, 0, 0));

        // Builds the editing UI only now, because iniUI attaches entities to mainScene, which
        // exists only after the superclass call above.
        showStart();

        return mainScene;
    }

    ////////////////////////////////////
    /////// UI
    ////////////////////////////////////

    void iniUI() {
        myScreenCapture = new MyScreenCapture();
        // Must come before the layer constructors below, since they all take mRectangleMain's
        // width and height as their own size.
        addRectangleMain();
        managerRectanglePhoto = new ManagerRectanglePhoto(this);
        managerRectanglePhoto.onLoadResource();
        managerRectanglePhoto.addRectanglePhoto(this, mRectangleMain, indexDefineFrame);

        // Layers are attached in the order frame, text/sticker, filter, all at the origin of
        // mRectangleMain and the same size. AndEngine draws unsorted children in attach order, so
        // each later layer is drawn over the earlier ones.
        rectangleFrame = new RectangleFrame(this, 0, 0, mRectangleMain.getWidth(), mRectangleMain.getHeight(), mVertexBufferObjectManager);
        mRectangleMain.attachChild(rectangleFrame);

        rectangleTextAndSticker = new RectangleTextAndSticker(this, 0, 0, mRectangleMain.getWidth(), mRectangleMain.getHeight(),
                mVertexBufferObjectManager);
        rectangleTextAndSticker.setOnSetSpriteForTools(this);
        // Resources are loaded and onAttach is called before the layer is attached to the main
        // rectangle.
        rectangleTextAndSticker.onLoadResource();
        rectangleTextAndSticker.onAttach();
        mRectangleMain.attachChild(rectangleTextAndSticker);


        rectangleFilter = new RectangleFilter(this, managerViewCenter.managerViewListFilter, 0, 0, mRectangleMain.getWidth(),
                mRectangleMain.getHeight(), mVertexBufferObjectManager);
        mRectangleMain.attachChild(rectangleFilter);
        // Links the filter panel and the filter layer in both directions: the panel is handed to
        // the layer's constructor, and the layer is handed back here.
        managerViewCenter.managerViewListFilter.setRectangleFilter(rectangleFilter);



    }

    public void showStart() {
        // Work done around UtilLib.doBackGround: onDoBackGround builds the scene content and hides
        // the centre panel, and onCompleted removes the loading indicator and starts the frame
        // download.
        IDoBackGround mIDoBackGround = new IDoBackGround() {

            @Override
            public void onDoBackGround(boolean isCancelled) {
                iniUI();

                managerViewCenter.setVisibleLayoutCenter(View.GONE, false);
            }

            @Override
            public void onCompleted() {
                UtilLib.getInstance().hideLoading();
                // The frame image URL is built from the current index. For example, index 5
                // requests ".../frame5.png" on AppConst.URL_SERVER; the default index of -1 would
                // request "frame-1.png".
                String url = AppConst.URL_SERVER + "/App/Frames/HappyBirthdayPhotoFrames/frame" + indexFrameCurrent + ".png";
                rectangleFrame.load(url, null);
            }
        };
        // The loading indicator and the start of the background job are posted to the UI thread,
        // because onCreateScene runs on the engine's thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                UtilLib.getInstance().showLoading(MainActivity.this);
                UtilLib.getInstance().doBackGround(mIDoBackGround);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request codes 0 and 1 come from the photo chooser (gallery / camera)
        if (resultCode == Activity.RESULT_OK) {
            // Results with any other request code, and any result that is not RESULT_OK, are
            // ignored.
            if (requestCode == 0 || requestCode == 1) {
                managerRectanglePhoto.loadPhotoFromURI(data.getData());
            }
        }
    }

    /**
     * Fits a square (700:700 ratio) between the top and bottom bars and the banner. For example,
     * with a 720x1280 screen, PHEIGHT_TOP 100, PHEIGHT_BOTTOM 150 and a 100 px banner, the free
     * height is 930, so the square is 720x720 at x=0.
     */
    void addRectangleMain() {
        float pX = 0;
        float pY = ManagerViewTopBottom.PHEIGHT_TOP;

        float pW = ConfigScreen.SCREENWIDTH;
        float pHView = ConfigScreen.SCREENHEIGHT - ManagerViewTopBottom.PHEIGHT_BOTTOM - ManagerViewTopBottom.PHEIGHT_TOP - PH_BANNER;
        float pH = pW * 700.0F / 700.0F;
        // When the screen is too short for a full-width square, the height limit wins. The side
        // shrinks to the free height and the square is centred horizontally. For example, a free
        // height of 600 on a 720-wide screen gives a 600x600 square at x=60.
        if (pH > pHView) {
            pH = pHView;
            pW = pH * 700.0F / 700.0F;
            pX = ConfigScreen.SCREENWIDTH / 2 - pW / 2;
        }

        mRectangleMain = new RectangleFrame(this, pX, pY, pW, pH, mVertexBufferObjectManager);
        mainScene.attachChild(mRectangleMain);
    }

    /**
     * Works out the screen area the capture should cover. The arithmetic reduces to width and
     * height equal to mRectangleMain's size, and x equal to the centred left offset, which matches
     * addRectangleMain's pX in both branches.
     */
    void caculatorRectangleCapture() {
        int pHeightTRANSPARENT = ConfigScreen.SCREENHEIGHT - PH_BANNER - ManagerViewTopBottom.PHEIGHT_BOTTOM
                - ManagerViewTopBottom.PHEIGHT_TOP - (int) mRectangleMain.getHeight();

        final int pHeightCapture = ConfigScreen.SCREENHEIGHT - PH_BANNER - ManagerViewTopBottom.PHEIGHT_BOTTOM - ManagerViewTopBottom.PHEIGHT_TOP
                - pHeightTRANSPARENT;
        final int pXstartCapture = (ConfigScreen.SCREENWIDTH - (int) mRectangleMain.getWidth()) / 2;
        // Equals the distance from the screen bottom to the rectangle's lower edge, since that
        // edge lies PHEIGHT_TOP + height from the top. For example, with 1280 - 720 - 100, y is
        // 460.
        final int pYstartCapture = ConfigScreen.SCREENHEIGHT - pHeightCapture - ManagerViewTopBottom.PHEIGHT_TOP;
        final int pWidthCapture = (int) mRectangleMain.getWidth();

        myScreenCapture.set(pXstartCapture, pYstartCapture, pWidthCapture, pHeightCapture);
    }


    /**
     * Created lazily on the first text request and reused afterwards. The IBitmap callback passed
     * at that time therefore stays the same for the life of the activity.
     */
    DialogInputText dialogInputText;


    ////////////////////////////////////
    /////// onClickBottomListener
    ////////////////////////////////////
    @Override
    public void onFrame(RelativeLayout relativeLayout) {
        // setVisibleLayoutCenter returns the panel's resulting visibility, and the bottom button
        // highlight is set from it. Tapping the same button again can therefore toggle the panel
        // and the highlight together.
        int visible = managerViewCenter.setVisibleLayoutCenter(relativeLayout);
        managerViewTopBottom.setBtnBottomSelected(relativeLayout, visible);
    }

    @Override
    public void onSticker(RelativeLayout relativeLayout) {

        int visible = managerViewCenter.setVisibleLayoutCenter(relativeLayout);
        managerViewTopBottom.setBtnBottomSelected(relativeLayout, visible);
    }

    @Override
    public void onFilter(RelativeLayout relativeLayout) {
        int visible = managerViewCenter.setVisibleLayoutCenter(relativeLayout);
        managerViewTopBottom.setBtnBottomSelected(relativeLayout, visible);
    }

    @Override
    public void onText(RelativeLayout relativeLayout) {
        // Text, save and share first close any open centre panel and clear the bottom-button
        // selection, so no panel stays open behind their dialogs.
        managerViewCenter.setVisibleLayoutCenter(null);
        managerViewTopBottom.setBtnBottomSelected(null, -1);

        if (dialogInputText == null) {
            dialogInputText = new DialogInputText(MainActivity.this, new IBitmap() {

                @Override
                public void onCompleted(Bitmap mBitmap) {
                    if (mBitmap != null) {
                        // Text images are added with type 3, and emoticon stickers in
                        // onStickerEmoticonClick use type 2. A null bitmap is ignored and does not
                        // mark the picture as changed.
                        rectangleTextAndSticker.addItem(mBitmap, 3);
                        isSave = false;

                        // countAds is raised by added text, frame clicks and loaded filters. After
                        // a save, a count above 1 shows an interstitial ad.
                        AdmobAds.getInstance().countAds++;
                    }
                }
            });
        }
        dialogInputText.show();
    }

    @Override
    public void onSave(RelativeLayout relativeLayout) {
        managerViewCenter.setVisibleLayoutCenter(null);
        managerViewTopBottom.setBtnBottomSelected(null, -1);

        // If permission is missing, the save does not run here. The request is sent, and
        // onRequestPermissionsResult calls startSavePhoto if permission is granted.
        if (isPermissionAllow(REQUEST_CODE_SAVE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startSavePhoto();
        }
    }

    void startSavePhoto() {
        MyFile.ini(this);
        // Selection borders and delete buttons are hidden before capture, so they do not appear in
        // the saved image.
        rectangleTextAndSticker.hideRectangBorderAndButtonDeleted();
        // The capture area is recomputed on every save instead of once, using the current banner
        // height and rectangle size.
        caculatorRectangleCapture();

        // A millisecond timestamp in the file name gives each save a separate name, for example
        // "Picture1700000000000.png". Save passes 0 as the third argument, and share passes 1.
        myScreenCapture.capture(MainActivity.this, "Picture" + System.currentTimeMillis() + ".png",
                0, new OnCapture() {

            @Override
            public void onSuccess(final String pathFile) {
                isSave = true;

                UtilLib.getInstance().handlerDoWork(new IHandler() {

                    @Override
                    public void doWork() {
                        new DialogSavePhoto(MainActivity.this, pathFile).show();

                        // Needs at least two counted actions since the last reset. For example,
                        // one frame click plus one added text gives 2, so the ad is shown after a
                        // 1 s delay and the counter goes back to 0.
                        if (AdmobAds.getInstance().countAds > 1) {
                            AdmobAds.getInstance().showInterstitialAdDelay(1000);
                            AdmobAds.getInstance().countAds = 0;
                        }
                    }
                });
            }

            @Override
            public void onFail() {
                L.e("onSave onFail");
            }
        });
    }


    @Override
    public void onShare(RelativeLayout relativeLayout) {
        managerViewCenter.setVisibleLayoutCenter(null);
        managerViewTopBottom.setBtnBottomSelected(null, -1);

        if (isPermissionAllow(REQUEST_CODE_SHARE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startSavePhotoForShare();
        }
    }

    /**
     * Returns true only if the permission is already granted. Otherwise it sends a request under
     * requestCode and returns false, and the caller's work continues later in
     * onRequestPermissionsResult.
     */
    boolean isPermissionAllow(int requestCode, String permission) {
        boolean isOk = false;
        if (AppUtils.isPermissionAllow(this, permission)) {
            isOk = true;
        } else {
            AppUtils.requestPermission(this, permission, requestCode);
        }

        return isOk;
    }

    void startSavePhotoForShare() {
        MyFile.ini(this);
        rectangleTextAndSticker.hideRectangBorderAndButtonDeleted();
        caculatorRectangleCapture();

        // Share always uses the same fixed file name, unlike save's timestamped name. Share also
        // does not reset countAds.
        myScreenCapture.capture(MainActivity.this, "share.png.png",
                1, new OnCapture() {

            @Override
            public void onSuccess(final String pathFile) {
                // A successful share also counts as saved, so leaving afterwards needs no
                // confirmation.
                isSave = true;

                UtilLib.getInstance().handlerDoWork(new IHandler() {

                    @Override
                    public void doWork() {
                        UtilLib.getInstance().shareImageAndText(MainActivity.this, pathFile, getPackageName(),
                                "Photo create by: https://play.google.com/store/apps/details?id=" + getPackageName());
                    }
                });
            }

            @Override
            public void onFail() {
                L.e("onSave onFail");
            }
        });
    }

    @Override
    public void onMore() {
        UtilLib.getInstance().nextMyListAppOnGooglePlay(this, "TOP EDITORS' CHOICE");
    }

    // listener
    @Override
    public void onHideViewCenter() {
        managerViewTopBottom.setBtnBottomSelected(null, View.GONE);
    }

    ////////////////////////////////////
    /////// ManagerViewCenter
    ////////////////////////////////////
    @Override
    public void onItemFrameClick(int index) {
        // The restart branch runs only when the mapped value differs from indexDefineFrame. With
        // the current mapping, that means only when the activity started without extras. Otherwise
        // the new frame image is downloaded into the existing frame layer.
        int indexDefineFrameTMP = getIndexDefineFramesViaIndexFrames(index);
        if (indexDefineFrameTMP != indexDefineFrame) {
            // The current activity is replaced by a new one for the chosen frame, and edits here
            // are not carried over.
            nextMainActivity(index);
        } else {
            String url = AppConst.URL_SERVER + "/App/Frames/HappyBirthdayPhotoFrames/frame" + index + ".png";
            rectangleFrame.load(url, null);
        }

        AdmobAds.getInstance().countAds++;
    }

    public void onStickerEmoticonClick(Bitmap bitmap) {
        if (bitmap != null) {
            rectangleTextAndSticker.addItem(bitmap, 2);
            isSave = false;
        }
    }

    @Override
    public void onItemFilterClick(int index) {
        // Index -1 means "no filter": the seekbar is hidden and the filter image removed. Any
        // other index downloads ".../App/Filter/filter<index>.jpg".
        if (index == -1) {
            UtilLib.getInstance().handlerDoWork(new IHandler() {

                @Override
                public void doWork() {
                    managerViewCenter.managerViewListFilter.hideLayoutSeekbar();
                    rectangleFilter.removePhoto();
                }
            });
        } else {
            String url = AppConst.URL_SERVER + "/App/Filter/filter" + index + ".jpg";
            rectangleFilter.load(url, new OnLoadImageFromURL() {

                @Override
                public void onCompleted(Bitmap mBitmap) {
                    UtilLib.getInstance().handlerDoWork(new IHandler() {

                        @Override
                        public void doWork() {
                            // The seekbar is shown only after the filter image has loaded. A
                            // failed load leaves it as it was and does not raise countAds.
                            managerViewCenter.managerViewListFilter.showLayoutSeekbar();
                        }
                    });

                    AdmobAds.getInstance().countAds++;
                }

                @Override
                public void onFail() {

                }
            });
        }
    }

    ////////////////////////////////////
    /////// RequestPermissionsResult
    ////////////////////////////////////

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_SAVE) {
            // Rechecks the permission itself instead of reading grantResults, and the same way in
            // both branches.
            if (AppUtils.isPermissionAllow(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                startSavePhoto();
            } else {
                boolean showRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (!showRationale) {
                    // "Never ask again" is selected
                    openAppSettings();
                } else {
                    // show Request permission on deny dialog
                    showDenyDialog(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE_SAVE);
                }
            }

        } else if (requestCode == REQUEST_CODE_SHARE) {
            if (AppUtils.isPermissionAllow(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                startSavePhotoForShare();
            } else {
                boolean showRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (!showRationale) {
                    // "Never ask again" is selected
                    openAppSettings();
                } else {
                    // show Request permission on deny dialog
                    showDenyDialog(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE_SHARE);
                }
            }
        }
    }

    /**
     * The positive button sends the same permission request again under the original request code,
     * so a later grant resumes the right action. The negative button does nothing.
     */
    void showDenyDialog(final String permission, final int requestCode) {
        AppUtils.showDenyDialog(this, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                AppUtils.requestPermission(MainActivity.this, permission, requestCode);
            }
        }, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
    }

    void openAppSettings() {
        // The positive button opens this app's system settings page. Nothing resumes the save or
        // share on return, so the user must tap again.
        AppUtils.showRememberDialog(this, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ExtraUtils.openAppSettings(MainActivity.this, getPackageName());
            }
        }, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
    }

    @Override
    public void onChangePhoto() {
        // The static flag stops a second chooser dialog from opening while one is already showing.
        if (!DialogChoosePhoto.isShowDialogChoosePhoto) {
            new DialogChoosePhoto(this).show();
        }
    }

    ///////////////////////
    // ManagerViewTools //
    ///////////////////////
    Sprite spriteTools;
    /**
     * spriteTools and typeObject hold the sprite most recently chosen through onSetSpriteForTools.
     * Every tool callback checks for null first, so after onDeleteSprite the tools do nothing.
     */
    HandlerTools handlerTools = new HandlerTools();
    int typeObject = -1;

    @Override
    public void onFlipV() {
        if (spriteTools != null) {
            spriteTools.setFlippedVertical(!spriteTools.isFlippedVertical());
            isSave = false;
        }
    }

    @Override
    public void onFlipH() {
        if (spriteTools != null) {
            spriteTools.setFlippedHorizontal(!spriteTools.isFlippedHorizontal());
            isSave = false;
        }
    }

    @Override
    public void onZoomIn(int action) {
        if (spriteTools != null) {
            // Each zoom call moves the scale by 0.01, up or down. The action value from the tools
            // panel is passed through to HandlerTools together with the object type.
            handlerTools.zoom(this, spriteTools, typeObject, action, 0.01f);
            isSave = false;
        }
    }

    @Override
    public void onZoomOut(int action) {
        if (spriteTools != null) {
            handlerTools.zoom(this, spriteTools, typeObject, action, -0.01f);
            isSave = false;
        }
    }

    @Override
    public void onRotateL(int action) {
        if (spriteTools != null) {
            // Rotation steps by 1 in either direction, left giving -1 and right giving +1, with
            // action and type passed along the same way as zoom.
            handlerTools.rotate(this, spriteTools, typeObject, action, -1f);
            isSave = false;
        }
    }

    @Override
    public void onRotateR(int action) {
        if (spriteTools != null) {
            handlerTools.rotate(this, spriteTools, typeObject, action, 1f);
            isSave = false;
        }
    }

    @Override
    public void onShowHide(int visible) {
        // Shows the bottom bar only when the tools layout is hidden, so the two bars take turns.
        if (visible == View.VISIBLE) {
            managerViewTopBottom.setVisibleLayoutBottom(View.GONE, true);
        } else {
            managerViewTopBottom.setVisibleLayoutBottom(View.VISIBLE, true);
        }
    }

    ///////////////////////////
    // OnSetSpriteForTools //
    //////////////////////////
    @Override
    public void onSetSpriteForTools(Sprite mSprite, int type) {
        spriteTools = mSprite;
        typeObject = type;
        // Stores the sprite and its type for the tool callbacks above, and shows the tools panel
        // configured for that type.
        managerViewTopBottom.managerViewTools.setVisibleLayoutTools(View.VISIBLE, true, type);
    }

    @Override
    public void onDeleteSprite() {
        // Hides the tools panel, passing type 1, and drops the sprite reference. Deletion counts
        // as an unsaved change.
        managerViewTopBottom.managerViewTools.setVisibleLayoutTools(View.GONE, true, 1);
        spriteTools = null;
        isSave = false;
    }

    ///////////////////////////
    // onBack //
    //////////////////////////
    @Override
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Checked in order: with nothing unsaved the activity closes. Otherwise an open centre
        // panel is collapsed first, and only then is the confirmation dialog shown.
        if (isSave) {
            finish();
        } else if (managerViewCenter.isVisible()) {
            managerViewCenter.setVisibleLayoutCenter(View.GONE, true);
        } else {
            new DialogConfirm(this).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.sendTracker(getApplication());
    }

    void nextMainActivity(int indexFrameCurrent) {
        // The "indexFrameCurrent" extra is read back by onCreate of the new instance. finish()
        // removes this one, so the back stack keeps only one editor.
        Intent mIntent = new Intent(this, MainActivity.class);
        mIntent.putExtra("indexFrameCurrent", indexFrameCurrent);
        startActivity(mIntent);
        finish();
    }

}
