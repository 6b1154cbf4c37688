/*
 * A Sprite subclass that forwards integer coordinates, texture region and buffer manager to Sprite
 * and adds public fields that other code reads and writes to keep per-sprite state alongside the
 * sprite.
 */
package com.aa2.generaladaptiveapps;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CustomSpriteFM extends Sprite {

	
	public CustomSpriteFM(int pX, int pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	public int loop;
	public boolean isTopCircle;
	public boolean isBottomCircle;
	public float givenRadius;
	public boolean isNorm;
	public boolean doneLoop;
	public boolean isBlank;
	public float currentAngle;
	public boolean isEnabled;
	public boolean expanding;
	
}
