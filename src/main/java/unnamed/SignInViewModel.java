/*
 * ViewModel that prepares the sign-in Intent from the repository's options. After a sign-in, it
 * points the repository at the signed-in account and posts what the screen should do next.
 * Results, error messages and account selections go out through three SingleLiveEvent streams, and
 * coroutine failures reach errorMessages through SignInExceptionHandler. signInIntent is null when
 * Google Play services is unavailable.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.internal.Preconditions;
import com.mellabex.costtrack.android.view.backup.info.BackupInfoType;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class SignInViewModel extends ViewModel {
    public final GoogleDriveRepository repository;
    public final SignInExceptionHandler exceptionHandler;
    public final MutableLiveData<UiEvent> signInResults;
    public final MutableLiveData<String> errorMessages;
    public final MutableLiveData<BackupDestination> accountSelections;
    /**
     * Null when Play services is unavailable, so callers must check it before launching.
     */
    public final Intent signInIntent;
    public GoogleSignInAccount account;

    final class SignInExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
        SignInExceptionHandler() {
            // Registering under CoroutineExceptionHandler.Key lets a coroutine context find this
            // element as its exception handler.
            super(CoroutineExceptionHandler.Key);
        }

        @Override
        public final void handleException(CoroutineContext context, Throwable throwable) {
            Log.e(SignInViewModel.this.getClass().getSimpleName(), "handleSignInResult failed", throwable);
            // postValue, rather than setValue, lets this run on a worker thread; the posted
            // localized message may be null.
            SignInViewModel.this.errorMessages.postValue(throwable.getLocalizedMessage());
        }
    }

    public SignInViewModel(GoogleDriveRepository googleDriveRepository) {
        super();
        Intrinsics.checkNotNullParameter(googleDriveRepository, "googleDriveRepository");
        this.repository = googleDriveRepository;
        GoogleSignInOptions googleSignInOptions = googleDriveRepository.signInOptions;
        // Fails at once with NullPointerException when the repository has no sign-in options.
        Preconditions.checkNotNull(googleSignInOptions);
        Context context = googleDriveRepository.context;
        GoogleSignInClient signInClient = GoogleSignIn.getClient(context, googleSignInOptions);
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        // isGooglePlayServicesAvailable returns 0, meaning success, only when services can be
        // used; any other code drops the client, so no intent is built.
        boolean available = availability.isGooglePlayServicesAvailable(context) == 0;
        Intent intent = null;
        if (!available) {
            signInClient = null;
        }
        if (signInClient != null) {
            intent = signInClient.getSignInIntent();
        }
        this.signInIntent = intent;
        this.exceptionHandler = new SignInExceptionHandler();
        this.signInResults = new SingleLiveEvent<>();
        this.errorMessages = new SingleLiveEvent<>();
        this.accountSelections = new SingleLiveEvent<>();
    }

    public final void handleSignInAccount(GoogleSignInAccount googleSignInAccount, BackupDestination backupDestination) {
        Account googleAccount;
        // An account without an email cannot form an Account, so it ends in the log branch and
        // nothing is posted.
        final String email = googleSignInAccount.getEmail();
        if (email == null) {
            googleAccount = null;
        } else {
            // "com.google" is the Android account type for Google accounts.
            googleAccount = new Account(email, "com.google");
        }
        if (googleAccount != null) {
            final GoogleDriveRepository googleDriveRepository = this.repository;
            googleDriveRepository.getClass();
            AuthTokenProvider credential = googleDriveRepository.authTokenProvider;
            credential.getClass();
            // The token provider receives the account name, and then a new DriveService, built
            // from that provider and the app name, replaces the repository's driveDao.
            credential.accountName = googleAccount.name;
            String string = googleDriveRepository.context.getString(com.mellabex.costtrack.android.R.string.app_name);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.app_name)");
            googleDriveRepository.driveDao = new DriveService(credential, string);
            // A Local destination leads to DRIVE_SAVE being selected; any other destination, null
            // included, requests the list.
            if (Intrinsics.areEqual(backupDestination, BackupDestination.Local.INSTANCE)) {
                this.signInResults.postValue(new UiEvent.TypeSelected(BackupInfoType.DRIVE_SAVE));
            } else {
                this.signInResults.postValue(UiEvent.ListRequested.INSTANCE);
            }
        } else {
            Logger3.log("No Google Account found " + googleSignInAccount.getEmail());
        }
    }
}
