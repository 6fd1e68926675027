// Stand-in for AndEngine's Engine: no update or draw loop.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private Scene mScene;

	/**
	 * The options are ignored here, unlike in AndEngine's Engine.
	 */
	public Engine(EngineOptions pEngineOptions) {
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }
	public Scene getScene() { return mScene; }
	public void setScene(Scene pScene) { mScene = pScene; }
}
