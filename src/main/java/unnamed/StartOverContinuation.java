/*
 * Continuation state for suspending SettingsViewModel.startOver, holding the last result and the
 * label of the suspension point. On resume it stores the result, sets the sign bit of label and
 * calls SettingsViewModel.syncSettings again with itself and false.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.mellabex.costtrack.android.view.settings.SettingsViewModel", f = "SettingsViewModel.kt", l = {253, 258}, m = "startOver")
public final class StartOverContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public SettingsViewModel viewModelRef;
   public final SettingsViewModel viewModel;

   public StartOverContinuation(SettingsViewModel viewModel, Continuation<? super StartOverContinuation> continuation) {
      super((Continuation)continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return SettingsViewModel.syncSettings(this.viewModel, false, this);
   }
}
