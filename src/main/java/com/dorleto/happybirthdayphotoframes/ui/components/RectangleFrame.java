/*
 * Clipping rectangle that holds at most one sprite, a bitmap stretched to its size. load fetches
 * an image from a URL on a new thread, installs it and then tells the optional listener; setPhoto
 * and removePhoto are synchronized so a swap from that thread and one from callers do not
 * interleave.
 */
package com.dorleto.happybirthdayphotoframes.ui.components;

import android.content.Context;
import android.graphics.*;

import com.dorleto.happybirthdayphotoframes.ui.interfaces.OnLoadImageFromURL;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import java.io.*;
import java.net.URL;

import mylibsutil.util.L;

public class RectangleFrame extends RectangleBaseClipping {
	VertexBufferObjectManager mVertexBufferObjectManager;
	Sprite mSprite;

	public RectangleFrame(Context context, float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public void load(String url, OnLoadImageFromURL onLoadImageFromURL) {
		new Thread(() -> {
			Bitmap bitmap = null;
			try (InputStream in = new URL(url).openStream()) {
				bitmap = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				L.e("load " + url + ": " + e);
			}
			// A failed download keeps the old sprite and calls onFail.
			if (bitmap != null) {
				setPhoto(bitmap);
			}
			if (onLoadImageFromURL != null) {
				if (bitmap != null) {
					onLoadImageFromURL.onCompleted(bitmap);
				} else {
					onLoadImageFromURL.onFail();
				}
			}
		}).start();
	}

	synchronized void setPhoto(Bitmap bitmap) {
		removePhoto();
		// The sprite is sized to the rectangle, so images of another aspect ratio are stretched.
		mSprite = new Sprite(0, 0, getWidth(), getHeight(), bitmap, mVertexBufferObjectManager);
		attachChild(mSprite);
	}

	public synchronized void removePhoto() {
		if (mSprite != null) {
			mSprite.detachSelf();
			mSprite = null;
		}
	}
}
