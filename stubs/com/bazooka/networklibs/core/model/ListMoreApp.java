// Replacement for the network library's model.
package com.bazooka.networklibs.core.model;

import java.util.List;

public class ListMoreApp {
	private AdsInfo adsInfo;
	private AppInfo appInfo;
	private List<MoreApp> listMoreApp;

	public AdsInfo getAdsInfo() { return adsInfo; }
	public AppInfo getAppInfo() { return appInfo; }
	public List<MoreApp> getListMoreApp() { return listMoreApp; }
}
