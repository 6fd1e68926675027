/*
 * Static helpers shared by screens: storage-permission checks and requests, stock alert dialogs,
 * the installed version code, and logging of server errors and of a tracker call. The permission
 * methods wrap ActivityCompat, so a request's answer arrives in the activity's
 * onRequestPermissionsResult under REQUEST_CODE_ALL_PERMISSION. The dialog helpers build an
 * AlertDialog from the given context and leave what each button does to the caller's listeners.
 */
package com.dorleto.happybirthdayphotoframes;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.bazooka.networklibs.core.network.NetworkError;

import mylibsutil.util.*;

public class AppUtils {
	/**
	 * Request code sent with the storage-permission request, so the activity can recognise the
	 * matching result.
	 */
	public static final int REQUEST_CODE_ALL_PERMISSION = 100;

	public static boolean isPermissionAllow(Context context, String permission) {
		return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
	}

	public static void requestPermission(Activity activity, String permission, int requestCode) {
		ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
	}

	/**
	 * Asks only for external-storage write access, and only while it is not granted, so a call
	 * after approval shows nothing.
	 */
	public static void requestAllPermission(Activity activity) {
		if (!isPermissionAllow(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE_ALL_PERMISSION);
		}
	}

	public static void showDenyDialog(Context context, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
		showDialog(context, "Saving needs storage access.", "Retry", ok, cancel);
	}

	public static void showRememberDialog(Context context, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
		showDialog(context, "Allow storage access in Settings.", "Settings", ok, cancel);
	}

	public static void showUpdateDialog(Context context, DialogInterface.OnClickListener update, DialogInterface.OnClickListener later) {
		showDialog(context, "A new version is out.", "Update", update, later);
	}

	/**
	 * Has no negative button and cannot be cancelled with back or an outside touch, so Update is
	 * the only way out.
	 */
	public static void showForceUpdateDialog(Context context, DialogInterface.OnClickListener update) {
		new AlertDialog.Builder(context).setMessage("Please update the app.")
				.setPositiveButton("Update", update).setCancelable(false).show();
	}

	/**
	 * Shared two-button dialog; passing a null listener makes that button just close the dialog.
	 */
	static void showDialog(Context context, String message, String ok, DialogInterface.OnClickListener onOk,
						   DialogInterface.OnClickListener onCancel) {
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton(ok, onOk)
				.setNegativeButton("Cancel", onCancel).show();
	}

	/**
	 * Reads this package's versionCode through the context UtilLib holds, so App.onCreate must
	 * have run init first.
	 */
	public static int getVersionCode() {
		Context context = UtilLib.getInstance().getContext();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// A package that cannot be found yields 0.
			return 0;
		}
	}

	public static void printLogServerError(String tag, NetworkError error) {
		L.e(tag, error.getMessage());
	}

	public static void sendTracker(Application application) {
		L.d("Tracker", application.getPackageName());
	}
}
