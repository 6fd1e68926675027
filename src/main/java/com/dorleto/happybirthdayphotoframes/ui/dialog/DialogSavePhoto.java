/*
 * Confirmation dialog that previews the saved image, decoded from the given file path, with a
 * single OK button.
 */
package com.dorleto.happybirthdayphotoframes.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class DialogSavePhoto extends AlertDialog.Builder {

	public DialogSavePhoto(Context context, String pathFile) {
		super(context);
		ImageView imageView = new ImageView(context);
		imageView.setImageBitmap(BitmapFactory.decodeFile(pathFile));
		setTitle("Saved").setView(imageView).setPositiveButton("OK", null);
	}
}
