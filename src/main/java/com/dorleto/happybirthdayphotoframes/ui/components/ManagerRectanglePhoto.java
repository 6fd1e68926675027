/*
 * Manages the user's photo inside a frame on the AndEngine scene: it loads a default picture from
 * assets, adds a touchable rectangle that fills its parent, and swaps the picture from a content
 * URI. onLoadResource must run before addRectanglePhoto so the default bitmap exists, and
 * addRectanglePhoto before loadPhotoFromURI, which writes into the rectangle it created.
 */
package com.dorleto.happybirthdayphotoframes.ui.components;

import android.content.Context;
import android.graphics.*;
import android.net.Uri;

import com.dorleto.happybirthdayphotoframes.ui.interfaces.OnManagerViewCenter;

import org.andengine.input.touch.TouchEvent;

import java.io.*;

import base.libs.andengine.BaseGame;
import mylibsutil.util.L;

public class ManagerRectanglePhoto {
	BaseGame game;
	Bitmap bitmapDefault;
	RectangleFrame rectanglePhoto;

	public ManagerRectanglePhoto(Context context) {
		// The context must be the BaseGame activity, or the cast throws.
		game = (BaseGame) context;
	}

	public void onLoadResource() {
		bitmapDefault = MyFile.getBitmapFromAsset(game, "photo.png");
	}

	public void addRectanglePhoto(final OnManagerViewCenter onManagerViewCenter, RectangleBaseClipping parent, int indexDefineFrame) {
		rectanglePhoto = new RectangleFrame(game, 0, 0, parent.getWidth(), parent.getHeight(), game.mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Lifting a finger asks the listener to change the photo; returning true claims
				// every touch in the area.
				if (pSceneTouchEvent.isActionUp()) {
					onManagerViewCenter.onChangePhoto();
				}
				return true;
			}
		};
		parent.attachChild(rectanglePhoto);
		game.mainScene.registerTouchArea(rectanglePhoto);
		rectanglePhoto.setPhoto(bitmapDefault);
	}

	public void loadPhotoFromURI(Uri uri) {
		try (InputStream in = game.getContentResolver().openInputStream(uri)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			// A stream that does not decode to an image leaves the current photo in place.
			if (bitmap != null) {
				rectanglePhoto.setPhoto(bitmap);
			}
		} catch (IOException e) {
			L.e("loadPhotoFromURI " + uri + ": " + e);
		}
	}
}
