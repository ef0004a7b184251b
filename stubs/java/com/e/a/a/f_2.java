/*
 * Stands for the priority job queue's JobManager (com.path:android-priority-jobqueue 1.1.2) under
 * its obfuscated name. Hands on to the served library by subclassing.
 */
package com.e.a.a;

import android.content.Context;
import com.path.android.jobqueue.JobManager;

public class f_2 extends JobManager {
    public f_2(Context context) { super(context); }

    /** addJob(job) */
    public long a(d_2 job) { return addJob(job); }
}
