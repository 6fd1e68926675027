// Stand-in for AndEngine's EngineOptions, unused by the stand-in.
package org.andengine.engine.options;

public class EngineOptions {
	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, boolean pMultiTouch) {
	}
}
