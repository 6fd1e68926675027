// Stand-in for AndEngine's GLHelper: nothing is drawn, pixels are blank.
package org.andengine.opengl.util;

public class GLHelper {
	public static int[] getPixelsARGB_8888(int pX, int pY, int pWidth, int pHeight) {
		return new int[pWidth * pHeight];
	}
}
