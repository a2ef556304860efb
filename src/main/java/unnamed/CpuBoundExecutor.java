/*
 * Thread pool whose work queue holds at most 100 tasks, with a static thread count derived from
 * the number of CPU cores.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

public final class CpuBoundExecutor extends ThreadPoolExecutor {
    public static final int cpuCount;
    public final ReentrantLock lock;

    static {
        int i;
        Pattern compile = Pattern.compile("cpu[0-9]+");
        try {
            // Counts the entries in the sysfs cpu directory whose names match cpu[0-9]+. listFiles
            // gives null when the directory can't be read, which counts as 0.
            File[] listFiles = new File("/sys/devices/system/cpu/").listFiles(new CpuDirFilter(compile));
            i = listFiles != null ? listFiles.length : 0;
        } catch (SecurityException unused) {
            i = 0;
        }
        if (i <= 0) {
            i = Runtime.getRuntime().availableProcessors();
        }
        // Twice the core count plus one, so 4 cores gives 9. The fallback above means the result
        // is never below 1.
        cpuCount = i > 0 ? (i * 2) + 1 : 1;
    }

    public CpuBoundExecutor(int i, int i2) {
        super(i, i2, 0L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue(100));
        ReentrantLock reentrantLock = new ReentrantLock();
        this.lock = reentrantLock;
        reentrantLock.newCondition();
    }

    @Override // java.util.concurrent.ThreadPoolExecutor
    public final void beforeExecute(Thread thread, Runnable runnable) {
        super.beforeExecute(thread, runnable);
        // Each task blocks here until it can take the public lock, so any code holding that lock
        // holds back the start of new tasks.
        this.lock.lock();
        this.lock.unlock();
    }
}
