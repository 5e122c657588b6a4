package com.selnolio.yorubabible.executor;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread, where views may be touched.
 */
public class MainThreadExecutor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
