// Plain stand-in for the promotion library's exit dialog.
package com.libmoreutil.fragment;

import android.app.*;
import android.os.Bundle;

/**
 * An AlertDialog whose Exit and Cancel buttons call the listener set beforehand.
 */
public class MoreAppSuggestDialog extends DialogFragment {
	public interface OnClickDialog {
		void onExit();

		void onCancel();
	}

	private OnClickDialog listener;

	public static MoreAppSuggestDialog newInstance() {
		return new MoreAppSuggestDialog();
	}

	public void setListener(OnClickDialog listener) {
		this.listener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity()).setMessage("Exit the app?")
				.setPositiveButton("Exit", (dialog, which) -> listener.onExit())
				.setNegativeButton("Cancel", (dialog, which) -> listener.onCancel()).create();
	}
}
