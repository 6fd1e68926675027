/*
 * File helpers: create the save folder and decode a bitmap from the app's assets.
 */
package com.dorleto.happybirthdayphotoframes.ui.components;

import android.content.Context;
import android.graphics.*;

import com.dorleto.happybirthdayphotoframes.AppConst;

import java.io.*;

import mylibsutil.util.L;

public class MyFile {

	public static void ini(Context context) {
		// The result of mkdirs is not checked; an existing folder is fine.
		new File(AppConst.PATH_FILE_SAVE_PHOTO).mkdirs();
	}

	public static Bitmap getBitmapFromAsset(Context context, String path) {
		try (InputStream in = context.getAssets().open(path)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			L.e("asset " + path + ": " + e);
			return null;
		}
	}
}
