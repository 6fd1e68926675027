// Stand-in for AndEngine's texture regions: holds the bitmap that a texture would be made from.
package org.andengine.opengl.texture.region;

import android.graphics.Bitmap;

public class TextureRegion {
	private final Bitmap mBitmap;

	public TextureRegion(Bitmap pBitmap) {
		mBitmap = pBitmap;
	}

	public Bitmap getBitmap() { return mBitmap; }
}
