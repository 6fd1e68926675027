/*
 * Wires the editor's top and bottom bars: back, more and six bottom buttons forward clicks to the
 * context as OnLayoutBottom, and findID also creates the tool bar manager. It stores the bars'
 * layout heights in static fields for other code to read, keeps at most one bottom button
 * selected, and provides the fade helper the centre and tool bars share.
 */
package com.dorleto.happybirthdayphotoframes.ui.components;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.dorleto.happybirthdayphotoframes.R;
import com.dorleto.happybirthdayphotoframes.ui.interfaces.OnLayoutBottom;

public class ManagerViewTopBottom implements View.OnClickListener {
	/**
	 * Layout-param heights of the top and bottom bars, set by findID and 0 until it runs.
	 */
	public static int PHEIGHT_TOP, PHEIGHT_BOTTOM;
	Context context;
	OnLayoutBottom onLayoutBottom;
	View layoutBottom;
	RelativeLayout[] btnBottom;
	public ManagerViewTools managerViewTools;

	public ManagerViewTopBottom(Context context) {
		this.context = context;
		onLayoutBottom = (OnLayoutBottom) context;
	}

	public void findID(View view) {
		layoutBottom = view.findViewById(R.id.layoutBottom);
		PHEIGHT_TOP = view.findViewById(R.id.layoutTop).getLayoutParams().height;
		PHEIGHT_BOTTOM = layoutBottom.getLayoutParams().height;
		view.findViewById(R.id.btnBack).setOnClickListener(this);
		view.findViewById(R.id.btnMore).setOnClickListener(this);
		// btnBottom follows this order; setBtnBottomSelected walks all six entries.
		int[] ids = {R.id.btnFrame, R.id.btnSticker, R.id.btnFilter, R.id.btnText, R.id.btnSave, R.id.btnShare};
		btnBottom = new RelativeLayout[ids.length];
		for (int i = 0; i < ids.length; i++) {
			btnBottom[i] = view.findViewById(ids[i]);
			btnBottom[i].setOnClickListener(this);
		}
		managerViewTools = new ManagerViewTools(context);
		managerViewTools.findID(view);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnBack: onLayoutBottom.onBack(); break;
			case R.id.btnMore: onLayoutBottom.onMore(); break;
			case R.id.btnFrame: onLayoutBottom.onFrame((RelativeLayout) v); break;
			case R.id.btnSticker: onLayoutBottom.onSticker((RelativeLayout) v); break;
			case R.id.btnFilter: onLayoutBottom.onFilter((RelativeLayout) v); break;
			case R.id.btnText: onLayoutBottom.onText((RelativeLayout) v); break;
			case R.id.btnSave: onLayoutBottom.onSave((RelativeLayout) v); break;
			case R.id.btnShare: onLayoutBottom.onShare((RelativeLayout) v); break;
		}
	}

	/**
	 * Selects only the given button, and only when visible is VISIBLE; GONE or a null button
	 * clears every selection.
	 */
	public void setBtnBottomSelected(RelativeLayout relativeLayout, int visible) {
		for (RelativeLayout button : btnBottom) {
			button.setSelected(button == relativeLayout && visible == View.VISIBLE);
		}
	}

	public void setVisibleLayoutBottom(int visible, boolean isAnimation) {
		setVisible(context, layoutBottom, visible, isAnimation);
	}

	/**
	 * Fades only when asked and only if the visibility actually changes, so a repeated call with
	 * the same value replays nothing; the new visibility is applied at once either way.
	 */
	static void setVisible(Context context, View view, int visible, boolean isAnimation) {
		if (isAnimation && view.getVisibility() != visible) {
			view.startAnimation(AnimationUtils.loadAnimation(context, visible == View.VISIBLE ? R.anim.abc_fade_in : R.anim.abc_fade_out));
		}
		view.setVisibility(visible);
	}
}
