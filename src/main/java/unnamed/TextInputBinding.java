/*
 * Data-binding base for the place edit layout, exposing two text inputs and a PlaceViewModel that
 * a concrete subclass sets through setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mellabex.costtrack.android.R;
import com.google.android.material.textfield.TextInputEditText;

public abstract class TextInputBinding extends ViewDataBinding {

    public static final int ZERO = 0;
    public final TextInputEditText primaryInput;
    public final TextInputEditText secondaryInput;
    public PlaceViewModel viewModel;

    public TextInputBinding(Object obj, View view, TextInputEditText primaryInput, TextInputEditText secondaryInput) {
        // The 2 tells ViewDataBinding to track two observable local fields.
        super(obj, view, 2);
        this.primaryInput = primaryInput;
        this.secondaryInput = secondaryInput;
    }

    public abstract void setViewModel(PlaceViewModel placeViewModel);

    public static TextInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil's return type is inferred, so if the binding for fragment_place_edit is
        // not a TextInputBinding, the implicit cast throws ClassCastException. attachToRoot keeps
        // its LayoutInflater meaning.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_place_edit, root, attachToRoot);
    }
}
