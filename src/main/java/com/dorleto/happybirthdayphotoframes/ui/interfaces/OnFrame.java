/*
 * Receives the position of the frame thumbnail the user tapped.
 */
package com.dorleto.happybirthdayphotoframes.ui.interfaces;

public interface OnFrame {
	void onItemFrameClick(int index);
}
