/*
 * Runs a subclass's doInBackground on a shared cached thread pool and hands its return value to
 * onPostExecute through a Handler on the main looper. Each execute call is one separate run.
 */
package com.solrodor.libpasscore.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs doInBackground on a worker thread and hands its result to onPostExecute on the main thread.
 */
abstract class BackgroundTask<P, Pr, R> {
    /**
     * A cached pool starts a thread when none is idle, so concurrent tasks do not wait for each
     * other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected abstract R doInBackground(P... params);

    protected void onPostExecute(R result) {
    }

    @SafeVarargs
    final void execute(final P... params) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // If doInBackground throws, the exception ends this worker run and onPostExecute
                // is never posted.
                final R result = doInBackground(params);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
    }
}
