/*
 * Base activity that hides its content while paused and asks for the password again once the app
 * has been away longer than the chosen interval. Subclasses supply setCovered and setRestricted;
 * onPause covers and onResume uncovers when the password is enabled. The expiry check runs from
 * onRestart, and from onStart only before any restart, comparing now with the stored lock time
 * against a one, three or five minute timeout picked from the interval setting. Preferences are
 * created in onCreate, so prefs() works only after that.
 */
package com.mellabex.costtrack.android.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mellabex.costtrack.android.view.password.PasswordActivity;
import com.phelat.navigationresult.FragmentResultActivity;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import unnamed.DateTimeUtils;
import unnamed.SettingsPrefs;
import kotlin.jvm.internal.Intrinsics;

public abstract class PasswordCoveredActivity extends FragmentResultActivity {
   public SettingsPrefs sharedPrefHelper;
   public boolean restarted;
   public final long shortTimeout;
   public final long mediumTimeout;
   public final long longTimeout;

  private final void requirePasswordIfExpired() {
      if (this.isPasswordEnabled()) {
         int interval = this.prefs().getPasswordInterval();
         long timeout = 0L;
         // Interval 0 maps to five minutes, 1 to three and 2 to one; any other value leaves
         // timeout at 0, so any positive elapsed time triggers the prompt.
         switch(interval) {
         case 0:
            timeout = this.longTimeout;
            break;
         case 1:
            timeout = this.mediumTimeout;
            break;
         case 2:
            timeout = this.shortTimeout;
         }

         // -1 means no lock time is stored, and then no prompt is shown. Example: interval 1 with
         // 240000 ms elapsed since the lock time exceeds 180000 ms, so PasswordActivity opens.
         if (this.prefs().getPasswordLockTime() != -1L) {
            long lockTime = unnamed.DateTimeUtils.nowMillis() - this.prefs().getPasswordLockTime();
            if (lockTime > timeout) {
               Intent intent = new Intent((Context)this, PasswordActivity.class);
               intent.putExtra("mode_arg", 6700);
               startActivity(intent, (Bundle)null);
            }
         }
      }
   }

   public PasswordCoveredActivity() {
      super();
      new LinkedHashMap<>();
      TimeUnit unit = TimeUnit.MINUTES;
      this.shortTimeout = unit.toMillis(1);
      this.mediumTimeout = unit.toMillis(3);
      this.longTimeout = unit.toMillis(5);
   }

   public final SettingsPrefs prefs() {
      SettingsPrefs helper = this.sharedPrefHelper;
      if(helper == null){
        // Throws when prefs() is used before onCreate has set the helper.
        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefHelper");
        throw null;
      }

      return helper;
   }

   public boolean isPasswordEnabled() {
    boolean enabled = this.prefs().isPasswordEnabled();
    return enabled;
   }

   public abstract void setCovered(boolean covered);
   public abstract void setRestricted(boolean restricted);

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.sharedPrefHelper = new SettingsPrefs(this);
   }

   @Override
   public final void onPause() {
      super.onPause();
      if (this.isPasswordEnabled()) {
        this.setCovered(true);
      }
   }

   @Override
   public final void onRestart() {
      super.onRestart();
      this.requirePasswordIfExpired();
      // Android calls onRestart before onStart, so setting the flag here keeps onStart from
      // checking a second time; the flag is never cleared afterwards.
      this.restarted = true;
   }

   @Override
   public void onResume() {
      super.onResume();
      if (this.prefs().isPasswordEnabled()) {
         this.setCovered(false);
      }
   }

   @Override
   public void onStart() {
      super.onStart();
      if (!this.restarted) {
        this.requirePasswordIfExpired();
      }
   }
}
