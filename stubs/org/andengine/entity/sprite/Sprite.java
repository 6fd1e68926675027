// Stand-in for AndEngine's Sprite.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
	private final TextureRegion mTextureRegion;
	private boolean mFlippedVertical, mFlippedHorizontal;

	public Sprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion,
				  VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
		mTextureRegion = pTextureRegion;
	}

	public TextureRegion getTextureRegion() { return mTextureRegion; }
	public boolean isFlippedVertical() { return mFlippedVertical; }
	public boolean isFlippedHorizontal() { return mFlippedHorizontal; }
	public void setFlippedVertical(boolean pFlipped) { mFlippedVertical = pFlipped; }
	public void setFlippedHorizontal(boolean pFlipped) { mFlippedHorizontal = pFlipped; }
}
