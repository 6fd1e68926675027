/*
 * Base for thumbnail pickers: fills a LinearLayout with one square button per asset in a folder
 * and forwards taps to onItemClick with the item's position.
 */
package com.dorleto.happybirthdayphotoframes.ui.components;

import android.content.Context;
import android.widget.*;

import com.dorleto.happybirthdayphotoframes.R;

import java.io.IOException;

import mylibsutil.util.*;

public abstract class ManagerViewList {
	protected Context context;

	public ManagerViewList(Context context, LinearLayout list, String folder, int indexSelected) {
		this.context = context;
		// 80 dp in pixels, used as both width and height of each item.
		int size = (int) ExtraUtils.convertDpToPixel(80, context);
		try {
			// Only the entry count is used, so files must be named 0.png, 1.png and so on without
			// gaps, since item i loads folder/i.png.
			int count = context.getAssets().list(folder).length;
			for (int i = 0; i < count; i++) {
				final int index = i;
				ImageView item = new ImageView(context);
				item.setImageBitmap(MyFile.getBitmapFromAsset(context, folder + "/" + i + ".png"));
				item.setBackgroundResource(R.drawable.bg_button);
				// An index of -1, or any value outside 0 to count-1, selects nothing.
				item.setSelected(i == indexSelected);
				item.setOnClickListener(v -> onItemClick(index));
				list.addView(item, new LinearLayout.LayoutParams(size, size));
			}
		} catch (IOException e) {
			L.e("list " + folder + ": " + e);
		}
	}

	public abstract void onItemClick(int index);
}
