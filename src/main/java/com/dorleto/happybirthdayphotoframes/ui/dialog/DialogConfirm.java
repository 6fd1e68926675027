/*
 * Asks whether to leave unsaved work; Yes finishes the activity, No just closes the dialog.
 */
package com.dorleto.happybirthdayphotoframes.ui.dialog;

import android.app.*;

public class DialogConfirm extends AlertDialog.Builder {

	public DialogConfirm(Activity activity) {
		super(activity);
		setMessage("Exit without saving?").setNegativeButton("No", null)
				.setPositiveButton("Yes", (dialogInterface, which) -> activity.finish());
	}
}
