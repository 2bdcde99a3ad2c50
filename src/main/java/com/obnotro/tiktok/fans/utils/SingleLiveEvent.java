/*
 * LiveData that delivers each set value at most once. setValue raises a pending flag, and the
 * wrapping observer passes the value on only if it can clear that flag. As a result, only the
 * first observer to run receives a value. A newly active observer that LiveData replays the last
 * value to gets nothing until the next setValue.
 */
package com.obnotro.tiktok.fans.utils;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    public static final String TAG = "SingleLiveEvent";

    public final AtomicBoolean mPending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, final Observer<? super T> observer) {

        // Only warns; registration still goes ahead, and the extra observer competes for the same
        // pending flag.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }

        // Observe the internal MutableLiveData
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // compareAndSet flips true to false atomically, so the first wrapper to run
                // consumes the event and any later one sees false.
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        mPending.set(true);
        super.setValue(t);
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    @MainThread
    public void call() {
        // Null still counts as an event, because setValue raises the pending flag before storing
        // it.
        setValue(null);
    }
}
