// Stand-in for the AndEngine GLES2 engine: no rendering, only the scene graph that the game reads back.
package org.andengine.opengl.view;

/** Told when the render surface stands; the game activity then creates its resources and scene. */
public interface IRendererListener {
	void onSurfaceCreated();
}
