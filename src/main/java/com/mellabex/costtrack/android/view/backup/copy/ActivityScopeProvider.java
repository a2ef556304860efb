package com.mellabex.costtrack.android.view.backup.copy;

import unnamed.ImageStorage;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Provides the activity-level store, so the view model is shared with the host activity.
 */
public final class ActivityScopeProvider extends Lambda implements Function0 {
  public final BackupCopyFragment fragment;

  public ActivityScopeProvider(BackupCopyFragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    // Uses getActivity, so this must run while the fragment is attached.
    return ImageStorage.getInstance(this.fragment.getActivity());
  }
}
