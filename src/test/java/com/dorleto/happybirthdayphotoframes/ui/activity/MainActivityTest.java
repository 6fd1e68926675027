/*
 * Robolectric tests that drive MainActivity. Every test first calls open, which builds the
 * activity and polls until its filter layer exists and, for the default intent, until the frame
 * layer holds one child. Helpers send raw MotionEvents to the first child of mainView, click views
 * by id and list items by index, and hold a button down over a set span of looper time. Tests then
 * check scene entities, dialogs, started intents, the AdmobAds counter and the Picture files in
 * AppConst.PATH_FILE_SAVE_PHOTO. Static state such as MainActivity.isSave and countAds is set just
 * before the step that should change it.
 */
package com.dorleto.happybirthdayphotoframes.ui.activity;

import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.os.Looper;
import android.provider.*;
import android.view.*;
import android.widget.*;

import com.dorleto.happybirthdayphotoframes.*;
import com.dorleto.happybirthdayphotoframes.ui.components.ManagerViewTopBottom;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

import java.io.*;
import java.time.Duration;
import java.util.*;

import base.libs.andengine.ConfigScreen;
import dg.admob.AdmobAds;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.view.MotionEvent.*;
import static android.view.View.*;
import static com.dorleto.happybirthdayphotoframes.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {
	/**
	 * Set by open; JUnit makes a new test instance for each test method, so no activity carries
	 * over between tests.
	 */
	MainActivity activity;

	/**
	 * setup() takes the activity through create, start and resume. The wait then lasts up to 5
	 * seconds for rectangleFilter, and the test fails if it stays null.
	 */
	void open(Intent intent) throws InterruptedException {
		activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		waitFor(() -> activity.rectangleFilter != null);
	}

	/**
	 * Passes indexFrameCurrent 2 and also waits for the single frame child, because framePixel
	 * reads child 0 of rectangleFrame.
	 */
	void open() throws InterruptedException {
		open(new Intent().putExtra("indexFrameCurrent", 2));
		waitFor(() -> activity.rectangleFrame.getChildCount() == 1);
	}

	/**
	 * Reads one fixed pixel (15, 175) of the first child sprite's bitmap, so a test can tell which
	 * frame image is loaded. It throws if that child is not a Sprite.
	 */
	static int framePixel(Entity frame) {
		return ((Sprite) frame.getChildByIndex(0)).getBitmap().getPixel(15, 175);
	}

	/**
	 * Down time, event time and meta state are all 0. The coordinates are in the pixels of
	 * mainView's first child.
	 */
	void touch(int action, float x, float y) {
		activity.mainView.getChildAt(0).dispatchTouchEvent(obtain(0, 0, action, x, y, 0));
	}

	/**
	 * Down and up at the same point, then a 20 ms idle so that handlers posted by the touch run
	 * before the test checks anything.
	 */
	void tap(float x, float y) {
		touch(ACTION_DOWN, x, y);
		touch(ACTION_UP, x, y);
		idle();
	}

	View view(int id) {
		return activity.findViewById(id);
	}

	/**
	 * The list's children must be in item order, because the index picks the child view directly.
	 */
	void clickItem(int listId, int index) {
		click(((ViewGroup) view(listId)).getChildAt(index));
	}

	/**
	 * Returns whatever the activity holds as spriteTools after the click, which tests treat as the
	 * sticker just added and selected.
	 */
	Sprite addSticker(int index) {
		click(view(btnSticker));
		clickItem(listStickers, index);
		return (Sprite) activity.spriteTools;
	}

	/**
	 * The looper advances by millis between down and up, so any repeating action runs for that
	 * span. With 0, no time passes between the two events.
	 */
	void hold(int id, long millis) {
		view(id).dispatchTouchEvent(obtain(0, 0, ACTION_DOWN, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		view(id).dispatchTouchEvent(obtain(0, 0, ACTION_UP, 0, 0, 0));
	}

	/**
	 * listFiles returns null when the folder is missing, and that becomes an empty list, so
	 * before-and-after counts still work.
	 */
	static List<File> saved() {
		File[] files = new File(AppConst.PATH_FILE_SAVE_PHOTO).listFiles((dir, name) -> name.matches("Picture\\d+\\.png"));
		return files == null ? new ArrayList<>() : Arrays.asList(files);
	}

	/**
	 * The expected main area height is the smaller of the screen width and the height left after
	 * the top bar, bottom bar and banner. For example, width 480 with 600 free pixels gives 480.
	 * The frame pixel must match the expected color of the frame for index 2.
	 */
	@Test
	public void opensTheSceneAndFetchesTheFrame() throws Exception {
		open();
		Entity main = activity.mRectangleMain;
		float free = ConfigScreen.SCREENHEIGHT - ManagerViewTopBottom.PHEIGHT_TOP - ManagerViewTopBottom.PHEIGHT_BOTTOM - MainActivity.PH_BANNER;
		assertEquals(Math.min(ConfigScreen.SCREENWIDTH, free), main.getHeight(), 0);
		assertEquals(ManagerViewTopBottom.PHEIGHT_TOP, main.getY(), 0);
		assertEquals(4, main.getChildCount());
		assertEquals(0xFF43A047, framePixel(activity.rectangleFrame));
	}

	/**
	 * The second tap must not open another chooser, because the latest dialog stays the same
	 * object. Item 1 gives a camera capture intent, and item 0 of the reopened chooser gives
	 * ACTION_PICK. The picked file is a 30x20 PNG returned with result code -1
	 * (Activity.RESULT_OK), so the photo sprite must end up 30 pixels wide.
	 */
	@Test
	public void touchingThePhotoOpensOneChooserAndThePickedPhotoFillsTheArea() throws Exception {
		open();
		Entity main = activity.mRectangleMain;
		tap(main.getX() + 50, main.getY() + 50);
		Object chooser = ShadowDialog.getLatestDialog();
		tap(main.getX() + 50, main.getY() + 50);
		assertSame(chooser, ShadowDialog.getLatestDialog());
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
		activity.onChangePhoto();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File file = new File(activity.getCacheDir(), "photo.png");
		Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
		shadowOf(activity).receiveResult(pick, -1, new Intent().setData(Uri.fromFile(file)));
		Sprite photo = (Sprite) ((Entity) main.getChildByIndex(0)).getChildByIndex(0);
		assertEquals(30, photo.getBitmap().getWidth());
	}

	/**
	 * The first click on btnFrame selects it and shows the frames panel, and the second click
	 * hides the center layout. countAds is reset to 0 so the one frame click can be counted as 1.
	 * The pixel is polled because the new frame loads asynchronously.
	 */
	@Test
	public void framesPanelTogglesAndAFrameOfTheGroupReloadsInPlace() throws Exception {
		open();
		click(view(btnFrame));
		assertTrue(view(btnFrame).isSelected() && view(layoutFrames).isShown());
		click(view(btnFrame));
		assertFalse(view(btnFrame).isSelected() || view(layoutCenter).isShown());
		AdmobAds.getInstance().countAds = 0;
		clickItem(listFrames, 1);
		waitFor(() -> framePixel(activity.rectangleFrame) == 0xFF1E88E5);
		assertEquals(1, AdmobAds.getInstance().countAds);
	}

	/**
	 * Adding a sticker must parent it under rectangleTextAndSticker and set typeObject to 2. It
	 * must also swap the bottom bar for the tools and clear isSave.
	 */
	@Test
	public void aStickerBecomesTheSelectedItemWithTheTools() throws Exception {
		open();
		assertSame(activity.rectangleTextAndSticker, addSticker(0).getParent());
		assertEquals(2, activity.typeObject);
		assertTrue(view(layoutTools).isShown() && !view(layoutBottom).isShown() && !MainActivity.isSave);
	}

	/**
	 * Calling onItemFilterClick(7) directly, with the panel closed, must not show the seekbar
	 * within 500 ms. Here waitFor returns false without failing the test. Picking item 1 from the
	 * panel gives an overlay alpha of 0.5, and progress 20 gives 0.2. btnNoFilter must remove
	 * every overlay child and hide the seekbar.
	 */
	@Test
	public void aFilterIsLaidOverWithTheSeekbarsAlphaAndNoneRemovesIt() throws Exception {
		open();
		activity.onItemFilterClick(7);
		assertFalse(waitFor(() -> view(seekbarFilter).isShown(), 500));
		click(view(btnFilter));
		clickItem(listFilter, 1);
		waitFor(() -> view(seekbarFilter).isShown());
		assertEquals(0.5f, activity.rectangleFilter.getChildByIndex(0).getAlpha(), 0);
		((SeekBar) view(seekbarFilter)).setProgress(20);
		assertEquals(0.2f, activity.rectangleFilter.getChildByIndex(0).getAlpha(), 0.001);
		click(view(btnNoFilter));
		assertEquals(0, activity.rectangleFilter.getChildCount());
		assertFalse(view(seekbarFilter).isShown());
	}

	/**
	 * The text field is taken as the first child of the dialog's custom view container, and the
	 * positive button confirms it.
	 */
	void typeText(String text) {
		click(view(btnText));
		((EditText) ((ViewGroup) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.custom)).getChildAt(0)).setText(text);
		clickDialog(BUTTON_POSITIVE);
	}

	/**
	 * The text-and-sticker layer starts with 2 children. Empty text must leave it at 2, while
	 * "Happy" makes 3 and sets typeObject to 3.
	 */
	@Test
	public void typedTextBecomesATextItemAndEmptyTextAddsNothing() throws Exception {
		open();
		typeText("");
		assertEquals(2, activity.rectangleTextAndSticker.getChildCount());
		typeText("Happy");
		assertEquals(3, activity.rectangleTextAndSticker.getChildCount());
		assertEquals(3, activity.typeObject);
	}

	/**
	 * The second sticker is the selected one. isSave is set to true first so the test can see the
	 * flips clear it. Holding zoom-in for 100 ms and zoom-out for 0 ms must leave scale 1.02, and
	 * rotate-right for 50 ms then rotate-left for 0 ms must leave rotation 1. A drag of 100 pixels
	 * to the right is checked against first's unmoved x. Tapping the old spot then selects first,
	 * and a tap at first's top-right corner deletes it and restores the bottom bar.
	 */
	@Test
	public void toolsEditTheSelectedItemAndTouchSelectsDragsAndDeletes() throws Exception {
		open();
		Sprite first = addSticker(0), sticker = addSticker(1);
		MainActivity.isSave = true;
		click(view(btnFlipV));
		click(view(btnFlipH));
		assertTrue(sticker.isFlippedVertical() && sticker.isFlippedHorizontal() && !MainActivity.isSave);
		hold(btnZoomIn, 100);
		hold(btnZoomOut, 0);
		hold(btnRotateR, 50);
		hold(btnRotateL, 0);
		assertEquals(1.02f, sticker.getScaleX(), 0.001);
		assertEquals(1f, sticker.getRotation(), 0);
		float x = sticker.getSceneX() + 10, y = sticker.getSceneY() + 60;
		touch(ACTION_DOWN, x, y);
		touch(ACTION_MOVE, x + 100, y);
		touch(ACTION_UP, x + 100, y);
		assertEquals(first.getX() + 100, sticker.getX(), 0);
		tap(x, y);
		assertSame(first, activity.spriteTools);
		tap(first.getSceneX() + first.getWidth(), first.getSceneY());
		assertNull(first.getParent());
		assertTrue(!view(layoutTools).isShown() && view(layoutBottom).isShown());
	}

	/**
	 * The permission is granted up front so saving proceeds without asking. The file list taken
	 * before the click lets the new picture be found by difference. countAds goes from 2 to 0 and
	 * the interstitial call is logged. The picture's height must equal the edit area's height, and
	 * a freshly built gallery must list one more entry.
	 */
	@Test
	public void saveWritesTheEditAreaShowsItAndItIsInTheGallery() throws Exception {
		shadowOf(getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
		open();
		addSticker(0);
		AdmobAds.getInstance().countAds = 2;
		List<File> files = saved();
		click(view(btnSave));
		waitFor(() -> MainActivity.isSave && ShadowDialog.getLatestDialog().isShowing());
		File picture = saved().stream().filter(file -> !files.contains(file)).findFirst().get();
		assertEquals((int) activity.mRectangleMain.getHeight(), BitmapFactory.decodeFile(picture.getPath()).getHeight());
		assertEquals(0, AdmobAds.getInstance().countAds);
		waitFor(() -> ShadowLog.getLogsForTag("AdmobAds").stream().anyMatch(log -> log.msg.equals("showInterstitialAd")));
		assertEquals(files.size() + 1, list(Robolectric.buildActivity(PhotoGalleryActivity.class).setup().get()).getChildCount());
	}

	/**
	 * The permission request must use REQUEST_CODE_SAVE. A denial (-1) with a rationale makes the
	 * positive button request the permission again, as a different request object. A denial
	 * without a rationale makes it open the app details settings. A grant (0) must then write one
	 * new picture.
	 */
	@Test
	public void withoutPermissionSaveAsksThenRetriesOrOpensSettingsOrSaves() throws Exception {
		open();
		click(view(btnSave));
		Object request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(activity.REQUEST_CODE_SAVE, shadowOf(activity).getLastRequestedPermission().requestCode);
		String[] permissions = {WRITE_EXTERNAL_STORAGE};
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
		activity.onRequestPermissionsResult(activity.REQUEST_CODE_SAVE, permissions, new int[]{-1});
		clickDialog(BUTTON_POSITIVE);
		assertNotSame(request, shadowOf(activity).getLastRequestedPermission());
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, false);
		activity.onRequestPermissionsResult(activity.REQUEST_CODE_SAVE, permissions, new int[]{-1});
		clickDialog(BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());
		int before = saved().size();
		shadowOf(getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
		activity.onRequestPermissionsResult(activity.REQUEST_CODE_SAVE, permissions, new int[]{0});
		waitFor(() -> saved().size() == before + 1);
	}

	/**
	 * Sharing must start a chooser whose wrapped intent carries text starting "Photo create by: ".
	 * It must also leave the file share.png.png in the external cache dir. The wait is needed
	 * because the capture finishes asynchronously.
	 */
	@Test
	public void shareCapturesAndStartsAChooserWithTheText() throws Exception {
		shadowOf(getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
		open();
		click(view(btnShare));
		waitFor(() -> shadowOf(getApplication()).peekNextStartedActivity() != null);
		Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Photo create by: "));
		assertTrue(new File(activity.getExternalCacheDir(), "share.png.png").exists());
	}

	/**
	 * With a sticker panel open, the first back press only closes the panel. The second asks about
	 * the unsaved sticker, and the positive button finishes the activity.
	 */
	@Test
	public void backClosesThePanelThenAsksAboutUnsavedWork() throws Exception {
		open();
		addSticker(0);
		activity.onBackPressed();
		assertFalse(view(layoutCenter).isShown() || activity.isFinishing());
		activity.onBackPressed();
		clickDialog(BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	/**
	 * This test opens with no frame index. With nothing unsaved, btnBack finishes without a
	 * dialog. Picking frame 3 afterwards must start a new activity carrying indexFrameCurrent 3.
	 */
	@Test
	public void topBarMoreOpensTheStoreListBackClosesSavedWorkAndAFrameOfAnotherGroupRestarts() throws Exception {
		open(new Intent());
		click(view(btnMore));
		assertEquals("market://search?q=pub:TOP%20EDITORS'%20CHOICE", nextStarted().getDataString());
		click(view(btnBack));
		assertTrue(activity.isFinishing());
		activity.onItemFrameClick(3);
		assertEquals(3, nextStarted().getIntExtra("indexFrameCurrent", -1));
	}
}
