/*
 * Lists saved photos as images in a scrolling column, decoding each file of the save folder on the
 * main thread.
 */
package com.dorleto.happybirthdayphotoframes.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.*;

import com.dorleto.happybirthdayphotoframes.AppConst;

import java.io.File;

public class PhotoGalleryActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout listPhoto = setContentList();
		// Files appear in the order listFiles returns them, which is not guaranteed to be sorted.
		for (File file : new File(AppConst.PATH_FILE_SAVE_PHOTO).listFiles()) {
			ImageView imageView = new ImageView(this);
			imageView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
			listPhoto.addView(imageView);
		}
	}
}
