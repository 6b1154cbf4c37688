// Stand-in for the AndEngine GLES2 engine: no rendering, only the scene graph that the game reads back.
package org.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
