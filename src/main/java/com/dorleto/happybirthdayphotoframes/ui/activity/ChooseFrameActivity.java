package com.dorleto.happybirthdayphotoframes.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.*;

import com.dorleto.happybirthdayphotoframes.ui.components.ManagerViewList;

public class ChooseFrameActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout listFrames = new LinearLayout(this);
		listFrames.setOrientation(LinearLayout.VERTICAL);
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(listFrames);
		setContentView(scrollView);

		new ManagerViewList(this, listFrames, "frames", -1) {
			@Override
			public void onItemClick(int index) {
				Intent intent = new Intent(ChooseFrameActivity.this, MainActivity.class);
				intent.putExtra("indexFrameCurrent", index);
				startActivity(intent);
			}
		};
	}
}
