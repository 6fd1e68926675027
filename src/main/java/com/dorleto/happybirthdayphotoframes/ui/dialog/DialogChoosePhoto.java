/*
 * Dialog offering gallery or camera as the photo source; the chosen intent is started for result
 * with request code 0 for gallery and 1 for camera. A static flag records whether the dialog is
 * showing: show sets it and dismissal clears it.
 */
package com.dorleto.happybirthdayphotoframes.ui.dialog;

import android.app.*;
import android.content.Intent;
import android.provider.MediaStore;

public class DialogChoosePhoto extends AlertDialog.Builder {
	public static boolean isShowDialogChoosePhoto = false;

	public DialogChoosePhoto(Activity activity) {
		super(activity);
		setTitle("Choose a photo").setOnDismissListener(dialogInterface -> isShowDialogChoosePhoto = false)
				.setItems(new String[]{"Gallery", "Camera"}, (dialogInterface, which) -> activity.startActivityForResult(which == 0
						? new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
						: new Intent(MediaStore.ACTION_IMAGE_CAPTURE), which));
	}

	@Override
	public AlertDialog show() {
		isShowDialogChoosePhoto = true;
		return super.show();
	}
}
