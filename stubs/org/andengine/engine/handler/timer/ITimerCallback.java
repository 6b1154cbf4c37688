// Stand-in for the AndEngine GLES2 engine: no rendering, only the scene graph that the game reads back.
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
