/*
 * Binds the backup screen's layout and turns taps on its three option views into view-model calls.
 * The constructor maps 13 views from the root and hands the views at slots 2, 3 and 1 to the base
 * class. It then sets dirtyFlags so that the first executeBindings pass attaches three
 * ClickHandler objects numbered 1 to 3. Each tap comes back through onClick with that number.
 * Options 1 and 2 pick a Local or Drive destination, and option 3 posts a Dismiss event.
 * dirtyFlags is shared between threads and is only read or written while holding this object's
 * lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mellabex.costtrack.android.BR;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import kotlin.Unit;

public final class BackupFragmentBinding extends DataBindingBase implements ClickHandler.ClickCallback {
  /**
   * Maps view IDs to slots in the 13-entry bindings array read by the private constructor; slots 0
   * to 3 are not in this map.
   */
  public static final SparseIntArray idIndexMap;

  static {
    idIndexMap = new SparseIntArray();
    idIndexMap.put(com.mellabex.costtrack.android.R.id.toolbar, 4);
    idIndexMap.put(com.mellabex.costtrack.android.R.id.title_divider, 5);
    idIndexMap.put(com.mellabex.costtrack.android.R.id.offset_divider, 6);
    idIndexMap.put(com.mellabex.costtrack.android.R.id.save_divider, 7);
    idIndexMap.put(com.mellabex.costtrack.android.R.id.load_divider, 8);
    idIndexMap.put(com.mellabex.costtrack.android.R.id.drive_subtitle, 9);
    idIndexMap.put(com.mellabex.costtrack.android.R.id.drive_divider, 10);
    idIndexMap.put(com.mellabex.costtrack.android.R.id.local_divider, 11);
    idIndexMap.put(com.mellabex.costtrack.android.R.id.local_subtitle, 12);
  }

  public final ClickHandler option2Listener;

  public final ClickHandler option3Listener;

  public final ClickHandler option1Listener;

  public long dirtyFlags = -1;

  public BackupFragmentBinding(View root, DataBindingComponent bindingComponent) {
    // 13 is the size of the bindings array and must exceed the highest slot used, 12.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, idIndexMap));
  }

  private BackupFragmentBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // Slots 2, 3 and 1 are passed in this order, so the base class receives the option views in
    // that order.
    super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
    // Views without bindings of their own
    View driveDivider = (View) bindings[10];
    TextView driveSubtitle = (TextView) bindings[9];
    View loadDivider = (View) bindings[8];
    View localDivider = (View) bindings[11];
    TextView localSubtitle = (TextView) bindings[12];
    View offsetDivider = (View) bindings[6];
    View saveDivider = (View) bindings[7];
    View titleDivider = (View) bindings[5];
    Toolbar toolbar = (Toolbar) bindings[4];
    this.driveOptionView.setTag( null);
    this.dismissOptionView.setTag( null);
    this.localOptionView.setTag( null);
    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag( null);

    setRootTag(root);
    // The number given to each handler is the sourceId that onClick later receives: 1 for the
    // local option, 2 for Drive, 3 for dismiss.
    this.option2Listener = new ClickHandler(this, 2);
    this.option3Listener = new ClickHandler(this, 3);
    this.option1Listener = new ClickHandler(this, 1);
    // Bit 0x2 marks the one-time listener setup; executeBindings clears it after the first pass, so listeners
    // are attached once.
    synchronized (this) {
      this.dirtyFlags = 0x2L;
    }

    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields are registered, so a field change never asks for a rebind.
    return false;
  }

  @Override
  public final void setViewModel(SignInViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      // Bit 0x1 records the new view model, but executeBindings only acts on 0x2, so changing the model never
      // touches the views.
      this.dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    // Reads and clears the flags in one locked step, so bits set while this pass runs are kept for
    // the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.driveOptionView.setOnClickListener(this.option2Listener);
      this.dismissOptionView.setOnClickListener(this.option3Listener);
      this.localOptionView.setOnClickListener(this.option1Listener);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Returns true for any set bit, including 0x1 alone, even though executeBindings does
      // nothing for that bit.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns 0x2 rather than OR-ing it in, which drops a pending 0x1; the next pass reattaches
      // all three listeners.
      this.dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Only the viewModel variable is accepted and any other ID returns false; a value that is not
    // a SignInViewModel throws ClassCastException in the cast.
    if (variableId == BR.viewModel) {
      setViewModel((SignInViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public final void onClick(int sourceId) {
    // Reads the view model once, when the tap happens; if it is null the tap is ignored for all
    // three options.
    SignInViewModel inst =  viewModel;
    switch (sourceId) {
      case 1: {
        if ((inst != null ? true : false)) {
          SignInViewModel ViewModel = inst;
            BackupDestination.Local b;
          b = BackupDestination.Local.INSTANCE;
            // backup is Unit only when handleSignInAccount ran, and null signals that an account
            // must be chosen first.
            Unit backup;
          // Without a signed-in account the destination waits for an account selection
          GoogleSignInAccount account = ViewModel.account;
          if (account != null) {
            ViewModel.handleSignInAccount( account, b);
            backup = Unit.INSTANCE;
          } else {
            backup = null;
          }
          if (backup == null) {
            ViewModel.accountSelections.postValue(b);
          }
        }
        break;
      }
      // Same as case 1, except with the Drive destination.
      case 2: {
        if ((inst != null ? true : false)) {
          SignInViewModel ViewModel = inst;
            BackupDestination.Drive driveBackup;
          driveBackup = BackupDestination.Drive.INSTANCE;
            Unit backup;
          GoogleSignInAccount account = ViewModel.account;
          if (account != null) {
            ViewModel.handleSignInAccount( account, driveBackup);
            backup = Unit.INSTANCE;
          } else {
            backup = null;
          }
          if (backup == null) {
            ViewModel.accountSelections.postValue(driveBackup);
          }
        }
        break;
      }
      case 3: {
        if ((inst != null ? true : false)) {
          SignInViewModel ViewModel = inst;

          // Dismiss does not depend on whether an account is present.
          ViewModel.signInResults.postValue(UiEvent.Dismiss.INSTANCE);
        }
        break;
      }
    }
  }
}
