// Stand-in for the AndEngine GLES2 engine: no rendering, only the scene graph that the game reads back.
package org.andengine.opengl.font;

import java.util.HashSet;
import java.util.Set;

/** Keeps the fonts that are loaded. */
public class FontManager {
	private final Set<Font> mFontsLoaded = new HashSet<Font>();

	public synchronized void loadFont(Font pFont) { mFontsLoaded.add(pFont); }
}
