/*
 * Reports which heartbeats are due for a tag, and registers that reporter as a component. b()
 * builds a component for f that needs a Context and a set of e. Its factory calls the package
 * constructor, which wraps g.a(context) in a w and adds a one-thread executor. a(tag) reads the
 * clock once, passes that time to both storage calls, and folds the two booleans into one of four
 * f.a_2 values.
 */
package com.google.firebase.m;

import android.content.Context;

import com.google.firebase.components.q;
import com.google.firebase.components.w;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class d_2 implements f {
    private static final ThreadFactory THREAD_FACTORY = runnable -> new Thread(runnable, "heartbeat-information-executor");
    private com.google.firebase.n.b_2<g> storageProvider;
    private final Executor backgroundExecutor;

    d_2(final Context context, Set<e> set) {
        // The lambda only captures the Context, so g.a(context) is not called here. Core size 0
        // and maximum 1 with an unbounded queue allow at most one worker, which ends after 30 idle
        // seconds.
        this(new w(() -> g.a(context)), set,
                new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), THREAD_FACTORY));
    }

    public static com.google.firebase.components.d_2<f> b() {
        com.google.firebase.components.d_2.b_2 builder = com.google.firebase.components.d_2.a(f.class);
        builder.b(q.i(Context.class));
        builder.b(q.j(e.class));
        builder.e(container -> new d_2(container.a(Context.class), container.b(e.class)));
        return builder.c();
    }

    @Override
    public f.a_2 a(String heartBeatTag) {
        // The per-tag check and the global check use one timestamp, so both judge the same
        // instant.
        long currentTimeMillis = System.currentTimeMillis();
        boolean sdkBeat = this.storageProvider.get().d(heartBeatTag, currentTimeMillis);
        boolean globalBeat = this.storageProvider.get().c(currentTimeMillis);
        // Example: sdkBeat true and globalBeat false gives SDK, both true gives COMBINED, and
        // neither gives NONE.
        return (sdkBeat && globalBeat) ? f.a_2.COMBINED : globalBeat ? f.a_2.GLOBAL : sdkBeat ? f.a_2.SDK : f.a_2.NONE;
    }

    d_2(com.google.firebase.n.b_2<g> provider, Set<e> set, Executor executor) {
        this.storageProvider = provider;
        this.backgroundExecutor = executor;
    }
}
