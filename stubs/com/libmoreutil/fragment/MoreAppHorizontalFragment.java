// Plain stand-in for the promotion library's more-app strip.
package com.libmoreutil.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.*;
import android.widget.*;

import mylibsutil.myinterface.IHandler;

/**
 * Shows only a row with a fixed MORE APPS label, colored by setColor if called before
 * onCreateView, then runs the handler.
 */
public class MoreAppHorizontalFragment extends Fragment {
	private IHandler onViewCreated;
	private int color;
	private LinearLayout mRootView;
	private TextView mTextMoreFrame;

	public static MoreAppHorizontalFragment newInstance(IHandler onViewCreated) {
		MoreAppHorizontalFragment fragment = new MoreAppHorizontalFragment();
		fragment.onViewCreated = onViewCreated;
		return fragment;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public TextView getmTextMoreFrame() { return mTextMoreFrame; }
	public LinearLayout getmRootView() { return mRootView; }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = new LinearLayout(getActivity());
		mRootView.setBackgroundColor(color);
		mTextMoreFrame = new TextView(getActivity());
		mTextMoreFrame.setText("MORE APPS");
		mRootView.addView(mTextMoreFrame);
		return mRootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		onViewCreated.doWork();
	}
}
