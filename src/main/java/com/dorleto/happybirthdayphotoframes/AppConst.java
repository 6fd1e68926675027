/*
 * Server base URL, overridable through the url.server system property, and the external-storage
 * folder where photos are saved.
 */
package com.dorleto.happybirthdayphotoframes;

import android.os.Environment;

public class AppConst {
	public static final String URL_SERVER = System.getProperty("url.server", "http://203.0.113.10");
	public static final String PATH_FILE_SAVE_PHOTO = Environment.getExternalStorageDirectory() + "/HappyBirthdayPhotoFrames/";
}
