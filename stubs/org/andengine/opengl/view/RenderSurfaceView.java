// Stand-in for the AndEngine GLES2 engine: no rendering, only the scene graph that the game reads back.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;

/** The view the engine shows its scene in: nothing is drawn; touches go to the engine. */
public class RenderSurfaceView extends View {
	private Engine mEngine;
	private IRendererListener mRendererListener;

	public RenderSurfaceView(Context pContext) {
		super(pContext);
	}

	public void setRenderer(Engine pEngine, IRendererListener pRendererListener) {
		mEngine = pEngine;
		mRendererListener = pRendererListener;
	}

	public IRendererListener getRendererListener() { return mRendererListener; }

	@Override
	public boolean onTouchEvent(MotionEvent pMotionEvent) {
		return mEngine != null && mEngine.onTouch(pMotionEvent);
	}
}
