/*
 * Carries the metadata for one backup: app name and version, device, a millisecond timestamp,
 * sheet and record counts, three file-related strings and a database version. Gson maps the fields
 * by their annotated keys, and the Parcelable half copies the same fields into and out of a
 * Parcel, where writeToParcel and CREATOR must agree on field order.
 */
package com.mellabex.costtrack.android.data.backup;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;


/**
 * Holds backup metadata that is passed between components as a Parcelable; the SerializedName
 * names on the fields are the serialized keys.
 */
public final class BackupInfo implements Parcelable {

	@SerializedName("appName")
	public String appName;

	@SerializedName("appVersion")
	public String appVersion;

	@SerializedName("device")
	public String device;

	@SerializedName("timeMillis")
	public long timeMillis;

	@SerializedName("sheets")
	public int sheets;

	@SerializedName("records")
	public int records;

	@SerializedName("photoFiles")
	public String photoFiles;

	@SerializedName("databaseFiles")
	public String databaseFiles;

	@SerializedName("totalFiles")
	public String totalFiles;

	@SerializedName("dbVersion")
	public String dbVersion;

	/**
	 * Leaves every string empty and the timestamp and both counts at zero; when Gson builds an
	 * instance through this constructor, keys missing from the JSON keep these values instead of
	 * null.
	 */
	public BackupInfo() {
		this("", "", "", 0, 0, 0, "", "", "", "");
	}

	public BackupInfo(String appName, String appVersion, String device, long timeMillis,
	                  int sheets, int records, String photoFiles,
	                  String databaseFiles, String totalFiles, String dbVersion) {
		this.appName = appName;
		this.appVersion = appVersion;
		this.device = device;
		this.timeMillis = timeMillis;
		this.sheets = sheets;
		this.records = records;
		this.photoFiles = photoFiles;
		this.databaseFiles = databaseFiles;
		this.totalFiles = totalFiles;
		this.dbVersion = dbVersion;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field is a file descriptor or other special object.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(appName);
		out.writeString(appVersion);
		out.writeString(device);
		out.writeLong(timeMillis);
		out.writeInt(sheets);
		out.writeInt(records);
		out.writeString(photoFiles);
		out.writeString(databaseFiles);
		out.writeString(totalFiles);
		out.writeString(dbVersion);
	}

	public static final Parcelable.Creator<BackupInfo> CREATOR
			= new Parcelable.Creator<BackupInfo>() {
		public BackupInfo createFromParcel(Parcel in) {
			// Reads in exactly the writeToParcel order (three strings, the long, two ints, four
			// strings); Java evaluates arguments left to right, which preserves that order.
			return new BackupInfo(
					in.readString(), in.readString(), in.readString(),
					in.readLong(), in.readInt(), in.readInt(),
					in.readString(), in.readString(), in.readString(),
					in.readString()
			);
		}
		public BackupInfo[] newArray(int size) {
			return new BackupInfo[size];
		}
	};
}
