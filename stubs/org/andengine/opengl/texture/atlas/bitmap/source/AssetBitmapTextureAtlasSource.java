// Stand-in for the AndEngine GLES2 engine: no rendering, only the scene graph that the game reads back.
package org.andengine.opengl.texture.atlas.bitmap.source;

/** An image of the app's assets, by its path and size. */
public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final String mAssetPath;
	private final int mWidth, mHeight;

	public AssetBitmapTextureAtlasSource(String pAssetPath, int pWidth, int pHeight) {
		mAssetPath = pAssetPath;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public String getAssetPath() { return mAssetPath; }
	public int getTextureWidth() { return mWidth; }
	public int getTextureHeight() { return mHeight; }
}
