// Stand-in for the AndEngine GLES2 engine: no rendering, only the scene graph that the game reads back.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * A change over engine time. onModifierStarted and onModifierFinished run once per run; a
 * modifier registered on two entities keeps one state, as in the engine.
 */
public abstract class EntityModifier implements IEntityModifier {
	private final float mDuration;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	protected EntityModifier(float pDuration) {
		mDuration = pDuration;
	}

	public float getDuration() { return mDuration; }
	public boolean isFinished() { return mFinished; }

	public void reset() {
		mSecondsElapsed = 0;
		mStarted = false;
		mFinished = false;
	}

	public float onUpdate(float pSecondsElapsed, IEntity pEntity) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			onModifierStarted(pEntity);
		}
		float used = onManagedUpdate(pSecondsElapsed, pEntity);
		if (isDone()) {
			mFinished = true;
			onModifierFinished(pEntity);
		}
		return used;
	}

	protected float onManagedUpdate(float pSecondsElapsed, IEntity pEntity) {
		float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed += used;
		onSetValues(pEntity, mDuration <= 0 ? 1 : mSecondsElapsed / mDuration);
		return used;
	}

	protected boolean isDone() {
		return mSecondsElapsed >= mDuration;
	}

	/** Sets the entity's values at the given share (0 to 1) of the duration. */
	protected void onSetValues(IEntity pEntity, float pPercentageDone) {
	}

	protected void onModifierStarted(IEntity pItem) {
	}

	protected void onModifierFinished(IEntity pItem) {
	}
}
