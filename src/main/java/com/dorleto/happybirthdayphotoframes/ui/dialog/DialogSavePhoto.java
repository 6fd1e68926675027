package com.dorleto.happybirthdayphotoframes.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class DialogSavePhoto {
	AlertDialog dialog;
	ImageView imageView;

	public DialogSavePhoto(Context context, String pathFile) {
		imageView = new ImageView(context);
		imageView.setAdjustViewBounds(true);
		imageView.setImageBitmap(BitmapFactory.decodeFile(pathFile));
		dialog = new AlertDialog.Builder(context).setTitle("Saved").setMessage(pathFile).setView(imageView)
				.setPositiveButton("OK", null).create();
	}

	public void show() {
		dialog.show();
	}
}
