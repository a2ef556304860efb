package com.mellabex.costtrack.android.data.backup;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.qu1;

/**
 * Holds backup metadata that is passed between components as a Parcelable; the qu1 names on the
 * fields are the serialized keys.
 */
public final class BackupInfo implements Parcelable {

	@qu1("appName")
	public String appName;

	@qu1("appVersion")
	public String appVersion;

	@qu1("device")
	public String device;

	@qu1("timeMillis")
	public long timeMillis;

	@qu1("sheets")
	public int sheets;

	@qu1("records")
	public int records;

	@qu1("photoFiles")
	public String photoFiles;

	@qu1("databaseFiles")
	public String databaseFiles;

	@qu1("totalFiles")
	public String totalFiles;

	@qu1("dbVersion")
	public String dbVersion;

	public BackupInfo() {
		// Empty strings and zero counts, so a default instance never holds null fields.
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
			// The arguments are read in the constructor's parameter order, which is the same order
			// writeToParcel writes them.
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
