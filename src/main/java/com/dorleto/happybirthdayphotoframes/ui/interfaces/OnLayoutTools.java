/*
 * Tool bar actions; zoom and rotate get the masked touch action, onShowHide the bar's new
 * visibility.
 */
package com.dorleto.happybirthdayphotoframes.ui.interfaces;

public interface OnLayoutTools {
	void onFlipV();

	void onFlipH();

	void onZoomIn(int action);

	void onZoomOut(int action);

	void onRotateL(int action);

	void onRotateR(int action);

	void onShowHide(int visible);
}
