/*
 * Wires the sprite tool bar: flip and done buttons act on click, while zoom and rotate buttons
 * report raw touch actions so the listener can repeat the step while a button is held. The context
 * must implement OnLayoutTools, and findID must run before any visibility change.
 */
package com.dorleto.happybirthdayphotoframes.ui.components;

import android.content.Context;
import android.view.*;

import com.dorleto.happybirthdayphotoframes.R;
import com.dorleto.happybirthdayphotoframes.ui.interfaces.OnLayoutTools;

public class ManagerViewTools implements View.OnClickListener, View.OnTouchListener {
	Context context;
	OnLayoutTools onLayoutTools;
	View layoutTools;

	public ManagerViewTools(Context context) {
		this.context = context;
		onLayoutTools = (OnLayoutTools) context;
	}

	public void findID(View view) {
		layoutTools = view.findViewById(R.id.layoutTools);
		for (int id : new int[]{R.id.btnFlipV, R.id.btnFlipH, R.id.btnToolsDone}) {
			view.findViewById(id).setOnClickListener(this);
		}
		for (int id : new int[]{R.id.btnZoomIn, R.id.btnZoomOut, R.id.btnRotateL, R.id.btnRotateR}) {
			view.findViewById(id).setOnTouchListener(this);
		}
	}

	/**
	 * Fades the bar to the requested visibility and then tells the listener the new value.
	 */
	public void setVisibleLayoutTools(int visible, boolean isAnimation, int type) {
		ManagerViewTopBottom.setVisible(context, layoutTools, visible, isAnimation);
		onLayoutTools.onShowHide(visible);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnFlipV: onLayoutTools.onFlipV(); break;
			case R.id.btnFlipH: onLayoutTools.onFlipH(); break;
			case R.id.btnToolsDone: setVisibleLayoutTools(View.GONE, true, -1); break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The masked action drops the pointer index bits, so it compares directly with
		// MotionEvent's DOWN, UP, MOVE and CANCEL constants.
		int action = event.getActionMasked();
		switch (v.getId()) {
			case R.id.btnZoomIn: onLayoutTools.onZoomIn(action); break;
			case R.id.btnZoomOut: onLayoutTools.onZoomOut(action); break;
			case R.id.btnRotateL: onLayoutTools.onRotateL(action); break;
			case R.id.btnRotateR: onLayoutTools.onRotateR(action); break;
		}
		// Returning false lets the button still handle the touch itself, such as showing its
		// pressed state.
		return false;
	}
}
