// Stand-in for the base game library's screen settings.
package base.libs.andengine;

import org.andengine.engine.options.ScreenOrientation;

public class ConfigScreen {
	public static int SCREENWIDTH;
	public static int SCREENHEIGHT;
	public static ScreenOrientation mScreenOrientation;
}
