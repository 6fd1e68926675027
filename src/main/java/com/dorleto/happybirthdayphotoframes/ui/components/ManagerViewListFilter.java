/*
 * Filter picker with a seek bar for filter strength: taps go to the context as OnFilter, and every
 * progress change makes the attached RectangleFilter recompute its alpha. setRectangleFilter must
 * be called before the seek bar first moves.
 */
package com.dorleto.happybirthdayphotoframes.ui.components;

import android.content.Context;
import android.view.View;
import android.widget.*;

import com.dorleto.happybirthdayphotoframes.R;
import com.dorleto.happybirthdayphotoframes.ui.interfaces.OnFilter;

public class ManagerViewListFilter extends ManagerViewList implements SeekBar.OnSeekBarChangeListener {
	SeekBar seekbarFilter;
	RectangleFilter rectangleFilter;

	public ManagerViewListFilter(Context context, View view) {
		super(context, view.findViewById(R.id.listFilter), "filters", -1);
		seekbarFilter = view.findViewById(R.id.seekbarFilter);
		seekbarFilter.setOnSeekBarChangeListener(this);
		// The no-filter button reports -1, which no list position can be.
		view.findViewById(R.id.btnNoFilter).setOnClickListener(v -> onItemClick(-1));
	}

	@Override
	public void onItemClick(int index) {
		((OnFilter) context).onItemFilterClick(index);
	}

	public void setRectangleFilter(RectangleFilter rectangleFilter) {
		this.rectangleFilter = rectangleFilter;
	}

	public void showLayoutSeekbar() {
		seekbarFilter.setVisibility(View.VISIBLE);
	}

	public void hideLayoutSeekbar() {
		seekbarFilter.setVisibility(View.GONE);
	}

	/**
	 * Progress as a fraction of max, from 0 to 1; for example 30 of 100 gives 0.3.
	 */
	public float getAlphaFilter() {
		return seekbarFilter.getProgress() / (float) seekbarFilter.getMax();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		rectangleFilter.updateAlpha();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
