// Stand-in for AndEngine's RenderSurfaceView: passes touches to the scene.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.*;

import org.andengine.engine.Engine;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(Context pContext) {
		super(pContext);
	}

	/**
	 * The renderer listener is ignored; only the engine is kept, for passing touches on.
	 */
	public void setRenderer(Engine pEngine, SimpleBaseGameActivity pRendererListener) {
		mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		return mEngine.getScene() != null
				&& mEngine.getScene().onSceneTouchEvent(new TouchEvent(pEvent.getActionMasked(), pEvent.getX(), pEvent.getY()));
	}
}
