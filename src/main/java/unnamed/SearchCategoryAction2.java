/*
 * Navigation direction to searchCategoryAction carrying five arguments: parent category id, type,
 * categories type, selected id and withTabs. getArguments puts each one into a Bundle under its
 * field name, and equals, hashCode and toString all use the same five fields.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.settings.categories.CategoriesFragment;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class SearchCategoryAction2 implements NavDirections {
  public final CategoriesFragment.CategoriesType categoriesType;
  
  public final long parentCategoryId;
  
  public final long selectedId;
  
  public final CategoriesFragment.Type type;
  
  public final boolean withTabs;
  
  /**
   * Defaults: both ids -2, CategoriesType.BOTH, Type.EDIT and withTabs true.
   */
  public SearchCategoryAction2() {
    this(-2L, -2L, CategoriesFragment.CategoriesType.BOTH, CategoriesFragment.Type.EDIT, true);
  }
  
  public SearchCategoryAction2(long parentCategoryId, long selectedId, CategoriesFragment.CategoriesType categoriesType, CategoriesFragment.Type type, boolean withTabs) {
    // Both enum arguments are checked non-null before any field is set.
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(categoriesType, "categoriesType");
    this.parentCategoryId = parentCategoryId;
    this.type = type;
    this.categoriesType = categoriesType;
    this.selectedId = selectedId;
    this.withTabs = withTabs;
  }
  
  @Override
  public final int getActionId() {
    return R.id.searchCategoryAction;
  }
  
  @Override
  public final Bundle getArguments() {
    Bundle bundle = new Bundle();
    bundle.putLong("parentCategoryId", this.parentCategoryId);
    // Each enum is stored as Parcelable if its class implements Parcelable, otherwise as
    // Serializable. Parcelable is checked first, and a class implementing neither leaves its key
    // out of the bundle.
    if (Parcelable.class.isAssignableFrom(CategoriesFragment.Type.class)) {
      bundle.putParcelable("type", (Parcelable)(Object)this.type);
    } else if (Serializable.class.isAssignableFrom(CategoriesFragment.Type.class)) {
      bundle.putSerializable("type", this.type);
    } 
    if (Parcelable.class.isAssignableFrom(CategoriesFragment.CategoriesType.class)) {
      bundle.putParcelable("categoriesType", (Parcelable)(Object)this.categoriesType);
    } else if (Serializable.class.isAssignableFrom(CategoriesFragment.CategoriesType.class)) {
      bundle.putSerializable("categoriesType", this.categoriesType);
    } 
    bundle.putLong("selectedId", this.selectedId);
    bundle.putBoolean("withTabs", this.withTabs);
    return bundle;
  }
  
  @Override
  public final boolean equals(Object paramObject) {
    // All five fields must match: the enums by identity, the ids and the flag by value.
    if (this == paramObject)
      return true; 
    if (!(paramObject instanceof SearchCategoryAction2))
      return false; 
    if (this.parentCategoryId != ((SearchCategoryAction2)paramObject).parentCategoryId)
      return false; 
    if (this.type != ((SearchCategoryAction2)paramObject).type)
      return false; 
    if (this.categoriesType != ((SearchCategoryAction2)paramObject).categoriesType)
      return false; 
    return (this.selectedId != ((SearchCategoryAction2)paramObject).selectedId) ? false : ((this.withTabs != ((SearchCategoryAction2)paramObject).withTabs) ? false : true);
  }
  
  @Override
  public final int hashCode() {
    // Each long is folded to an int by xoring its two halves: -2 is 0xFFFFFFFFFFFFFFFE, shifting
    // it right by 32 gives 0xFFFFFFFF, the xor gives 0xFFFFFFFF00000001, and the int cast keeps 1.
    // The parts are then combined with the multiplier 31, and withTabs adds 1 or 0.
    long l = this.parentCategoryId;
    int i = (int)(l ^ l >>> 32L);
    int j = this.type.hashCode();
    int k = this.categoriesType.hashCode();
    l = this.selectedId;
    int m = (int)(l ^ l >>> 32L);
    int b1 = this.withTabs ? 1 : 0;
    return (((i * 31 + j) * 31 + k) * 31 + m) * 31 + b1;
  }
  
  @Override
  public final String toString() {
    StringBuilder stringBuilder2 = new StringBuilder();
    stringBuilder2.append("SearchCategoryAction(");
    stringBuilder2.append("parentCategoryId=");
    stringBuilder2.append(this.parentCategoryId);
    stringBuilder2.append(", ");
    stringBuilder2.append("type=");
    stringBuilder2.append(this.type);
    stringBuilder2.append(", ");
    stringBuilder2.append("categoriesType=");
    stringBuilder2.append(this.categoriesType);
    stringBuilder2.append(", ");
    stringBuilder2.append("selectedId=");
    stringBuilder2.append(this.selectedId);
    stringBuilder2.append(", ");
    stringBuilder2.append("withTabs=");
    // withTabs and the closing ')' are passed to HashUtil.appendValue, and its result is returned.
    return HashUtil.appendValue(stringBuilder2, this.withTabs, ')');
  }
}
