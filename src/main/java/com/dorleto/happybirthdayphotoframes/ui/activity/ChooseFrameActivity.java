/*
 * Shows each image in the frames asset folder as a tappable thumbnail and opens MainActivity with
 * the tapped index in the indexFrameCurrent extra.
 */
package com.dorleto.happybirthdayphotoframes.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dorleto.happybirthdayphotoframes.ui.components.ManagerViewList;

public class ChooseFrameActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An index of -1 leaves no thumbnail selected.
		new ManagerViewList(this, setContentList(), "frames", -1) {
			@Override
			public void onItemClick(int index) {
				Intent intent = new Intent(ChooseFrameActivity.this, MainActivity.class);
				intent.putExtra("indexFrameCurrent", index);
				startActivity(intent);
			}
		};
	}
}
