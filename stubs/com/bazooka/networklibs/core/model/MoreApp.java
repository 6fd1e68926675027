// Replacement for the network library's model.
package com.bazooka.networklibs.core.model;

public class MoreApp {
	private String name;
	private String packageName;
	private String urlTarget;

	public String getName() { return name; }
	public String getPackageName() { return packageName; }
	public String getUrlTarget() { return urlTarget; }
}
