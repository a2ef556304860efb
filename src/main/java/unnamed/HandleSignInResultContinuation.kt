package unnamed

import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

// Reads the sign-in result from the intent extras and passes the account to the view model on the main thread
private suspend fun SignInViewModel.handleSignInResult(data: Intent?, uiState: BackupDestination) {
    // Only intents carrying a status or an account count as a result; anything else is treated as
    // missing.
    val signInResult = if (data != null && (data.hasExtra("googleSignInStatus") || data.hasExtra("googleSignInAccount"))) {
        val googleSignInAccount: GoogleSignInAccount? = data.getParcelableExtra("googleSignInAccount")
        val googleSignInStatus: Status? = data.getParcelableExtra("googleSignInStatus")

        // A present account overrides whatever status came with it.
        SignInResult(googleSignInAccount, if (googleSignInAccount != null) Status.e else googleSignInStatus)
    } else {
        null
    }

    val completedTask: Task<GoogleSignInAccount> = if (signInResult == null) {
        Tasks.forException(AndroidUtils.toApiException(Status.f))
    } else if (signInResult.a.l0() && signInResult.b != null) {
        Tasks.forResult(signInResult.b)
    } else {
        Tasks.forException(AndroidUtils.toApiException(signInResult.a))
    }

    // A failed task makes await throw, so the view model is only called with an account.
    val googleSignInAccount = completedTask.await()

    withContext(Dispatchers.Main) { handleSignInAccount(googleSignInAccount, uiState) }
}
