package unnamed

import com.mellabex.costtrack.android.view.main.MainActivity

/** Options dialog listener that runs its action when the positive button is pressed. */
class DialogCallback(private val action: () -> Unit) : MainActivity.OptionsDialogListener {

    override fun onPositive() {
        action()
    }

    override fun onNegative() {
    }

    override fun onNeutral() {
    }

    override fun onCancel() {
    }
}
