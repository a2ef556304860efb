/*
 * Names a lock file "<name>.lck" in a directory and pairs it with an in-process ReentrantLock that
 * is shared by every LockFile for the same absolute path. release closes the channel when one is
 * set, ignoring close errors, and then unlocks.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class LockFile {
    public static final HashMap LOCKS = new HashMap();
    public FileChannel channel;
    public final File lockFile;
    public final Lock lock;
    public final boolean shared;

    public LockFile(File file, String str, boolean z) {
        this.lockFile = new File(file, str + ".lck");
        String absolutePath = this.lockFile.getAbsolutePath();
        HashMap hashMap = LOCKS;
        // Lookup and insert happen under one monitor, so two threads creating a LockFile for the
        // same path get the same ReentrantLock.
        synchronized (hashMap) {
            Lock lock2 = (Lock) hashMap.get(absolutePath);
            if (lock2 == null) {
                lock2 = new ReentrantLock();
                hashMap.put(absolutePath, lock2);
            }
            this.lock = lock2;
        }
        this.shared = z;
    }

    public final void release() {
        FileChannel fileChannel = this.channel;
        if (fileChannel != null) {
            try {
                fileChannel.close();
            } catch (IOException unused) {
            }
        }
        // ReentrantLock.unlock throws IllegalMonitorStateException unless the calling thread holds
        // the lock, so release must come after a successful acquire on the same thread.
        this.lock.unlock();
    }
}
