package com.dorleto.happybirthdayphotoframes.ui.dialog;

import android.app.*;

public class DialogConfirm extends AlertDialog.Builder {

	public DialogConfirm(Activity activity) {
		super(activity);
		setMessage("Your photo is not saved. Exit anyway?").setNegativeButton("No", null)
				.setPositiveButton("Yes", (dialogInterface, which) -> activity.finish());
	}
}
