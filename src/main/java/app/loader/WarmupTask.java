/*
 * Runs one of two paths chosen by mode. Mode 0 queues a fresh mode-1 copy on a new single-thread
 * pool and returns. Any other mode calls SigningKeys.process with the context, a newly built
 * executor object, the default callback and false. Starting with mode 0 therefore moves that
 * processing off the calling thread.
 */
package app.loader;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import startup.StartupCallback;

public final class WarmupTask implements Runnable {

    public final Context context;

    public final int mode;

    public WarmupTask(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (mode) {

            case 0:
                // Re-post the work onto a single background thread.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(
                        0, 1, 0L, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<>()
                );
                // With a core size of 0 and a keep-alive of 0, the pool's one worker thread can
                // end once the queued task finishes.
                executor.execute(new WarmupTask(context, 1));
                return;
            default:

                androidx.credentials.b_2 directExecutor = new androidx.credentials.b_2(0);
                StartupCallback callback = SigningKeys.DEFAULT_CALLBACK;
                SigningKeys.process(context, directExecutor, callback, false);
        }
    }
}
