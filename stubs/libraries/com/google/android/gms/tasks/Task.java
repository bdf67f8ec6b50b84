// A stand-in for the Play services Task, for running the app here: it completes with a result
// and calls its listeners on the main looper.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {

    private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();
    private boolean complete;
    private TResult result;

    /**
     * Completes the task on the main looper, then calls the listeners added so far.
     */
    public void setResult(final TResult value) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                result = value;
                complete = true;
                for (OnCompleteListener<TResult> listener : listeners) {
                    listener.onComplete(Task.this);
                }
                listeners.clear();
            }
        });
    }

    /**
     * A listener added after completion is still called, on the main looper.
     */
    public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
        if (complete) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(Task.this);
                }
            });
        } else {
            listeners.add(listener);
        }
        return this;
    }

    public boolean isSuccessful() {
        return complete;
    }

    public TResult getResult() {
        return result;
    }
}
