package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamite.DynamiteModule;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sets up the sign-in intent once and then posts sign-in results, errors and account choices
 * through live data.
 */
public final class SignInViewModel extends ViewModel {
    public final GoogleDriveRepository repository;
    public final SignInExceptionHandler exceptionHandler;
    public final MutableLiveData<UiEvent> signInResults;
    public final MutableLiveData<String> errorMessages;
    public final MutableLiveData<BackupDestination> accountSelections;
    public final Intent signInIntent;
    public GoogleSignInAccount account;

    final class SignInExceptionHandler extends ContextElement implements ExceptionHandlerElement {
        SignInExceptionHandler() {
            super(ExceptionHandlerElement.Key.INSTANCE);
        }

        @Override
        public final void handleException(ExecutionContext context, Throwable throwable) {
            // Failures are logged and their message is posted for the UI instead of being
            // rethrown.
            Log.e(SignInViewModel.this.getClass().getSimpleName(), "handleSignInResult failed", throwable);
            SignInViewModel.this.errorMessages.postValue(throwable.getLocalizedMessage());
        }
    }

    public SignInViewModel(GoogleDriveRepository googleDriveRepository) {
        super();
        Intrinsics.checkNotNullParameter(googleDriveRepository, "googleDriveRepository");
        this.repository = googleDriveRepository;
        GoogleSignInOptions googleSignInOptions = googleDriveRepository.signInOptions;
        Preconditions.checkNotNull(googleSignInOptions);
        Context context = googleDriveRepository.context;
        com.google.android.gms.common.api.b signInClient = new AccountSignInClient(context, googleSignInOptions);
        ApiAvailabilityHelper availability = ApiAvailabilityHelper.instance;
        // A result of 0 means the services are available; otherwise no client is made and the
        // intent stays null.
        boolean available = availability.getAvailabilityStatus(context, PlayServicesConstants.versionCode) == 0;
        Intent intent = null;
        if (!available) {
            signInClient = null;
        }
        if (signInClient != null) {
            Context clientContext = signInClient.a_3;
            int[] modes = SignInModeSwitchMap.modes;
            int mode;
            // Works out once which sign-in implementation the device supports
            synchronized (signInClient) {
                if (AccountSignInClient.implementationMode == 1) {
                    Context modeContext = signInClient.a_3;
                    int status = availability.getAvailabilityStatus(modeContext, 12451000);
                    // 4 means the installed services are recent enough for the full
                    // implementation.
                    if (status == 0) {
                        AccountSignInClient.implementationMode = 4;
                    } else if (availability.getErrorResolutionIntent(status, modeContext, null) == null
                            && DynamiteModule.a(modeContext, "com.google.android.gms.auth.api.fallback") != 0) {
                        AccountSignInClient.implementationMode = 3;
                    } else {
                        AccountSignInClient.implementationMode = 2;
                    }
                }
                mode = AccountSignInClient.implementationMode;
            }
            // Mode values start at 1, so one is subtracted to index the switch map.
            switch (modes[mode - 1]) {
                case 1: {
                    GoogleSignInOptions options = (GoogleSignInOptions) signInClient.d;
                    Object[] logArgs = new Object[0];
                    SignInIntents.logger.debug("getFallbackSignInIntent()", logArgs);
                    intent = SignInIntents.createSignInIntent(clientContext, options);
                    // The fallback and no-implementation paths reuse the same intent but change
                    // its action so the receiving side can tell them apart.
                    intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                    break;
                }
                case 2:
                    intent = SignInIntents.createSignInIntent(clientContext, (GoogleSignInOptions) signInClient.d);
                    break;
                default: {
                    GoogleSignInOptions options = (GoogleSignInOptions) signInClient.d;
                    Object[] logArgs = new Object[0];
                    SignInIntents.logger.debug("getNoImplementationSignInIntent()", logArgs);
                    intent = SignInIntents.createSignInIntent(clientContext, options);
                    intent.setAction("com.google.android.gms.auth.NO_IMPL");
                    break;
                }
            }
        }
        this.signInIntent = intent;
        this.exceptionHandler = new SignInExceptionHandler();
        this.signInResults = new MutableLiveData<>();
        this.errorMessages = new MutableLiveData<>();
        this.accountSelections = new MutableLiveData<>();
    }

    /**
     * An account without an email is only logged, and no result is posted, so observers get no
     * event.
     */
    public final void handleSignInAccount(GoogleSignInAccount googleSignInAccount, BackupDestination backupDestination) {
        Account googleAccount;
        final String email = googleSignInAccount.getEmail();
        if (email == null) {
            googleAccount = null;
        } else {
            googleAccount = new Account(email, "com.google");
        }
        if (googleAccount != null) {
            final GoogleDriveRepository googleDriveRepository = this.repository;
            googleDriveRepository.getClass();
            AccountCredential credential = googleDriveRepository.credential;
            credential.getClass();
            // The credential must carry the account name before the drive service is built from
            // it.
            credential.accountName = googleAccount.name;
            String string = googleDriveRepository.context.getString(com.mellabex.costtrack.android.R.string.app_name);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.app_name)");
            googleDriveRepository.driveService = new DriveDao(credential, string);
            // The chosen destination decides which sign-in event the UI receives.
            if (Intrinsics.areEqual(backupDestination, BackupDestination.Local.INSTANCE)) {
                this.signInResults.postValue(new UiEvent.LocalSignedIn());
            } else {
                this.signInResults.postValue(UiEvent.DriveSignedIn.INSTANCE);
            }
        } else {
            LocalTime.warn("No Google Account found " + googleSignInAccount.e);
        }
    }
}
