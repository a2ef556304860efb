/*
 * Marks the job being built as important while the app is in the foreground.
 */
package unnamed;

import android.app.job.JobInfo;

public final class JobInfoHelper {
    public static void markImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }
}
