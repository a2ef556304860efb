package unnamed

import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

// Reads the sign-in result from the intent extras and passes the account to the view model on the main thread
private suspend fun SignInViewModel.handleSignInResult(data: Intent?, uiState: BackupDestination) {
    // A failed task makes await throw, so the view model is only called with an account.
    val googleSignInAccount = GoogleSignIn.getSignedInAccountFromIntent(data).await()

    withContext(Dispatchers.Main) { handleSignInAccount(googleSignInAccount, uiState) }
}

/** The launched block that hands one sign-in result to the view model. */
class HandleSignInResultContinuation(
    private val data: Intent?,
    private val viewModel: SignInViewModel,
    private val destination: BackupDestination
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.handleSignInResult(data, destination)
}
