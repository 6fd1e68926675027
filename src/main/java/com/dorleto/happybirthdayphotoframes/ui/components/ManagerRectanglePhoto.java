package com.dorleto.happybirthdayphotoframes.ui.components;

import android.content.Context;
import android.graphics.*;
import android.net.Uri;

import com.dorleto.happybirthdayphotoframes.ui.interfaces.OnManagerViewCenter;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

import java.io.*;

import base.libs.andengine.BaseGame;
import mylibsutil.util.L;

public class ManagerRectanglePhoto {
	BaseGame game;
	Bitmap bitmapDefault;
	Rectangle rectanglePhoto;
	Sprite photo;

	public ManagerRectanglePhoto(Context context) {
		game = (BaseGame) context;
	}

	public void onLoadResource() {
		bitmapDefault = MyFile.getBitmapFromAsset(game, "photo.png");
	}

	public void addRectanglePhoto(final OnManagerViewCenter onManagerViewCenter, RectangleBaseClipping parent, int indexDefineFrame) {
		rectanglePhoto = new Rectangle(0, 0, parent.getWidth(), parent.getHeight(), game.mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					onManagerViewCenter.onChangePhoto();
				}
				return true;
			}
		};
		parent.attachChild(rectanglePhoto);
		game.mainScene.registerTouchArea(rectanglePhoto);
		setPhoto(bitmapDefault);
	}

	public void loadPhotoFromURI(Uri uri) {
		try (InputStream in = game.getContentResolver().openInputStream(uri)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap != null) {
				setPhoto(bitmap);
			}
		} catch (IOException e) {
			L.e("loadPhotoFromURI " + uri + ": " + e);
		}
	}

	void setPhoto(Bitmap bitmap) {
		if (photo != null) {
			photo.detachSelf();
		}
		photo = new Sprite(0, 0, rectanglePhoto.getWidth(), rectanglePhoto.getHeight(), bitmap, game.mVertexBufferObjectManager);
		rectanglePhoto.attachChild(photo);
	}
}
