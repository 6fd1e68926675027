/*
 * Array adapter that shows each MoreApp item as a single line of text holding its name.
 */
package com.dorleto.happybirthdayphotoframes.ui.adapter;

import android.content.Context;
import android.view.*;
import android.widget.*;

import com.bazooka.networklibs.core.model.MoreApp;

import java.util.List;

public class ListAppMenuAdapter extends ArrayAdapter<MoreApp> {

	public ListAppMenuAdapter(Context context, List<MoreApp> data) {
		super(context, android.R.layout.simple_list_item_1, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the platform's one-TextView row and replaces its text, which otherwise comes from
		// the item's toString.
		TextView view = (TextView) super.getView(position, convertView, parent);
		view.setText(getItem(position).getName());
		return view;
	}
}
