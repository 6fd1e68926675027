/*
 * Callbacks that hand a sprite and an int type to the tools, or report that it was deleted.
 */
package com.dorleto.happybirthdayphotoframes.ui.interfaces;

import org.andengine.entity.sprite.Sprite;

public interface OnSetSpriteForTools {
	void onSetSpriteForTools(Sprite mSprite, int type);

	void onDeleteSprite();
}
