package unnamed;

import androidx.activity.OnBackPressedDispatcher;

/**
 * Implemented by classes that own an {@link OnBackPressedDispatcher}.
 */
public interface OnBackPressedDispatcherOwner extends LifecycleProvider {

    /**
     * @return the {@link OnBackPressedDispatcher} of this owner
     */
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
