// Stand-in for the AndEngine GLES2 engine: no rendering, only the scene graph that the game reads back.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * Packs the regions, largest first, into a binary tree of free rectangles (the "black pawn"
 * lightmap packing): each region takes the top-left of a free rectangle that holds it, and the
 * rest splits in two.
 */
public class BlackPawnTextureAtlasBuilder<S, T extends BitmapTextureAtlas> implements ITextureAtlasBuilder<S, T> {
	private final int mTextureAtlasBorderSpacing;
	private final int mTextureAtlasSourceSpacing;
	private final int mTextureAtlasSourcePadding;

	public BlackPawnTextureAtlasBuilder(int pTextureAtlasBorderSpacing, int pTextureAtlasSourceSpacing, int pTextureAtlasSourcePadding) {
		mTextureAtlasBorderSpacing = pTextureAtlasBorderSpacing;
		mTextureAtlasSourceSpacing = pTextureAtlasSourceSpacing;
		mTextureAtlasSourcePadding = pTextureAtlasSourcePadding;
	}

	@Override
	public void build(T pTextureAtlas, List<TextureRegion> pTextureRegions) throws TextureAtlasBuilderException {
		List<TextureRegion> regions = new ArrayList<TextureRegion>(pTextureRegions);
		Collections.sort(regions, new Comparator<TextureRegion>() {
			public int compare(TextureRegion a, TextureRegion b) {
				return Float.compare(Math.max(b.getWidth(), b.getHeight()), Math.max(a.getWidth(), a.getHeight()));
			}
		});
		int border = mTextureAtlasBorderSpacing;
		Node root = new Node(border, border, pTextureAtlas.getWidth() - 2 * border + mTextureAtlasSourceSpacing, pTextureAtlas.getHeight() - 2 * border + mTextureAtlasSourceSpacing);
		int extra = 2 * mTextureAtlasSourcePadding + mTextureAtlasSourceSpacing;
		for (TextureRegion region : regions) {
			Node node = root.insert((int) Math.ceil(region.getWidth()) + extra, (int) Math.ceil(region.getHeight()) + extra);
			if (node == null) {
				throw new TextureAtlasBuilderException("Could not build: the regions do not fit the " + pTextureAtlas.getWidth() + "x" + pTextureAtlas.getHeight() + " atlas.");
			}
			// This stub only records the region's position; AndEngine's builder also adds each
			// placed source to the atlas at that spot.
			region.setTexturePosition(node.mX + mTextureAtlasSourcePadding, node.mY + mTextureAtlasSourcePadding);
		}
	}

	private static class Node {
		final int mX, mY, mWidth, mHeight;
		Node mChildA, mChildB;
		boolean mUsed;

		Node(int pX, int pY, int pWidth, int pHeight) {
			mX = pX;
			mY = pY;
			mWidth = pWidth;
			mHeight = pHeight;
		}

		Node insert(int pWidth, int pHeight) {
			if (mChildA != null) {
				Node node = mChildA.insert(pWidth, pHeight);
				return node != null ? node : mChildB.insert(pWidth, pHeight);
			}
			if (mUsed || pWidth > mWidth || pHeight > mHeight) {
				return null;
			}
			if (pWidth == mWidth && pHeight == mHeight) {
				mUsed = true;
				return this;
			}
			if (mWidth - pWidth > mHeight - pHeight) {
				mChildA = new Node(mX, mY, pWidth, mHeight);
				mChildB = new Node(mX + pWidth, mY, mWidth - pWidth, mHeight);
			} else {
				mChildA = new Node(mX, mY, mWidth, pHeight);
				mChildB = new Node(mX, mY + pHeight, mWidth, mHeight - pHeight);
			}
			return mChildA.insert(pWidth, pHeight);
		}
	}
}
