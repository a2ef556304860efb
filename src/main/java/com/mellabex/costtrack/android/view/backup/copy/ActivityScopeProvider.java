/*
 * Zero-argument function returning the fragment's host activity wrapped as a Koin ViewModelOwner,
 * so the view model it feeds is scoped to that activity.
 */
package com.mellabex.costtrack.android.view.backup.copy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.androidx.viewmodel.ViewModelOwner;

public final class ActivityScopeProvider extends Lambda implements Function0 {
  public final BackupCopyFragment fragment;

  public ActivityScopeProvider(BackupCopyFragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    return ViewModelOwner.Companion.fromAny(this.fragment.getActivity());
  }
}
