// Stand-in for the AndEngine GLES2 engine: no rendering, only the scene graph that the game reads back.
package org.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

/** Keeps the textures that are loaded. */
public class TextureManager {
	private final Set<Object> mTexturesLoaded = new HashSet<Object>();

	public synchronized void loadTexture(Object pTexture) { mTexturesLoaded.add(pTexture); }
	public synchronized void unloadTexture(Object pTexture) { mTexturesLoaded.remove(pTexture); }
}
