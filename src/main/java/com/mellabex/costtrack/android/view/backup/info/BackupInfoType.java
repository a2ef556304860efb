/*
 * Kind of backup, passed to the info screen and on to its view model.
 */
package com.mellabex.costtrack.android.view.backup.info;

public enum BackupInfoType {
   LOCAL_MANUAL,
   LOCAL_AUTO,
   DRIVE_SAVE,
   DRIVE_LOAD
}
