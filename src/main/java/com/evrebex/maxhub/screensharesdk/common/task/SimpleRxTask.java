package com.evrebex.maxhub.screensharesdk.common.task;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A one-shot background task on RxJava. doInBackground runs on an IO thread; its result goes to
 * onSuccess and its exception to onError, both on the main thread. cancel() stops waiting for the
 * result, interrupts the worker and calls onCancelled; neither onSuccess nor onError follows.
 *
 * @param <P> parameter type of the task (unused by the base class)
 * @param <R> result type; a null result reaches onSuccess as null
 */
public abstract class SimpleRxTask<P, R> {

    private Disposable mDisposable;
    private volatile boolean mIsCancelled = false;
    private volatile boolean mIsRunning = false;

    protected abstract R doInBackground() throws Exception;

    protected abstract void onSuccess(R result);

    protected abstract void onError(Throwable e);

    protected void onCancelled() {
    }

    /**
     * Starts the work once; a second start, or a start after cancel, does nothing.
     */
    public synchronized void start() {
        if (mDisposable != null || mIsCancelled) {
            return;
        }
        mIsRunning = true;
        mDisposable = Maybe.<R>create(emitter -> {
                    try {
                        R result = doInBackground();
                        if (result == null) {
                            emitter.onComplete();
                        } else {
                            emitter.onSuccess(result);
                        }
                    } catch (Throwable t) {
                        // After cancel the subscriber is gone; tryOnError drops the error instead
                        // of passing it to the global Rx error handler.
                        emitter.tryOnError(t);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mIsRunning = false;
                    onSuccess(result);
                }, error -> {
                    mIsRunning = false;
                    onError(error);
                }, () -> {
                    mIsRunning = false;
                    onSuccess(null);
                });
    }

    public synchronized void cancel() {
        if (mIsCancelled) {
            return;
        }
        mIsCancelled = true;
        mIsRunning = false;
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        onCancelled();
    }

    public boolean isCancelled() {
        return mIsCancelled;
    }

    /**
     * True from start until the result or error has been delivered, or until cancel.
     */
    public boolean isRunning() {
        return mIsRunning;
    }
}
