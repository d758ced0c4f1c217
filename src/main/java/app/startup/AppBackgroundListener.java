/*
 * Reacts to app background state changes by walking every registered FirebaseQuizRepository under
 * the shared repository lock. On a return to the foreground, it calls onForeground on the callback
 * of each listener's own repository, for every repository that has started. Moves into the
 * background do nothing.
 */
package app.startup;

import app.callbacks.ActivityCallback;

import com.google.android.gms.common.api.internal.BackgroundDetector;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class AppBackgroundListener implements BackgroundDetector.BackgroundStateChangeListener {
    public static final AtomicReference<AppBackgroundListener> instanceRef = new AtomicReference<>();

    public AppBackgroundListener() {
    }

    // On return to the foreground, every started instance notifies its listeners' owners.
    @Override
    public final void onBackgroundStateChanged(boolean isInBackground) {
        // Uses the same lock as ForegroundReceiver's stop loop, so a repository cannot be stopped
        // partway through this walk.
        synchronized (FirebaseQuizRepository.lock) {
            // Iterates over a copy of the values, so changes to the map during the loop do not
            // disturb it.
            for (FirebaseQuizRepository repository : new ArrayList<>(FirebaseQuizRepository.instances.values())) {
                if (repository.started.get()) {
                    // The callback fires once per listener, so a started repository with three
                    // listeners produces three calls.
                    for (ContentLambda listener : (CopyOnWriteArrayList<ContentLambda>) repository.listeners) {
                        FirebaseQuizRepository owner = listener.repository;
                        if (!isInBackground) {
                            ((ActivityCallback) owner.callbackProvider.get()).onForeground();
                        }
                    }
                }
            }
        }
    }
}
