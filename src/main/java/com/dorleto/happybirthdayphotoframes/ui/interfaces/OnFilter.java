/*
 * Receives the tapped filter's index, or -1 for no filter.
 */
package com.dorleto.happybirthdayphotoframes.ui.interfaces;

public interface OnFilter {
	void onItemFilterClick(int index);
}
