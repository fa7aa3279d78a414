/*
 * One timer choice: a length in minutes and whether it is selected.
 */
package com.melsaro.soundapp.model;

public class TimerModel {

	public boolean isSelected = false;
	public int minute;

	public TimerModel(int minute,boolean isSelected) {
		super();
		this.minute = minute;
		this.isSelected = isSelected;
	}

}
