/*
 * CountedSource placeholder whose three methods each throw NoSuchMethodError, so any call fails at
 * once.
 */
package unnamed;

public final class UnsupportedDelegate implements CountedSource {


    @Override
    public final Transferable getState() {
        throw new NoSuchMethodError();
    }

    @Override
    public final boolean isEmpty() {
        throw new NoSuchMethodError();
    }

    @Override
    public final int getCount() {
        throw new NoSuchMethodError();
    }
}
