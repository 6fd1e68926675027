/*
 * Result of a screen capture: the saved file's path, or failure.
 */
package com.dorleto.happybirthdayphotoframes.ui.interfaces;

public interface OnCapture {
	void onSuccess(String pathFile);

	void onFail();
}
