/*
 * Menu for a bottom navigation bar that caps items at five and refuses submenus. Each added item
 * goes through the base menu's add, with a flag set on it, between calls to y() and x().
 */
package unnamed;

import android.content.Context;
import android.view.SubMenu;

public final class BottomNavigationMenu extends androidx.appcompat.view.menu.f {

    public BottomNavigationMenu(Context context) {
        super(context);
    }

    @Override
    public final androidx.appcompat.view.menu.h a(int group, int id, int categoryOrder, CharSequence title) {
        // With five items already present, size() + 1 is 6, so the sixth add throws before the
        // menu is changed.
        if (size() + 1 > 5) {
            throw new IllegalArgumentException(
                    "Maximum number of items supported by BottomNavigationView is 5. Limit can be checked with BottomNavigationView#getMaxItemCount()");
        }

        y();
        final androidx.appcompat.view.menu.h item = super.a(group, id, categoryOrder, title);
        item.f(true);
        x();

        return item;
    }

    @Override
    public final SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
        throw new UnsupportedOperationException(
                "BottomNavigationView does not support submenus");
    }
}
