// Stand-in for AndEngine's Background: the colour the renderer would clear to.
package org.andengine.entity.scene.background;

public class Background {
	public Background(float pRed, float pGreen, float pBlue) {
	}
}
