/*
 * Parcelable description of a main sound: URI string, title, volume, resource ids and a list of
 * attached effects. Only the URI, background id, icon id, volume and title are parcelled, so a
 * copy read from a Parcel has resourceRectId 0 and an empty effect list.
 */
package com.melsaro.soundapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SoundObject implements Parcelable {

	private String mUriSound;
	/**
	 * Initialised at declaration, so both constructors start with an empty, non-null list.
	 */
	public ArrayList<SoundEffect> mListEffect = new ArrayList<>();
	/**
	 * Resource ids and volume stay 0 until set.
	 */
	private int resourceRectId, resourceBackgroundId, resourceIconId, volumeValue;
	private String mTitleSound;

	/**
	 * For building an instance field by field through setters.
	 */
	public SoundObject() {
	}

	/**
	 * Reads in the same order writeToParcel writes: URI, background id, icon id, volume, title.
	 */
	protected SoundObject(Parcel in) {
		mUriSound = in.readString();
		resourceBackgroundId = in.readInt();
		resourceIconId = in.readInt();
		volumeValue = in.readInt();
		mTitleSound = in.readString();
	}

	public static final Creator<SoundObject> CREATOR = new Creator<SoundObject>() {
		@Override
		public SoundObject createFromParcel(Parcel in) {
			return new SoundObject(in);
		}

		@Override
		public SoundObject[] newArray(int size) {
			return new SoundObject[size];
		}
	};

	public String getmUriSound() {
		return mUriSound;
	}

	public void setmUriSound(String mUriSound) {
		this.mUriSound = mUriSound;
	}

	public int getResourceBackgroundId() {
		return resourceBackgroundId;
	}

	public void setResourceBackgroundId(int resourceBackgroundId) {
		this.resourceBackgroundId = resourceBackgroundId;
	}

	public int getResourceIconId() {
		return resourceIconId;
	}

	public void setResourceIconId(int resourceIconId) {
		this.resourceIconId = resourceIconId;
	}

	public int getVolumeValue() {
		return volumeValue;
	}

	public void setVolumeValue(int volumeValue) {
		this.volumeValue = volumeValue;
	}

	public String getmTitleSound() {
		return mTitleSound;
	}

	public void setmTitleSound(String mTitleSound) {
		this.mTitleSound = mTitleSound;
	}

	/**
	 * Appends without checking for duplicates.
	 */
	public void addSoundEffect(SoundEffect soundEffect) {
		this.mListEffect.add(soundEffect);
	}

	public int getResourceRectId() {
		return resourceRectId;
	}

	public void setResourceRectId(int resourceRectId) {
		this.resourceRectId = resourceRectId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mUriSound);
		dest.writeInt(resourceBackgroundId);
		dest.writeInt(resourceIconId);
		dest.writeInt(volumeValue);
		dest.writeString(mTitleSound);
	}
}
