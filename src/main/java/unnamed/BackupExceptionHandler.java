/*
 * Coroutine exception handler that turns a failed backup-info job into a BackupUiState on the view
 * model's state LiveData. Each exception is logged first and then mapped. An auth error the user
 * can resolve carries its recovery intent. Any other I/O error shows a fixed no-network message.
 * Anything else shows the message resource given at construction together with the exception's
 * text.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import com.mellabex.costtrack.android.R;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;

import java.io.IOException;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class BackupExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final int errorMessageRes;
    public final BackupInfoViewModel viewModel;

    public BackupExceptionHandler(BackupInfoViewModel viewModel, int i) {
        super(CoroutineExceptionHandler.Key);
        this.viewModel = viewModel;
        this.errorMessageRes = i;
    }


    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable exception) {
        BackupUiState messageState;
        String message = "Backup info error " + exception.getLocalizedMessage();
        Log.e("COST_TRACK_ERROR", message, exception);
        MutableLiveData<BackupUiState> mutableLiveData = this.viewModel.state;
        // UserRecoverableAuthIOException is itself an IOException, so this check must come before
        // the IOException check, or the error would show as a network message.
        if (exception instanceof UserRecoverableAuthIOException) {
            Intent sourceIntent = ((UserRecoverableAuthIOException) exception).getIntent();

            // The recovery intent is copied; when the exception has none, ResolutionRequired is
            // built with a null intent.
            Intent intent = null;
            if (sourceIntent != null) {
                intent = new Intent(sourceIntent);
            }
            messageState = new BackupUiState.ResolutionRequired(intent);
        } else {
            if (exception instanceof IOException) {
                messageState = new BackupUiState.MessageState(R.string.backup_no_network_error, null);
            } else {
                messageState = new BackupUiState.MessageState(this.errorMessageRes, exception.getLocalizedMessage());
            }
        }
        // LiveData.setValue may only be called on the main thread, so this handler must be invoked
        // there.
        mutableLiveData.setValue(messageState);
    }

}
