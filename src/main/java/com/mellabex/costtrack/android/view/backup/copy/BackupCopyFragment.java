/*
 * Screen for copying a backup; it binds its layout to an activity-scoped SignInViewModel and
 * relays sign-in results to it. The view model is created lazily on the first getViewModel call
 * through ViewModelInitializer and ActivityScopeProvider. Once the view exists, observers on the
 * view model's account, sign-in and error streams drive the UI for the view's lifetime, and a last
 * signed-in Google account is handed to the view model. Successful activity results are mapped
 * from their request code to a backup destination and processed on an IO coroutine in the view
 * model's scope.
 */
package com.mellabex.costtrack.android.view.backup.copy;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;

import com.mellabex.costtrack.android.view.base.NavigationFragment;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.LinkedHashMap;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import unnamed.BackupCopyObserver;
import unnamed.BackupDestination;
import unnamed.DataBindingBase;
import unnamed.HandleSignInResultContinuation;
import kotlin.Lazy;
import unnamed.TypedCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import unnamed.SignInResultObserver;
import unnamed.SignInViewModel;
import com.mellabex.costtrack.android.R;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final
class BackupCopyFragment extends NavigationFragment
{
  public static final int DEFAULT_CODE = 0;
  /**
   * Emptied by clearCaches each time the view is destroyed.
   */
  public final LinkedHashMap pendingResults = new LinkedHashMap<>();
  public final Lazy viewModelLazy;

  public BackupCopyFragment() {
    super();
    Function0 initializer
        = (Function0) (new ViewModelInitializer(this, new ActivityScopeProvider(this)));
    // Resolved on first access rather than here, because the host activity is not yet attached
    // while the fragment is being constructed.
    this.viewModelLazy = LazyKt.lazy(initializer);
  }

  @Override
  public final void clearCaches() {
    pendingResults.clear();
  }

  public final SignInViewModel getViewModel()
  {
    return (SignInViewModel)this.viewModelLazy.getValue();
  }

  @Override
  public final void onActivityResult(final int requestCode, int resultCode, Intent data) {
    // -1 is RESULT_OK; a cancelled or empty result only hides the progress.
    if (resultCode == -1 && data != null) {
      SignInViewModel viewModel = getViewModel();
      BackupDestination backupDestination;
      // Request code 100 selects Drive, 101 selects Local, and any other code selects Other.
      if (requestCode != 100) {
        if (requestCode != 101) {
          backupDestination = BackupDestination.Other.INSTANCE;
        } else {
          backupDestination = BackupDestination.Local.INSTANCE;
        }
      } else {
        backupDestination
            = BackupDestination.Drive.INSTANCE;
      }

      // The work is tied to the view model's scope rather than to this fragment, runs on the IO
      // dispatcher, and failures go to the view model's exceptionHandler.
      BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO().plus(viewModel.exceptionHandler),
          CoroutineStart.DEFAULT, new HandleSignInResultContinuation(data, viewModel, backupDestination));
    } else {
      this.getMainActivity().hideProgress();
    }

    // The superclass sees every result, after the local handling above.
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // The generated binding is cast to DataBindingBase to set the view model; the cast fails if
    // the layout's binding is of another type.
    ViewDataBinding binding = DataBindingUtil.inflate(inflater, com.mellabex.costtrack.android.R.layout.fragment_backup_copy, container, false);
    DataBindingBase dataBinding = (DataBindingBase)binding;
    dataBinding.setViewModel(this.getViewModel());
    // With the view's lifecycle owner, bound LiveData stops updating once the view is destroyed.
    dataBinding.setLifecycleOwner(getViewLifecycleOwner());
    return binding.getRoot();
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    this.clearCaches();
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // Observers are bound to the view lifecycle, so they are removed in onDestroyView and added
    // afresh when the view is recreated, without piling up.
    this.getViewModel().accountSelections.observe(
        this.getViewLifecycleOwner(),
        new BackupCopyObserver(this, view));

    this.getViewModel().signInResults.observe(
        this.getViewLifecycleOwner(),
        new SignInResultObserver(this, DEFAULT_CODE));
    this.getViewModel().errorMessages.observe(
        this.getViewLifecycleOwner(),
        new TypedCallback(this, DEFAULT_CODE));
    // A previously signed-in account is reused so the user need not sign in again.
    GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this.getContext());
    if (account != null) {
      // A null account leaves whatever account the view model already holds.
      this.getViewModel().account = account;
    }

    // Requires the layout to contain a Toolbar with id toolbar.
    this.getMainActivity()
        .setSupportActionBar((Toolbar) view.findViewById(R.id.toolbar));
  }
}
