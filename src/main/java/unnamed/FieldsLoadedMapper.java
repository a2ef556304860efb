/*
 * A Function that ignores its input and returns the fieldsList of the repository's current
 * fieldsLiveData value, or an empty list while that value is null. It reads the value at call
 * time, so the result reflects whatever state is current when the event arrives.
 */
package unnamed;

import androidx.arch.core.util.Function;

import com.mellabex.costtrack.android.view.csvimport.step1.ImportField;

import java.util.Collections;
import java.util.List;

/**
 * Turns the fields-loaded event into the fields the user maps to columns (the repository's
 * current ImportFieldsState, in its fieldsList order); none before the file is read.
 */
public final class FieldsLoadedMapper<T> implements Function<T, List<ImportField>> {
    private final ImportMapFieldsViewModel viewModel;

    public FieldsLoadedMapper(ImportMapFieldsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public List<ImportField> apply(T loaded) {
        ImportFieldsState fields = viewModel.repository.fieldsLiveData.getValue();
        return fields == null ? Collections.<ImportField>emptyList() : fields.fieldsList;
    }
}
