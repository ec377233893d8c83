package com.evrebex.maxhub.screensharesdk.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs Tasks on background threads. doInBackground runs on a pool thread; onSuccess or onFail is
 * then posted to the main thread.
 */
public final class ThreadUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private static final ExecutorService CACHED_POOL =
            Executors.newCachedThreadPool(new NamedThreadFactory("cached"));

    /**
     * One thread, so delayed single tasks run one after another in due order.
     */
    private static final ScheduledExecutorService SINGLE_POOL =
            Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("single"));

    private ThreadUtils() {
    }

    /**
     * Work for a pool thread. The result goes to onSuccess; an exception or error thrown by
     * doInBackground goes to onFail. onCancel belongs to the same contract and is implemented by
     * every task.
     */
    public abstract static class Task<T> implements Runnable {

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public abstract void onCancel();

        public abstract void onFail(Throwable t);

        @Override
        public final void run() {
            try {
                final T result = doInBackground();
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        onSuccess(result);
                    }
                });
            } catch (final Throwable t) {
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        onFail(t);
                    }
                });
            }
        }
    }

    /**
     * Runs the task on a thread of a growing pool, at once.
     */
    public static <T> void executeByCached(Task<T> task) {
        CACHED_POOL.execute(task);
    }

    /**
     * Runs the task on the single background thread after the delay.
     */
    public static <T> void executeBySingleWithDelay(Task<T> task, long delay, TimeUnit unit) {
        SINGLE_POOL.schedule(task, delay, unit);
    }

    private static final class NamedThreadFactory implements ThreadFactory {
        private final String mPrefix;
        private final AtomicInteger mCount = new AtomicInteger();

        NamedThreadFactory(String prefix) {
            mPrefix = "ThreadUtils-" + prefix + "-";
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, mPrefix + mCount.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    }
}
