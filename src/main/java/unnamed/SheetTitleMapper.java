package unnamed;

public final class SheetTitleMapper<I, O> implements androidx.arch.core.util.Function {
    @Override
    public final Object apply(Object o) {
        Sheet sheet = (Sheet) o;
        // Maps a sheet to its server id.
        return sheet.getServerId();
    }
}
