/*
 * Parcelable description of one effect sound: a title, a raw resource id that SoundService plays,
 * a volume on a 0..100 scale and an icon id.
 */
package com.melsaro.soundapp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SoundEffect implements Parcelable{

	private String title;
	private int rawId;
	/**
	 * Default 50, which the logarithmic mapping in SoundService turns into a player volume of
	 * about 0.151.
	 */
	private int volume = 50;
	public int icon;

	/**
	 * Reads fields in the order writeToParcel writes them (title, rawId, volume, icon); both must
	 * change together.
	 */
	protected SoundEffect(Parcel in) {
		title = in.readString();
		rawId = in.readInt();
		volume = in.readInt();
		icon = in.readInt();
	}
	
	

	/**
	 * Volume keeps its default of 50.
	 */
	public SoundEffect(String title, int rawId,int icon) {
		super();
		this.title = title;
		this.rawId = rawId;
		this.icon = icon;
	}



	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getRawId() {
		return rawId;
	}

	public void setRawId(int rawId) {
		this.rawId = rawId;
	}

	public int getVolume() {
		return volume;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}

	public static final Creator<SoundEffect> CREATOR = new Creator<SoundEffect>() {
		@Override
		public SoundEffect createFromParcel(Parcel in) {
			return new SoundEffect(in);
		}

		@Override
		public SoundEffect[] newArray(int size) {
			return new SoundEffect[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeInt(rawId);
		dest.writeInt(volume);
		dest.writeInt(icon);
	}
}
