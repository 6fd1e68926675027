// Stand-in for AndEngine's Sprite: shows a bitmap.
package org.andengine.entity.sprite;

import android.graphics.Bitmap;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
	private final Bitmap mBitmap;
	private boolean mFlippedVertical, mFlippedHorizontal;

	/**
	 * Takes a bitmap instead of AndEngine's texture region, and the buffer manager is ignored.
	 */
	public Sprite(float pX, float pY, float pWidth, float pHeight, Bitmap pBitmap,
				  VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
		mBitmap = pBitmap;
	}

	public Bitmap getBitmap() { return mBitmap; }
	public boolean isFlippedVertical() { return mFlippedVertical; }
	public boolean isFlippedHorizontal() { return mFlippedHorizontal; }
	public void setFlippedVertical(boolean pFlipped) { mFlippedVertical = pFlipped; }
	public void setFlippedHorizontal(boolean pFlipped) { mFlippedHorizontal = pFlipped; }
}
