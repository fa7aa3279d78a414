/*
 * Event object carrying one timer string in a public field.
 */
package com.melsaro.soundapp.model;

public class UpdateGuiEvent {

	public String timer;

	public UpdateGuiEvent(String timer) {
		super();
		this.timer = timer;
	}

}
