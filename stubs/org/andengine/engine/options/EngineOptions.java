// Stand-in for the AndEngine GLES2 engine: no rendering, only the scene graph that the game reads back.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	private final Camera mCamera;
	private final TouchOptions mTouchOptions = new TouchOptions();

	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, RatioResolutionPolicy pResolutionPolicy, Camera pCamera) {
		mCamera = pCamera;
	}

	public TouchOptions getTouchOptions() { return mTouchOptions; }
	public Camera getCamera() { return mCamera; }
}
