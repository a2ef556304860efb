/*
 * Resets the activity's PIN indicator images to the unselected circle and then re-enables input.
 * Because it is a Runnable, it can be posted to run later.
 */
package unnamed;

import android.widget.ImageView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.password.PasswordActivity;

public final class ClearPasswordCircles implements Runnable
{
    public final PasswordActivity activity;

    public ClearPasswordCircles(PasswordActivity passwordActivity)
    {
        activity = passwordActivity;
    }

    @Override
    public void run()
    {
        PasswordActivity passwordActivity = this.activity;
        ImageView[] circles = (ImageView[]) passwordActivity.pinIndicators$delegate.getValue();
        for (ImageView view : circles)
        {
            view.setImageResource(R.drawable.circle_unselected);
        }
        // Input is re-enabled only after every indicator has been cleared.
        passwordActivity.inputEnabled = true;
    }
}
