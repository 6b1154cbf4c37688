// Stand-in for the AndEngine GLES2 engine: no rendering, only the scene graph that the game reads back.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Scales the entity linearly from one factor to another, on both axes. */
public class ScaleModifier extends EntityModifier {
	private final float mFromScale, mToScale;

	public ScaleModifier(float pDuration, float pFromScale, float pToScale) {
		super(pDuration);
		mFromScale = pFromScale;
		mToScale = pToScale;
	}

	/** A new modifier with the same values and a state of its own. */
	public ScaleModifier deepCopy() {
		return new ScaleModifier(getDuration(), mFromScale, mToScale);
	}

	@Override
	protected void onSetValues(IEntity pEntity, float pPercentageDone) {
		pEntity.setScale(mFromScale + (mToScale - mFromScale) * pPercentageDone);
	}
}
