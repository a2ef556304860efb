package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding holding two text input fields and a PlaceViewModel set through setViewModel.
 */
public abstract class TextInputBinding extends ViewDataBinding {

    public static final int ZERO = 0;
    public final TextInputEditText primaryInput;
    public final TextInputEditText secondaryInput;
    public PlaceViewModel viewModel;

    public TextInputBinding(Object obj, View view, TextInputEditText primaryInput, TextInputEditText secondaryInput) {
        super(2, view, obj);
        this.primaryInput = primaryInput;
        this.secondaryInput = secondaryInput;
    }

    public abstract void setViewModel(PlaceViewModel placeViewModel);
}
