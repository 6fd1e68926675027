package com.dorleto.happybirthdayphotoframes;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorleto.happybirthdayphotoframes.ui.dialog.DialogChoosePhoto;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import dg.admob.AdmobAds;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@Before
	public void resetStatics() {
		AdmobAds.getInstance().countAds = 0;
		DialogChoosePhoto.isShowDialogChoosePhoto = false;
	}

	/** Runs the main looper until done, or until the time is up. */
	public static boolean waitFor(BooleanSupplier done, long millis) throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) {
			idle();
		}
		return done.getAsBoolean();
	}

	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		assertTrue(waitFor(done, 5000));
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	public static void click(View view) {
		assertTrue(view.performClick());
		idle();
	}

	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
