/*
 * AndEngine rectangle that overrides containsChild to answer with its own contains test for the
 * given point.
 */
package com.dorleto.happybirthdayphotoframes.ui.components;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RectangleBaseClipping extends Rectangle {

	public RectangleBaseClipping(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
	}

	@Override
	protected boolean containsChild(float pX, float pY) {
		return contains(pX, pY);
	}
}
