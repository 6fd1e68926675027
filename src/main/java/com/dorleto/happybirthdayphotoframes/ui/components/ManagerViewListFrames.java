/*
 * Frame picker that marks the current frame as selected and passes taps to an OnFrame listener,
 * which setOnFrame must set before the first tap.
 */
package com.dorleto.happybirthdayphotoframes.ui.components;

import android.content.Context;
import android.widget.LinearLayout;

import com.dorleto.happybirthdayphotoframes.ui.interfaces.OnFrame;

public class ManagerViewListFrames extends ManagerViewList {
	OnFrame onFrame;

	public ManagerViewListFrames(Context context, LinearLayout list, int indexFrameCurrent) {
		// Highlights the thumbnail at indexFrameCurrent.
		super(context, list, "frames", indexFrameCurrent);
	}

	public void setOnFrame(OnFrame onFrame) {
		this.onFrame = onFrame;
	}

	@Override
	public void onItemClick(int index) {
		onFrame.onItemFrameClick(index);
	}
}
