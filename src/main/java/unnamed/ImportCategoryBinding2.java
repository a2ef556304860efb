/*
 * Data binding for an import category row: a root ConstraintLayout with a title and a subtitle
 * TextView, filled from an ImportCategory. mDirtyFlags records pending work, with bit 0x1 for a
 * new category and bit 0x2 for a full rebind. Each change sets a bit under the instance lock and
 * calls requestRebind. executeBindings later takes and clears the flags and writes both texts,
 * which depend only on the category variable.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mellabex.costtrack.android.BR;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.csvimport.step3.ImportCategory;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ImportCategoryBinding2 extends ImportCategoryBinding {
  public long mDirtyFlags = -1L;
  
  public ImportCategoryBinding2(View paramView, DataBindingComponent paramBindingComponent) {
    // mapBindings finds 3 views: index 0 is the root layout, 1 the title and 2 the subtitle.
    this(paramView, paramBindingComponent, ViewDataBinding.mapBindings(paramBindingComponent, paramView, 3, null, null));
  }
  
  private ImportCategoryBinding2(View paramView, DataBindingComponent paramBindingComponent, Object[] bindings) {
    super(paramBindingComponent, paramView, (TextView)bindings[1], (TextView)bindings[2]);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    ((ConstraintLayout)bindings[0]).setTag(null);
    setRootTag(paramView);
    // Marks a full rebind so the first pass fills both texts.
    synchronized (this) {
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public final void executeBindings() {
    long l;
    // Takes and clears the flags in one locked step, so a change made during binding sets a fresh
    // flag and schedules another pass.
    synchronized (this) {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    ImportCategory importCategory = this.category;
    String titleText;
    String subtitleText;
    // Texts are computed only when a flag is set and a category exists. With a flag set but no
    // category, both texts stay null and the views are cleared.
    if ((l & 0x3L) != 0L && importCategory != null) {
      Context context = this.getRoot().getContext();
      Intrinsics.checkNotNullParameter(context, "context");
      Category category = importCategory.local;
      // The local category's id picks the subtitle: the first do-not-import id shows
      // csv_do_not_import, the second shows cash_transfer, and any other id shows the category's
      // title.
      long doNotImportId = Category.DO_NOT_IMPORT_FIRST.categoryId;
      long l1 = category.categoryId;
      if (l1 == doNotImportId) {
        subtitleText = context.getString(R.string.csv_do_not_import);
      } else if (l1 == Category.DO_NOT_IMPORT_SECOND.categoryId) {
        subtitleText = context.getString(R.string.cash_transfer);
      } else {
        subtitleText = category.title;
      } 
      Intrinsics.checkNotNullExpressionValue(subtitleText, "when (this.id) {\n       \u2026  else -> title\n        }");
      context = this.getRoot().getContext();
      Intrinsics.checkNotNullParameter(context, "context");
      // notSelected takes priority for the title. Otherwise a blank or whitespace-only name is
      // shown as a quoted space, and any other name as it is.
      if (importCategory.notSelected) {
        titleText = context.getString(R.string.csv_not_selected);
      } else if (StringsKt.isBlank(importCategory.name)) {
        titleText = "\" \"";
      } else {
        titleText = importCategory.name;
      } 
      Intrinsics.checkNotNullExpressionValue(titleText, "when {\n        notSelect\u2026       else -> name\n    }");
    } else {
      titleText = null;
      subtitleText = null;
    } 
    // A pass with no flags set leaves both views untouched.
    if ((l & 0x3L) != 0L) {
      TextViewBindingAdapter.setText(this.titleView, titleText);
      TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
    } 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Stays true until executeBindings has consumed every set flag.
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Accepts only the category variable; any other id is rejected with false.
    if (variableId == BR.category) {
      setCategory((ImportCategory) variable);
      return true;
    }
    return false;
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }
  
  @Override
  public final void setCategory(ImportCategory paramImportCategory) {
    this.category = paramImportCategory;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }
}
