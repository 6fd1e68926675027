// Stand-in for AndEngine's Scene: hands touches to touch areas.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

import java.util.*;

public class Scene extends Entity {
	private final List<Entity> mTouchAreas = new ArrayList<>();
	private boolean mBindingOnActionDown, mFrontToBack;
	private Entity mBound;

	public Scene() {
		super(0, 0, 0, 0);
	}

	/**
	 * The background is dropped here, while AndEngine's Scene keeps and draws it.
	 */
	public void setBackground(Background pBackground) { }
	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) { mBindingOnActionDown = pEnabled; }
	public void setOnAreaTouchTraversalFrontToBack() { mFrontToBack = true; }
	public void registerTouchArea(Entity pArea) { mTouchAreas.add(pArea); }
	public void unregisterTouchArea(Entity pArea) { mTouchAreas.remove(pArea); }

	public boolean onSceneTouchEvent(TouchEvent pEvent) {
		if (mBound != null && !pEvent.isActionDown()) {
			Entity bound = mBound;
			if (!pEvent.isActionMove()) {
				mBound = null;
			}
			return touch(bound, pEvent);
		}
		List<Entity> areas = new ArrayList<>(mTouchAreas);
		if (mFrontToBack) {
			Collections.reverse(areas);
		}
		for (Entity area : areas) {
			if (area.isVisible() && area.contains(pEvent.getX(), pEvent.getY()) && touch(area, pEvent)) {
				if (mBindingOnActionDown && pEvent.isActionDown()) {
					mBound = area;
				}
				return true;
			}
		}
		return false;
	}

	private boolean touch(Entity pArea, TouchEvent pEvent) {
		// Local coordinates only subtract the scene offset; AndEngine also undoes scale and
		// rotation.
		return pArea.onAreaTouched(pEvent, pEvent.getX() - pArea.getSceneX(), pEvent.getY() - pArea.getSceneY());
	}
}
