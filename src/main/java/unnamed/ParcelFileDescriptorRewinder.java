/*
 * Rewinds a ParcelFileDescriptor by moving its file offset back to zero and returning the same
 * descriptor, so its data can be read again from the start. Factory creates one rewinder per
 * descriptor, and cleanup does nothing.
 */
package unnamed;

import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.IOException;

public final class ParcelFileDescriptorRewinder implements DataRewinder<ParcelFileDescriptor> {
    public final Wrapper wrapper;

    public static final class Factory implements DataRewinder.Factory {
        @Override
        public final DataRewinder build(Object o) {
            // The argument is cast, so anything but a ParcelFileDescriptor fails with
            // ClassCastException.
            ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) o;
            return new ParcelFileDescriptorRewinder(parcelFileDescriptor);
        }

        @Override
        public final Class<ParcelFileDescriptor> getDataClass() {
            return ParcelFileDescriptor.class;
        }
    }

    public static final class Wrapper {
        public final ParcelFileDescriptor descriptor;

        public Wrapper(ParcelFileDescriptor parcelFileDescriptor) {
            this.descriptor = parcelFileDescriptor;
        }
    }

    public ParcelFileDescriptorRewinder(ParcelFileDescriptor parcelFileDescriptor) {
        this.wrapper = new Wrapper(parcelFileDescriptor);
    }

    @Override
    public final ParcelFileDescriptor rewind() {
        try {
            ParcelFileDescriptor parcelFileDescriptor = this.wrapper.descriptor;
            try {
                // lseek with SEEK_SET and 0 sets the offset of the underlying file, which every
                // user of this descriptor shares. An ErrnoException, for example on a pipe, which
                // cannot seek, becomes an IOException.
                Os.lseek(parcelFileDescriptor.getFileDescriptor(), 0L, OsConstants.SEEK_SET);
                return parcelFileDescriptor;
            } catch (ErrnoException e) {
                throw new IOException(e);
            }
        } catch (Throwable thrown) {
            // rethrow passes the IOException on unchanged, even though rewind declares no checked
            // exception.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void cleanup() {
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
