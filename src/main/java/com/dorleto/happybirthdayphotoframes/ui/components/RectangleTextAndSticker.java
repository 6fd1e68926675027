/*
 * Layer on the scene holding text and sticker sprites the user can drag, select and delete. A
 * selection border and a delete button follow the selected sprite, and each selection is reported
 * to OnSetSpriteForTools so the tool bar can act on it. onLoadResource must run before onAttach,
 * which creates the border and button, and both before addItem. Dragging marks MainActivity.isSave
 * false.
 */
package com.dorleto.happybirthdayphotoframes.ui.components;

import android.content.Context;
import android.graphics.Bitmap;

import com.dorleto.happybirthdayphotoframes.ui.activity.MainActivity;
import com.dorleto.happybirthdayphotoframes.ui.interfaces.OnSetSpriteForTools;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import base.libs.andengine.BaseGame;

public class RectangleTextAndSticker extends RectangleBaseClipping {
	/**
	 * Side of the delete button in scene units; the button is centred on the selected sprite's
	 * top-right corner.
	 */
	static final float SIZE_DELETE = 40;
	BaseGame game;
	VertexBufferObjectManager mVertexBufferObjectManager;
	OnSetSpriteForTools onSetSpriteForTools;
	Bitmap bitmapDelete;
	Rectangle rectangleBorder;
	Sprite btnDelete;
	Sprite spriteSelected;

	public RectangleTextAndSticker(Context context, float pX, float pY, float pWidth, float pHeight,
								   VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		game = (BaseGame) context;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public void setOnSetSpriteForTools(OnSetSpriteForTools onSetSpriteForTools) {
		this.onSetSpriteForTools = onSetSpriteForTools;
	}

	public void onLoadResource() {
		bitmapDelete = MyFile.getBitmapFromAsset(game, "delete.png");
	}

	public void onAttach() {
		rectangleBorder = new Rectangle(0, 0, 0, 0, mVertexBufferObjectManager);
		attachChild(rectangleBorder);
		// Lifting a finger on the button deletes the current selection.
		btnDelete = new Sprite(0, 0, SIZE_DELETE, SIZE_DELETE, bitmapDelete, mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					deleteSelected();
				}
				return true;
			}
		};
		attachChild(btnDelete);
		hideRectangBorderAndButtonDeleted();
	}

	public void addItem(Bitmap bitmap, final int type) {
		// Shrinks the item to at most half the layer's width but never enlarges it. Example: a
		// layer 800 wide and a bitmap 600 wide give scale min(1, 400/600) = 0.667 and a 400-wide
		// sprite; a 200-wide bitmap keeps scale 1. The item is then centred.
		float scale = Math.min(1, getWidth() / 2 / bitmap.getWidth());
		float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
		Sprite item = new Sprite((getWidth() - w) / 2, (getHeight() - h) / 2, w, h, bitmap, mVertexBufferObjectManager) {
			// Scene coordinates of the previous touch event, used to turn each move into a delta.
			float lastX, lastY;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					select(this, type);
				} else if (pSceneTouchEvent.isActionMove()) {
					// Moves by how far the finger travelled since the last event, redraws the
					// border and marks the picture unsaved.
					setPosition(getX() + pSceneTouchEvent.getX() - lastX, getY() + pSceneTouchEvent.getY() - lastY);
					showBorderAndButtonDeleted();
					MainActivity.isSave = false;
				}
				// Stored on every event, down included, so the first move's delta starts from the
				// touch point.
				lastX = pSceneTouchEvent.getX();
				lastY = pSceneTouchEvent.getY();
				return true;
			}
		};
		attachChild(item);
		game.mainScene.registerTouchArea(item);
		select(item, type);
	}

	void select(Sprite sprite, int type) {
		// Makes the sprite the selection, moves the border and button onto it and hands it with
		// its type to the tools listener.
		spriteSelected = sprite;
		showBorderAndButtonDeleted();
		onSetSpriteForTools.onSetSpriteForTools(sprite, type);
	}

	void showBorderAndButtonDeleted() {
		Sprite s = spriteSelected;
		// The border sits 2 units outside the sprite on every side, hence 4 added to each size.
		rectangleBorder.setPosition(s.getX() - 2, s.getY() - 2);
		rectangleBorder.setSize(s.getWidth() + 4, s.getHeight() + 4);
		rectangleBorder.setVisible(true);
		btnDelete.setPosition(s.getX() + s.getWidth() - SIZE_DELETE / 2, s.getY() - SIZE_DELETE / 2);
		btnDelete.setVisible(true);
		attachChild(btnDelete);
		Scene scene = game.mainScene;
		// Unregistering first keeps the button from being listed twice as a touch area.
		scene.unregisterTouchArea(btnDelete);
		scene.registerTouchArea(btnDelete);
	}

	/**
	 * Removes the selected sprite from the layer and from the touch areas, then hides the border
	 * and button; needs a current selection.
	 */
	void deleteSelected() {
		spriteSelected.detachSelf();
		game.mainScene.unregisterTouchArea(spriteSelected);
		spriteSelected = null;
		hideRectangBorderAndButtonDeleted();
		onSetSpriteForTools.onDeleteSprite();
	}

	public void hideRectangBorderAndButtonDeleted() {
		rectangleBorder.setVisible(false);
		btnDelete.setVisible(false);
	}
}
