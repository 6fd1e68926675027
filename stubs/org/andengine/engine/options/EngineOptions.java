// Stand-in for AndEngine's EngineOptions.
package org.andengine.engine.options;

public class EngineOptions {
	public final ScreenOrientation mScreenOrientation;
	public final boolean mMultiTouch;

	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, boolean pMultiTouch) {
		mScreenOrientation = pScreenOrientation;
		mMultiTouch = pMultiTouch;
	}
}
