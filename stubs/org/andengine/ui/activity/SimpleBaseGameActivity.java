// Stand-in for AndEngine's game activity: makes the scene on resume.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;

public abstract class SimpleBaseGameActivity extends Activity {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		onSetContentView();
	}

	protected void onSetContentView() {
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		setContentView(mRenderSurfaceView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The scene is made on first resume, with no resource-loading step; AndEngine creates it
		// once the GL surface is ready.
		if (mEngine.getScene() == null) {
			mEngine.setScene(onCreateScene());
		}
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}
}
