package com.dorleto.happybirthdayphotoframes.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import com.dorleto.happybirthdayphotoframes.AppConst;
import com.dorleto.happybirthdayphotoframes.AppTestBase;
import com.dorleto.happybirthdayphotoframes.R;
import com.dorleto.happybirthdayphotoframes.ui.components.ManagerViewTopBottom;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import base.libs.andengine.ConfigScreen;
import dg.admob.AdmobAds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {
	MainActivity activity;

	MainActivity open(Intent intent) throws InterruptedException {
		activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		waitFor(() -> activity.rectangleFilter != null);
		return activity;
	}

	MainActivity open() throws InterruptedException {
		open(new Intent().putExtra("indexFrameCurrent", 2));
		waitFor(() -> activity.rectangleFrame.getChildCount() == 1);
		return activity;
	}

	static Bitmap bitmap(Entity layer) {
		return ((Sprite) layer.getChildByIndex(layer.getChildCount() - 1)).getTextureRegion().getBitmap();
	}

	void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
		activity.mainView.getChildAt(0).dispatchTouchEvent(event);
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle();
	}

	View view(int id) {
		return activity.findViewById(id);
	}

	void clickItem(int listId, int index) {
		click(((ViewGroup) view(listId)).getChildAt(index));
	}

	Sprite addSticker() {
		click(view(R.id.btnSticker));
		clickItem(R.id.listStickers, 0);
		return (Sprite) activity.spriteTools;
	}

	static void grant(boolean granted) {
		if (granted) {
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		} else {
			shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
	}

	@Test
	public void opensTheSceneAndFetchesTheFrame() throws Exception {
		open();
		Entity main = activity.mRectangleMain;
		float free = ConfigScreen.SCREENHEIGHT - ManagerViewTopBottom.PHEIGHT_TOP - ManagerViewTopBottom.PHEIGHT_BOTTOM - MainActivity.PH_BANNER;
		assertEquals(Math.min(ConfigScreen.SCREENWIDTH, free), main.getHeight(), 0);
		assertEquals(main.getWidth(), main.getHeight(), 0);
		assertEquals(ManagerViewTopBottom.PHEIGHT_TOP, main.getY(), 0);
		assertEquals(4, main.getChildCount());
		assertEquals(0xFF43A047, bitmap(activity.rectangleFrame).getPixel(15, 175));
	}

	@Test
	public void touchingThePhotoOpensOneChooserAndThePickedPhotoFillsTheArea() throws Exception {
		open();
		float x = activity.mRectangleMain.getX() + 50, y = activity.mRectangleMain.getY() + 50;
		tap(x, y);
		Dialog chooser = ShadowDialog.getLatestDialog();
		tap(x, y);
		assertSame(chooser, ShadowDialog.getLatestDialog());
		shadowOf((AlertDialog) chooser).clickOnItem(0);
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File file = new File(activity.getCacheDir(), "photo.png");
		Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
		shadowOf(activity).receiveResult(pick, -1, new Intent().setData(Uri.fromFile(file)));
		Sprite photo = (Sprite) ((Entity) activity.mRectangleMain.getChildByIndex(0)).getChildByIndex(0);
		assertEquals(30, photo.getTextureRegion().getBitmap().getWidth());
		assertEquals(activity.mRectangleMain.getWidth(), photo.getWidth(), 0);
	}

	@Test
	public void cameraChoiceAsksForRequestOne() throws Exception {
		open();
		activity.onChangePhoto();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void framesPanelTogglesAndAFrameOfTheGroupReloadsInPlace() throws Exception {
		open();
		View button = view(R.id.btnFrame);
		click(button);
		assertTrue(button.isSelected());
		assertEquals(View.VISIBLE, view(R.id.layoutFrames).getVisibility());
		click(button);
		assertFalse(button.isSelected());
		assertEquals(View.GONE, view(R.id.layoutCenter).getVisibility());
		clickItem(R.id.listFrames, 1);
		waitFor(() -> bitmap(activity.rectangleFrame).getPixel(15, 175) == 0xFF1E88E5);
		assertEquals(1, AdmobAds.getInstance().countAds);
	}

	@Test
	public void aFrameOfAnotherGroupRestartsTheEditor() throws Exception {
		open(new Intent());
		activity.onItemFrameClick(3);
		assertEquals(3, nextStarted().getIntExtra("indexFrameCurrent", -1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aStickerBecomesTheSelectedItemWithTheTools() throws Exception {
		open();
		Sprite sticker = addSticker();
		assertSame(activity.rectangleTextAndSticker, sticker.getParent());
		assertEquals(2, activity.typeObject);
		assertEquals(View.VISIBLE, view(R.id.layoutTools).getVisibility());
		assertEquals(View.GONE, view(R.id.layoutBottom).getVisibility());
		assertFalse(MainActivity.isSave);
	}

	@Test
	public void aFilterIsLaidOverWithTheSeekbarsAlphaAndNoneRemovesIt() throws Exception {
		open();
		click(view(R.id.btnFilter));
		clickItem(R.id.listFilter, 1);
		waitFor(() -> view(R.id.layoutSeekbar).getVisibility() == View.VISIBLE);
		assertEquals(0.5f, activity.rectangleFilter.getChildByIndex(0).getAlpha(), 0);
		((SeekBar) view(R.id.seekbarFilter)).setProgress(20);
		assertEquals(0.2f, activity.rectangleFilter.getChildByIndex(0).getAlpha(), 0.001);
		click(view(R.id.btnNoFilter));
		assertEquals(0, activity.rectangleFilter.getChildCount());
		assertEquals(View.GONE, view(R.id.layoutSeekbar).getVisibility());
	}

	@Test
	public void aFilterTheServerLacksLeavesThePanel() throws Exception {
		open();
		activity.onItemFilterClick(7);
		waitFor(() -> false, 500);
		assertEquals(View.GONE, view(R.id.layoutSeekbar).getVisibility());
		assertEquals(0, activity.rectangleFilter.getChildCount());
	}

	void typeText(String text) {
		click(view(R.id.btnText));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText(text);
		click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
	}

	@Test
	public void typedTextBecomesATextItemAndEmptyTextAddsNothing() throws Exception {
		open();
		Entity layer = activity.rectangleTextAndSticker;
		typeText("");
		assertEquals(2, layer.getChildCount());
		typeText("Happy");
		assertEquals(3, layer.getChildCount());
		assertEquals(3, activity.typeObject);
	}

	void hold(int id, long millis) {
		view(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		view(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		idle();
	}

	@Test
	public void toolsFlipZoomRotateAndDeleteTheSelectedItem() throws Exception {
		open();
		Sprite sticker = addSticker();
		MainActivity.isSave = true;
		click(view(R.id.btnFlipV));
		click(view(R.id.btnFlipH));
		assertTrue(sticker.isFlippedVertical() && sticker.isFlippedHorizontal());
		assertFalse(MainActivity.isSave);
		hold(R.id.btnZoomIn, 100);
		assertEquals(1.03f, sticker.getScaleX(), 0.001);
		hold(R.id.btnZoomOut, 0);
		assertEquals(1.02f, sticker.getScaleX(), 0.001);
		hold(R.id.btnRotateR, 50);
		hold(R.id.btnRotateL, 0);
		assertEquals(1f, sticker.getRotation(), 0);
		tap(sticker.getSceneX() + sticker.getWidth(), sticker.getSceneY());
		assertNull(sticker.getParent());
		assertNull(activity.spriteTools);
		assertEquals(View.GONE, view(R.id.layoutTools).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.layoutBottom).getVisibility());
	}

	@Test
	public void touchSelectsAnItemAndDraggingMovesIt() throws Exception {
		open();
		Sprite first = addSticker();
		clickItem(R.id.listStickers, 1);
		Sprite second = (Sprite) activity.spriteTools;
		float x = second.getSceneX() + 10, y = second.getSceneY() + 60;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x + 100, y);
		touch(MotionEvent.ACTION_UP, x + 100, y);
		assertEquals(first.getX() + 100, second.getX(), 0);
		tap(first.getSceneX() + 10, y);
		assertSame(first, activity.spriteTools);
	}

	static File[] saved() {
		File[] files = new File(AppConst.PATH_FILE_SAVE_PHOTO).listFiles((dir, name) -> name.matches("Picture\\d+\\.png"));
		return files == null ? new File[0] : files;
	}

	@Test
	public void saveWritesTheEditAreaShowsItAndItIsInTheGallery() throws Exception {
		grant(true);
		open();
		addSticker();
		click(view(R.id.btnToolsDone));
		AdmobAds.getInstance().countAds = 2;
		java.util.List<File> before = java.util.Arrays.asList(saved());
		click(view(R.id.btnSave));
		waitFor(() -> MainActivity.isSave && ShadowDialog.getLatestDialog().isShowing());
		File[] files = saved();
		File picture = java.util.Arrays.stream(files).filter(file -> !before.contains(file)).findFirst().get();
		assertEquals((int) activity.mRectangleMain.getHeight(), android.graphics.BitmapFactory.decodeFile(picture.getPath()).getHeight());
		assertEquals(0, AdmobAds.getInstance().countAds);
		waitFor(() -> ShadowLog.getLogsForTag("AdmobAds").stream().anyMatch(log -> log.msg.equals("showInterstitialAd")));
		assertEquals(files.length, MenuActivityTest.list(Robolectric.buildActivity(PhotoGalleryActivity.class).setup().get()).getChildCount());
	}

	@Test
	public void withoutPermissionSaveAsksThenRetriesOrOpensSettingsOrSaves() throws Exception {
		grant(false);
		open();
		click(view(R.id.btnSave));
		Object request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(activity.REQUEST_CODE_SAVE, shadowOf(activity).getLastRequestedPermission().requestCode);
		String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], true);
		activity.onRequestPermissionsResult(activity.REQUEST_CODE_SAVE, permissions, new int[]{-1});
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		assertNotSame(request, shadowOf(activity).getLastRequestedPermission());
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], false);
		activity.onRequestPermissionsResult(activity.REQUEST_CODE_SAVE, permissions, new int[]{-1});
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());
		int before = saved().length;
		grant(true);
		activity.onRequestPermissionsResult(activity.REQUEST_CODE_SAVE, permissions, new int[]{0});
		waitFor(() -> saved().length == before + 1);
	}

	@Test
	public void shareCapturesAndStartsAChooserWithTheText() throws Exception {
		grant(true);
		open();
		click(view(R.id.btnShare));
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Photo create by: "));
		assertTrue(new File(activity.getExternalCacheDir(), "share.png.png").exists());
	}

	@Test
	public void backClosesThePanelThenAsksAboutUnsavedWork() throws Exception {
		open();
		addSticker();
		activity.onBackPressed();
		assertEquals(View.GONE, view(R.id.layoutCenter).getVisibility());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void topBarMoreOpensTheStoreListAndBackClosesSavedWork() throws Exception {
		open();
		click(view(R.id.btnMore));
		assertEquals("market://search?q=pub:TOP%20EDITORS'%20CHOICE", nextStarted().getDataString());
		click(view(R.id.btnBack));
		assertTrue(activity.isFinishing());
	}
}
