/*
 * Repeats a zoom or rotate step on a sprite while a button is held: a press runs the step at once
 * and then every 50 ms on the main looper, and any later action other than move stops it.
 */
package com.dorleto.happybirthdayphotoframes.ui.components;

import android.content.Context;
import android.os.*;
import android.view.MotionEvent;

import org.andengine.entity.sprite.Sprite;

public class HandlerTools {
	static final long REPEAT_MS = 50;
	Handler handler = new Handler(Looper.getMainLooper());
	Runnable repeat;

	public void zoom(Context context, Sprite sprite, int type, int action, float step) {
		repeat(action, () -> sprite.setScale(sprite.getScaleX() + step));
	}

	public void rotate(Context context, Sprite sprite, int type, int action, float step) {
		repeat(action, () -> sprite.setRotation(sprite.getRotation() + step));
	}

	/**
	 * Each call first removes the stored runnable, so only one loop runs at a time; a move leaves
	 * the running loop as it is.
	 */
	void repeat(int action, Runnable step) {
		if (action == MotionEvent.ACTION_MOVE) {
			return;
		}
		handler.removeCallbacks(repeat);
		if (action == MotionEvent.ACTION_DOWN) {
			repeat = new Runnable() {
				@Override
				public void run() {
					step.run();
					handler.postDelayed(this, REPEAT_MS);
				}
			};
			repeat.run();
		}
	}
}
