// Stand-in for the AndEngine GLES2 engine: no rendering, only the scene graph that the game reads back.
package org.andengine.opengl.vbo;

/** Holds the vertex buffers of the entities; nothing is drawn here, so it holds none. */
public class VertexBufferObjectManager {
}
