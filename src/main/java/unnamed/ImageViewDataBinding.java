/*
 * Data binding base for the fragment_detailed_stats layout. It holds the layout's ImageView and
 * the bound ExpenseViewModel, and inflate builds the concrete binding through DataBindingUtil.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mellabex.costtrack.android.R;

public abstract class ImageViewDataBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ImageView imageView;

  public ExpenseViewModel item;

  static {
    DEFAULT_VALUE = 0;
  }

  public ImageViewDataBinding(Object _bindingComponent, View _root, ImageView imageView) {
    // The 1 tells ViewDataBinding how many observable local fields this binding tracks.
    super(_bindingComponent, _root, 1);
    this.imageView = imageView;
  }

  public abstract void setViewModel(ExpenseViewModel item);

  public static ImageViewDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_detailed_stats, root, attachToRoot);
  }
}
