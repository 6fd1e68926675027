package com.dorleto.happybirthdayphotoframes.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.MediaStore;

public class DialogChoosePhoto {
	public static boolean isShowDialogChoosePhoto = false;
	AlertDialog dialog;

	public DialogChoosePhoto(Activity activity) {
		dialog = new AlertDialog.Builder(activity).setTitle("Choose a photo")
				.setItems(new String[]{"Gallery", "Camera"}, (dialogInterface, which) -> activity.startActivityForResult(which == 0
						? new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
						: new Intent(MediaStore.ACTION_IMAGE_CAPTURE), which))
				.setOnDismissListener(dialogInterface -> isShowDialogChoosePhoto = false).create();
	}

	public void show() {
		isShowDialogChoosePhoto = true;
		dialog.show();
	}
}
