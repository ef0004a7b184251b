/*
 * Stands for the priority job queue's Job (com.path:android-priority-jobqueue 1.1.2) under its
 * obfuscated name. Hands on to the served library: a subclass whose obfuscated hooks the real
 * callbacks call.
 */
package com.e.a.a;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public abstract class d_2 extends Job {
    protected d_2(Params params) { super(params); }

    /** shouldReRunOnThrowable */
    protected abstract boolean a(Throwable throwable);

    /** onAdded */
    public abstract void b();

    /** onRun */
    public abstract void c() throws Throwable;

    /** onCancel */
    protected abstract void d();

    @Override protected final boolean shouldReRunOnThrowable(Throwable throwable) { return a(throwable); }
    @Override public final void onAdded() { b(); }
    @Override public final void onRun() throws Throwable { c(); }
    @Override protected final void onCancel() { d(); }
}
