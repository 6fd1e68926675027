/*
 * Actions of the editor's top and bottom bars; the six bottom actions receive the tapped button so
 * its selection can be updated.
 */
package com.dorleto.happybirthdayphotoframes.ui.interfaces;

import android.widget.RelativeLayout;

public interface OnLayoutBottom {
	void onFrame(RelativeLayout relativeLayout);

	void onSticker(RelativeLayout relativeLayout);

	void onFilter(RelativeLayout relativeLayout);

	void onText(RelativeLayout relativeLayout);

	void onSave(RelativeLayout relativeLayout);

	void onShare(RelativeLayout relativeLayout);

	void onMore();

	void onBack();
}
