/*
 * Plain holder for one menu entry: its MainType, an optional SoundObject, a title and an int color
 * resource, all readable and replaceable through getters and setters.
 */
package com.melsaro.soundapp.model;

import com.melsaro.soundapp.application.MainType;

public class MenuItemObject {

	private MainType menuType;
	private SoundObject soundObject = null;
	private String title;
	private int resoure_color;

	/**
	 * The sound argument may be null; title and color go through their setters.
	 */
	public MenuItemObject(MainType menuType, SoundObject object, String title, int resoure_color) {
		super();
		this.menuType = menuType;
		this.soundObject = object;
		setTitle(title);
		setResoure_color(resoure_color);
	}

	public SoundObject getSoundObject() {
		return soundObject;
	}

	public void setSoundObject(SoundObject soundObject) {
		this.soundObject = soundObject;
	}

	public MainType getMenuType() {
		return menuType;
	}

	public void setMenuType(MainType menuType) {
		this.menuType = menuType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getResoure_color() {
		return resoure_color;
	}

	public void setResoure_color(int resoure_color) {
		this.resoure_color = resoure_color;
	}



}
