/*
 * Handles BaseUploader hooks: it prints upload IOExceptions to standard error and attaches
 * suppressed throwables with Throwable.addSuppressed.
 */
package unnamed;

import java.io.IOException;

public final class SuppressingExceptionHandler extends BaseUploader {

    @Override
    public final void onFailure(IOException e) {
        e.printStackTrace();
    }

    @Override
    public final void addSuppressed(Throwable e, Throwable suppressed) {
        e.addSuppressed(suppressed);
    }
}
