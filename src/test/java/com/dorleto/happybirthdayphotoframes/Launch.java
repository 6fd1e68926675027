package com.dorleto.happybirthdayphotoframes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The README's start: opens the manifest's launcher activity with the stand-in server up and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		StubServer.start();
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		AppTestBase.waitFor(() -> false, 2000);
		print(activity.getWindow().getDecorView(), "");
	}

	static void print(View view, String indent) {
		String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
		System.out.println(indent + view.getClass().getSimpleName() + " " + id + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getCount(); i++) {
				print(list.getAdapter().getView(i, null, list), indent + "  ");
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
