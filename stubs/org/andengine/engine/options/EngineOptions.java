// Stand-in for AndEngine's EngineOptions.
package org.andengine.engine.options;

public class EngineOptions {
	public final boolean mFullscreen, mMultiTouch;
	public final ScreenOrientation mScreenOrientation;

	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, boolean pMultiTouch) {
		mFullscreen = pFullscreen;
		mScreenOrientation = pScreenOrientation;
		mMultiTouch = pMultiTouch;
	}
}
