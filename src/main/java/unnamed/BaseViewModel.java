package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * Common base of the app's screen view models.
 */
public abstract class BaseViewModel extends ViewModel {
}
