package unnamed;

public final class SheetTitleMapper<I, O> implements LiveData2Wrapper {
    @Override
    public final Object apply(Object o) {
        Sheet sheet = (Sheet) o;
        // Maps a sheet to its server id.
        return sheet.getServerId();
    }
}
