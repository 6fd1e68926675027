// Stand-in for AndEngine's TextureRegion: holds a bitmap.
package org.andengine.opengl.texture.region;

import android.graphics.Bitmap;

public class TextureRegion {
	private final Bitmap mBitmap;

	public TextureRegion(Bitmap pBitmap) {
		mBitmap = pBitmap;
	}

	public Bitmap getBitmap() { return mBitmap; }
}
