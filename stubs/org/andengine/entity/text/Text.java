// Stand-in for the AndEngine GLES2 engine: no rendering, only the scene graph that the game reads back.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

/** A text, sized from its font: the widest line by the lines' height. */
public class Text extends Entity {
	private final Font mFont;
	private final CharSequence mText;
	private HorizontalAlign mHorizontalAlign;
	private float mLineAlignmentWidth;

	public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, new TextOptions(), pVertexBufferObjectManager);
	}

	public Text(float pX, float pY, Font pFont, CharSequence pText, TextOptions pTextOptions, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mFont = pFont;
		mText = pText;
		mHorizontalAlign = pTextOptions.getHorizontalAlign();
		String[] lines = pText.toString().split("\n", -1);
		for (String line : lines) {
			mLineAlignmentWidth = Math.max(mLineAlignmentWidth, pFont.measureText(line));
		}
		setWidth(mLineAlignmentWidth);
		setHeight(lines.length * pFont.getLineHeight());
	}

	public CharSequence getText() { return mText; }
	public float getLineAlignmentWidth() { return mLineAlignmentWidth; }
	public void setHorizontalAlign(HorizontalAlign pHorizontalAlign) { mHorizontalAlign = pHorizontalAlign; }
}
