/*
 * Reads a rectangle of the current GL frame into a PNG file on a new thread and reports the path
 * or a failure through OnCapture. set must be called with the region first.
 */
package com.dorleto.happybirthdayphotoframes.ui.components;

import android.content.Context;
import android.graphics.Bitmap;

import com.dorleto.happybirthdayphotoframes.AppConst;
import com.dorleto.happybirthdayphotoframes.ui.interfaces.OnCapture;

import org.andengine.opengl.util.GLHelper;

import java.io.*;

public class MyScreenCapture {
	int x, y, width, height;

	public void set(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void capture(Context context, String fileName, int type, OnCapture onCapture) {
		// Type 0 saves into the public photo folder; any other value uses the app's external cache
		// folder.
		File file = new File(type == 0 ? new File(AppConst.PATH_FILE_SAVE_PHOTO) : context.getExternalCacheDir(), fileName);
		new Thread(() -> {
			Bitmap bitmap = Bitmap.createBitmap(GLHelper.getPixelsARGB_8888(x, y, width, height), width, height, Bitmap.Config.ARGB_8888);
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (IOException e) {
				onCapture.onFail();
				return;
			}
			// Both callbacks run on the capture thread, not the main thread.
			onCapture.onSuccess(file.getPath());
		}).start();
	}
}
