// Stand-in for AndEngine's EngineOptions; the stand-in engine reads none of them.
package org.andengine.engine.options;

public class EngineOptions {
	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, boolean pMultiTouch) {
	}
}
