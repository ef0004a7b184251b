/*
 * Stands for the priority job queue's Params (com.path:android-priority-jobqueue 1.1.2) under its
 * obfuscated name. Hands on to the served library by subclassing.
 */
package com.e.a.a;

import com.path.android.jobqueue.Params;

public class i extends Params {
    public i(int priority) { super(priority); }

    /** requireNetwork() */
    public i a() {
        requireNetwork();
        return this;
    }
}
