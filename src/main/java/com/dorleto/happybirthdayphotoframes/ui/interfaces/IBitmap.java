/*
 * Callback that receives a finished bitmap, which may be null.
 */
package com.dorleto.happybirthdayphotoframes.ui.interfaces;

import android.graphics.Bitmap;

public interface IBitmap {
	void onCompleted(Bitmap mBitmap);
}
