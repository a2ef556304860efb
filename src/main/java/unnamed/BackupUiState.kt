/*
 * The states a backup screen can be put in. Each state carries the string resource it shows,
 * except Idle, which carries nothing, and ResolutionRequired, which carries the Intent for
 * granting Google access.
 */
package unnamed

import android.content.Intent

/** What a backup screen shows: nothing, a progress, a message, a confirmation or a question. */
sealed class BackupUiState {
    object Idle : BackupUiState()

    class Progress(@JvmField val messageResId: Int) : BackupUiState()

    /** finished: the shown backup is gone (deleted), so the screen closes after the dialog. */
    class ConfirmState(@JvmField val confirmMessageResId: Int, @JvmField val finished: Boolean) : BackupUiState()

    /** details: the failure's own text, shown after the message where the screen shows it. */
    class MessageState(@JvmField val messageResId: Int, @JvmField val details: String?) : BackupUiState()

    /**
     * A question for the user, given only by its string resource.
     */
    class QuestionState(@JvmField val messageResId: Int) : BackupUiState()

    /** Google asks the user to grant access first; intent (may be null) lets the user do so. */
    class ResolutionRequired(@JvmField val intent: Intent?) : BackupUiState()
}
