// Stand-in for AndEngine's Entity (not served); draws nothing.
package org.andengine.entity;

import org.andengine.input.touch.TouchEvent;

import java.util.*;

public class Entity {
	protected float mX, mY, mWidth, mHeight;
	private float mScale = 1, mRotation, mAlpha = 1;
	private boolean mVisible = true;
	private Entity mParent;
	private final List<Entity> mChildren = new ArrayList<>();

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public float getScaleX() { return mScale; }
	public float getRotation() { return mRotation; }
	public float getAlpha() { return mAlpha; }
	public boolean isVisible() { return mVisible; }
	public Entity getParent() { return mParent; }

	public void setPosition(float pX, float pY) { mX = pX; mY = pY; }
	public void setSize(float pWidth, float pHeight) { mWidth = pWidth; mHeight = pHeight; }
	public void setScale(float pScale) { mScale = pScale; }
	public void setRotation(float pRotation) { mRotation = pRotation; }
	public void setAlpha(float pAlpha) { mAlpha = pAlpha; }
	public void setVisible(boolean pVisible) { mVisible = pVisible; }

	/**
	 * Unlike AndEngine, which throws when the entity already has a parent, this stub first
	 * detaches it from that parent.
	 */
	public void attachChild(Entity pEntity) {
		pEntity.detachSelf();
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public boolean detachChild(Entity pEntity) {
		pEntity.mParent = null;
		return mChildren.remove(pEntity);
	}

	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public int getChildCount() { return mChildren.size(); }
	public Entity getChildByIndex(int pIndex) { return mChildren.get(pIndex); }

	public float getSceneX() { return mParent == null ? mX : mParent.getSceneX() + mX; }
	public float getSceneY() { return mParent == null ? mY : mParent.getSceneY() + mY; }

	/**
	 * Only parent offsets are summed; scale and rotation, which AndEngine applies when testing a
	 * point, are ignored here.
	 */
	public boolean contains(float pX, float pY) {
		float x = getSceneX(), y = getSceneY();
		return pX >= x && pX <= x + mWidth && pY >= y && pY <= y + mHeight && (mParent == null || mParent.containsChild(pX, pY));
	}

	protected boolean containsChild(float pX, float pY) {
		return mParent == null || mParent.containsChild(pX, pY);
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
