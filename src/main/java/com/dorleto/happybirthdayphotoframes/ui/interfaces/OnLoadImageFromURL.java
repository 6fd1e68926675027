/*
 * Result of loading an image from a URL: the decoded bitmap, or failure.
 */
package com.dorleto.happybirthdayphotoframes.ui.interfaces;

import android.graphics.Bitmap;

public interface OnLoadImageFromURL {
	void onCompleted(Bitmap mBitmap);

	void onFail();
}
