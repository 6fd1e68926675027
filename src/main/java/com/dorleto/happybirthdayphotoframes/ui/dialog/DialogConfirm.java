package com.dorleto.happybirthdayphotoframes.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

public class DialogConfirm {
	AlertDialog dialog;

	public DialogConfirm(Activity activity) {
		dialog = new AlertDialog.Builder(activity).setMessage("Your photo is not saved. Exit anyway?")
				.setPositiveButton("Yes", (dialogInterface, which) -> activity.finish())
				.setNegativeButton("No", null).create();
	}

	public void show() {
		dialog.show();
	}
}
