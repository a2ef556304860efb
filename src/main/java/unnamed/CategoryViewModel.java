package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * The view model CategoryViewModelFactory builds from the Google Drive repository; no screen in the
 * tree reads a member of it.
 */
public final class CategoryViewModel extends ViewModel {

    public final GoogleDriveRepository repository;

    public CategoryViewModel(GoogleDriveRepository repository) {
        this.repository = repository;
    }
}
