// Replacement for the network library's model.
package com.bazooka.networklibs.core.model;

public class AppInfo {
	private int versionCode;
	private String forceUpdate;
	private String urlSwitch;

	public int getVersionCode() { return versionCode; }
	public String getForceUpdate() { return forceUpdate; }
	public String getUrlSwitch() { return urlSwitch; }
}
