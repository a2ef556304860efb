package com.mellabex.costtrack.android.view.main;

import androidx.lifecycle.Lifecycle;

import com.mellabex.costtrack.android.view.PasswordCoveredActivity;

import java.util.ArrayDeque;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Base activity that queues fragment actions and runs them only after the activity has resumed, so
 * they never run against a paused activity.
 */
public abstract class TransactionalFragmentActivity extends PasswordCoveredActivity {

  /** Активные состояния жизненного цикла. */
  @Deprecated
  public static final List<Lifecycle.State> ACTIVE_STATES =
      CollectionsKt.listOf(new Lifecycle.State[] { Lifecycle.State.STARTED, Lifecycle.State.RESUMED });

  /** Очередь отложенных действий с фрагментами. */
  public final ArrayDeque<PendingAction> pendingActions = new ArrayDeque<>();

  /** Выполняет отложенные действия при возобновлении работы активити. */
  @Override
  public final void onResume() {
    // The super call must come first so the activity is fully resumed before any queued action
    // touches fragments.
    super.onResume();
    // Drains the queue in FIFO order. An action that enqueues another while running also runs in
    // this same pass.
    while (!pendingActions.isEmpty()) {
      final PendingAction pendingAction = pendingActions.poll();
      pendingAction.run();
    }
  }

  /**
   * Действие с фрагментами.
   */
  public abstract static class PendingAction {

    /**
     * Выполнить действие.
     */
    public abstract void run();
  }
}
