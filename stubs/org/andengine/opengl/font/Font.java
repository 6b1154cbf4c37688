// Stand-in for the AndEngine GLES2 engine: no rendering, only the scene graph that the game reads back.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

/** A typeface at a size and colour; it measures text with android.graphics.Paint. */
public class Font {
	private final FontManager mFontManager;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Font(FontManager pFontManager, Typeface pTypeface, float pSize, int pColor) {
		mFontManager = pFontManager;
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setColor(pColor);
	}

	public void load() {
		mFontManager.loadFont(this);
	}

	public float measureText(String pText) {
		return mPaint.measureText(pText);
	}

	public float getLineHeight() {
		Paint.FontMetrics metrics = mPaint.getFontMetrics();
		return metrics.descent - metrics.ascent;
	}
}
