package com.dorleto.happybirthdayphotoframes.ui.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorleto.happybirthdayphotoframes.AppConst;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import mylibsutil.util.L;

public class MyFile {

	public static void ini(Context context) {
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
