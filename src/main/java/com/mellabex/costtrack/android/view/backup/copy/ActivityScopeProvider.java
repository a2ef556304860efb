package com.mellabex.costtrack.android.view.backup.copy;

import unnamed.ImageStorage;
import unnamed.dc0;
import unnamed.vs0;

/**
 * Provides the activity-level store, so the view model is shared with the host activity.
 */
public final class ActivityScopeProvider extends vs0 implements dc0 {
  public final BackupCopyFragment fragment;

  public ActivityScopeProvider(BackupCopyFragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final Object b() {
    // Uses getActivity, so this must run while the fragment is attached.
    return ImageStorage.getInstance(this.fragment.getActivity());
  }
}
