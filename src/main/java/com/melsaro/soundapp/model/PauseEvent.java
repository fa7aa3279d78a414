/*
 * Event carrying a pause flag; AlarmReciever posts it with true.
 */
package com.melsaro.soundapp.model;

public class PauseEvent {
	public boolean isPause;

	public PauseEvent(boolean isPause) {
		super();
		this.isPause = isPause;
	}
	
}
