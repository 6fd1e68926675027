/*
 * Two callbacks, one to hide the center view and one to change the photo.
 */
package com.dorleto.happybirthdayphotoframes.ui.interfaces;

public interface OnManagerViewCenter {
	void onHideViewCenter();

	void onChangePhoto();
}
