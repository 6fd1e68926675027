/*
 * Application subclass that hands its context to UtilLib once, at process start.
 */
package com.dorleto.happybirthdayphotoframes;

import android.app.Application;

import mylibsutil.util.UtilLib;

public class App extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		UtilLib.getInstance().init(this);
	}
}
