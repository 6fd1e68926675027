/*
 * Shared base for the Robolectric tests. It starts the stub server once per test class. Its static
 * helpers run the main looper in 20 ms steps and poll a condition until it holds. They also click
 * views and dialog buttons and read the intents the app started, so subclasses can drive
 * asynchronous screens step by step.
 */
package com.dorleto.happybirthdayphotoframes;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	/**
	 * Runs at most millis/20 rounds: 5000 gives 250 rounds, and 400 gives 20. Each round idles the
	 * main looper 20 ms and then sleeps 20 ms of real time, so background threads can progress
	 * too. The condition is checked once more after the loop and that result is returned. A value
	 * below 20 runs no round.
	 */
	public static boolean waitFor(BooleanSupplier done, long millis) throws InterruptedException {
		for (long i = 0; i < millis / 20 && !done.getAsBoolean(); i++) {
			idle();
			Thread.sleep(20);
		}
		return done.getAsBoolean();
	}

	/**
	 * Fails the test if the condition is still false after about 5 seconds.
	 */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		assertTrue(waitFor(done, 5000));
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	/**
	 * performClick returns true only when a click listener handled the click, so a view without a
	 * listener fails the test.
	 */
	public static void click(View view) {
		assertTrue(view.performClick());
		idle();
	}

	public static void clickDialog(int button) {
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(button));
	}

	/**
	 * Takes the next intent from the application's queue of started activities, so each call
	 * returns a later one.
	 */
	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Assumes the content view's first child is a ViewGroup whose own first child is the list
	 * being counted.
	 */
	public static ViewGroup list(Activity activity) {
		return (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
	}
}
