/*
 * A zero-argument function that returns a fragment's arguments Bundle when NavArgsLazy needs it.
 * It throws IllegalStateException, with a message naming the fragment, when the fragment has no
 * arguments.
 */
package com.mellabex.costtrack.android.view.backup.info;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import unnamed.GeoTagMigration;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class FragmentArguments extends Lambda implements Function0 {
   
   public final Fragment fragment;
   
   @Override
   public final Object invoke() {
      Fragment fragment = this.fragment;
      Bundle arguments = fragment.getArguments();
      if(arguments == null) {
         throw new IllegalStateException(GeoTagMigration.concatWithFragment("Fragment ", fragment, " has null arguments"));
      } else {
         return arguments;
      }
   }
   
   public FragmentArguments(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }
   
}
