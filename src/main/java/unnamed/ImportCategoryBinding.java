/*
 * Data-binding base for an import category row, holding a title TextView, a subtitle TextView and
 * a bound ImportCategory. Subclasses provide setCategory.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mellabex.costtrack.android.view.csvimport.step3.ImportCategory;

public abstract class ImportCategoryBinding extends ViewDataBinding {

    public final TextView subtitleView;

    public final TextView titleView;

    public ImportCategory category;

    public ImportCategoryBinding(Object obj, View view, TextView textView, TextView textView2) {
        // The 0 tells ViewDataBinding that this binding observes no local fields. The first
        // TextView becomes the title and the second the subtitle.
        super(obj, view, 0);
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    public abstract void setCategory(ImportCategory importCategory);
}
