/*
 * Contract for reading and replacing an object's Drawable icon.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface IconHolder {
  Drawable getIcon();

  void setIcon(Drawable icon);
}
