package unnamed;

public final class SheetTitleMapper<I, O> implements androidx.arch.core.util.Function {
    @Override
    public final Object apply(Object o) {
        Sheet sheet = (Sheet) o;
        // Maps a sheet to its title (the records list shows it in the toolbar).
        return sheet.getTitle();
    }
}
