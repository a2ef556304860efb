package unnamed;

import io.realm.RealmResults;

// Maps a query result to its number of entries.
public final class ResultSizeMapper<I, O> implements androidx.arch.core.util.Function {
    @Override
    public final Object apply(Object input) {
        // Returns the list size, used for the sheet count.
        return ((RealmResults) input).size();
    }
}
