// Stand-in for the AndEngine GLES2 engine: no rendering, only the scene graph that the game reads back.
package org.andengine.entity.scene.menu;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/** A scene that is its own touch listener; menu items here are laid out by the code itself. */
public class MenuScene extends Scene implements IOnSceneTouchListener {
	private final Camera mCamera;

	public MenuScene(Camera pCamera) {
		mCamera = pCamera;
		setOnSceneTouchListener(this);
	}

	/** Lays out items added with addMenuItem; the code adds none, so nothing moves. */
	public void buildAnimations() {
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return false;
	}
}
