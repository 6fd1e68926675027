/*
 * Controls the centre panel that shows one of three pickers, frames, stickers or filters, each
 * paired by position with a bottom-bar button in BUTTONS. findID finds the panels and builds the
 * three lists; setVisibleLayoutCenter with a button toggles the matching panel, and the int
 * overload shows or hides the whole centre with an optional fade and tells the listener when it
 * hides.
 */
package com.dorleto.happybirthdayphotoframes.ui.components;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.*;

import com.dorleto.happybirthdayphotoframes.R;
import com.dorleto.happybirthdayphotoframes.ui.activity.MainActivity;
import com.dorleto.happybirthdayphotoframes.ui.interfaces.OnManagerViewCenter;

public class ManagerViewCenter {
	/**
	 * Order must match panels in findID: BUTTONS[i] opens panels[i].
	 */
	static final int[] BUTTONS = {R.id.btnFrame, R.id.btnSticker, R.id.btnFilter};
	Context context;
	OnManagerViewCenter onManagerViewCenter;
	View layoutCenter;
	View[] panels;
	public ManagerViewListFrames managerViewListFrames;
	public ManagerViewListFilter managerViewListFilter;

	public ManagerViewCenter(Context context) {
		this.context = context;
	}

	public void findID(View view, int indexFrameCurrent) {
		layoutCenter = view.findViewById(R.id.layoutCenter);
		panels = new View[]{view.findViewById(R.id.layoutFrames), view.findViewById(R.id.layoutStickers),
				view.findViewById(R.id.layoutFilter)};
		managerViewListFrames = new ManagerViewListFrames(context, view.findViewById(R.id.listFrames), indexFrameCurrent);
		managerViewListFilter = new ManagerViewListFilter(context, view);
		// Sticker taps load stickers/<index>.png and pass it to MainActivity, so the context must
		// be that activity.
		new ManagerViewList(context, view.findViewById(R.id.listStickers), "stickers", -1) {
			@Override
			public void onItemClick(int index) {
				((MainActivity) context).onStickerEmoticonClick(MyFile.getBitmapFromAsset(context, "stickers/" + index + ".png"));
			}
		};
	}

	public void setOnManagerViewCenter(OnManagerViewCenter onManagerViewCenter) {
		this.onManagerViewCenter = onManagerViewCenter;
	}

	/**
	 * Tapping a button shows its panel, or hides it if it was already showing. Example: with the
	 * frames panel open, tapping btnFrame gives show false for all three, so the centre goes GONE;
	 * tapping btnSticker instead shows stickers and hides frames. A null argument hides
	 * everything. Returns the centre's new visibility.
	 */
	public int setVisibleLayoutCenter(RelativeLayout relativeLayout) {
		int visible = View.GONE;
		for (int i = 0; i < panels.length; i++) {
			boolean show = relativeLayout != null && relativeLayout.getId() == BUTTONS[i]
					&& !(isVisible() && panels[i].getVisibility() == View.VISIBLE);
			panels[i].setVisibility(show ? View.VISIBLE : View.GONE);
			if (show) {
				visible = View.VISIBLE;
			}
		}
		layoutCenter.setVisibility(visible);
		return visible;
	}

	public void setVisibleLayoutCenter(int visible, boolean isAnimation) {
		((Activity) context).runOnUiThread(() -> {
			ManagerViewTopBottom.setVisible(context, layoutCenter, visible, isAnimation);
			if (visible != View.VISIBLE) {
				onManagerViewCenter.onHideViewCenter();
			}
		});
	}

	public boolean isVisible() {
		return layoutCenter.getVisibility() == View.VISIBLE;
	}
}
