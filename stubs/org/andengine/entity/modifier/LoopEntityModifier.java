// Stand-in for the AndEngine GLES2 engine: no rendering, only the scene graph that the game reads back.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifier again each time it finishes, for ever. */
public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mModifier;

	public LoopEntityModifier(IEntityModifier pModifier) {
		mModifier = pModifier;
	}

	public float onUpdate(float pSecondsElapsed, IEntity pEntity) {
		float left = pSecondsElapsed;
		while (left > 0) {
			left -= mModifier.onUpdate(left, pEntity);
			if (mModifier.isFinished()) {
				mModifier.reset();
			}
			if (mModifier.getDuration() <= 0) {
				break;
			}
		}
		return pSecondsElapsed;
	}

	public boolean isFinished() { return false; }
	public void reset() { mModifier.reset(); }
	public float getDuration() { return Float.POSITIVE_INFINITY; }
}
