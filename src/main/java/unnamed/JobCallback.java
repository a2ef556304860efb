/*
 * Hooks a job host calls to hand over an intent, start a job and answer a stop request.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobCallback {
    void onIntent(Intent intent);

    void onJobStart(JobParameters jobParameters);

    boolean onJobStop(int i);
}
