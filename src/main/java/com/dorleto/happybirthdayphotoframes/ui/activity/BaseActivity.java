/*
 * Base activity with helpers for showing fragments and dialogs, a Retrofit client for the server,
 * and a scrolling vertical list used as the whole content view.
 */
package com.dorleto.happybirthdayphotoframes.ui.activity;

import android.app.*;
import android.widget.*;

import com.bazooka.networklibs.core.network.WebService;
import com.dorleto.happybirthdayphotoframes.AppConst;

import java.util.Locale;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseActivity extends Activity {

	public enum BackStack {
		NONE
	}

	/**
	 * Replaces whatever fragment is in the container; no back-stack entry is added whatever
	 * backStack is passed.
	 */
	public void addFragment(int containerViewId, Fragment fragment, BackStack backStack) {
		getFragmentManager().beginTransaction().replace(containerViewId, fragment).commit();
	}

	public void showDialog(DialogFragment dialogFragment) {
		dialogFragment.show(getFragmentManager(), dialogFragment.getClass().getSimpleName());
	}

	/**
	 * Builds a new Retrofit client on every call; the trailing slash is needed for Retrofit to
	 * accept URL_SERVER as a base URL.
	 */
	public WebService getWebService() {
		return new Retrofit.Builder().baseUrl(AppConst.URL_SERVER + "/")
				.addConverterFactory(GsonConverterFactory.create()).build().create(WebService.class);
	}

	/**
	 * Wraps a vertical LinearLayout in a ScrollView, makes that the content view, and returns the
	 * inner layout for callers to fill.
	 */
	LinearLayout setContentList() {
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(list);
		setContentView(scrollView);
		return list;
	}

	public String getLocale() {
		return Locale.getDefault().getLanguage();
	}
}
