// Stand-in for the base game library's activity.
package base.libs.andengine;

import android.util.DisplayMetrics;
import android.widget.*;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;

import mylibsutil.util.ExtraUtils;

/**
 * Fills ConfigScreen's width and height from the display metrics before building fullscreen engine
 * options, then gives AndEngine an empty Scene.
 */
public abstract class BaseGame extends SimpleBaseGameActivity {
	public Scene mainScene;
	public FrameLayout mainView;
	public LinearLayout layoutAdomb;
	public VertexBufferObjectManager mVertexBufferObjectManager;
	protected EngineOptions mEngineOptions;
	private boolean mMultiTouch;

	public void iniConfigScreen() {
		DisplayMetrics displayMetrics = ExtraUtils.getDisplayInfo(this);
		ConfigScreen.SCREENWIDTH = displayMetrics.widthPixels;
		ConfigScreen.SCREENHEIGHT = displayMetrics.heightPixels;
	}

	public void setMultiTouch(boolean multiTouch) {
		mMultiTouch = multiTouch;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		iniConfigScreen();
		mEngineOptions = new EngineOptions(true, ConfigScreen.mScreenOrientation, mMultiTouch);
		return mEngineOptions;
	}

	@Override
	protected Scene onCreateScene() {
		mVertexBufferObjectManager = getVertexBufferObjectManager();
		mainScene = new Scene();
		return mainScene;
	}
}
