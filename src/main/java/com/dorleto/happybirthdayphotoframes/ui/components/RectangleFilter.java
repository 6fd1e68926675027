/*
 * Frame rectangle for a filter overlay whose sprite alpha follows the filter seek bar. A new photo
 * takes the current alpha at once, and updateAlpha runs again whenever the bar moves; both lock
 * the same monitor as the base class's photo swap.
 */
package com.dorleto.happybirthdayphotoframes.ui.components;

import android.content.Context;
import android.graphics.Bitmap;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RectangleFilter extends RectangleFrame {
	ManagerViewListFilter managerViewListFilter;

	public RectangleFilter(Context context, ManagerViewListFilter managerViewListFilter, float pX, float pY, float pWidth,
						   float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(context, pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		this.managerViewListFilter = managerViewListFilter;
	}

	@Override
	synchronized void setPhoto(Bitmap bitmap) {
		super.setPhoto(bitmap);
		updateAlpha();
	}

	public synchronized void updateAlpha() {
		if (mSprite != null) {
			mSprite.setAlpha(managerViewListFilter.getAlphaFilter());
		}
	}
}
