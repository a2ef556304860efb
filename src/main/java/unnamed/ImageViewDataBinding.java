package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for an image row. It tracks one observable field, as the 1 passed to the superclass
 * shows, and subclasses push the item into the views.
 */
public abstract class ImageViewDataBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ImageView imageView;

  public ExpenseViewModel item;

  static {
    DEFAULT_VALUE = 0;
  }

  public ImageViewDataBinding(Object _bindingComponent, View _root, ImageView imageView) {
    super(1, _root, _bindingComponent);
    this.imageView = imageView;
  }

  public abstract void setItem(ExpenseViewModel item);
}
