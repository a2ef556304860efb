/*
 * Maps a menu index to one of two SheetGroupAdapter callbacks, always passing the SheetGroup fixed
 * at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IndexedActionHandler extends Lambda implements Function1 {
    public final SheetGroupAdapter owner;
    public final SheetGroup argument;

    public IndexedActionHandler(SheetGroupAdapter owner, SheetGroup argument) {
        super(1);
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object object) {
        int index = ((Number) object).intValue();
        SheetGroup group = argument;
        SheetGroupAdapter owner = this.owner;
        // Indexes 0 and 1 report true even when the matching callback is unset. Any other index
        // returns false without calling anything.
        switch (index) {
            case 0:
                Function1 callback = owner.onGroupMenu;
                if (callback != null) {
                    callback.invoke(group);
                }
                return true;
            case 1:
                Function1 action = owner.onGroupSelected;
                if (action != null) {
                    action.invoke(group);
                }
                return true;
            default:
                return false;
        }
    }
}
