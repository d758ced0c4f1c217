/*
 * Finishes a suspended review step of AppRatingManager. When the launch task completes, it counts
 * the success in preferences or logs the task's failure. When the token pre-fetch fails, it logs
 * that as non-fatal. Both paths clear the manager's cached review info and resume the continuation
 * while it is still active, so the waiting coroutine goes on after a success or a failure.
 */
package app.rating;

import android.util.Log;

import kotlin.Unit;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import kotlinx.coroutines.CancellableContinuation;

public final class RatingFlowListener implements OnCompleteListener<Void>, OnFailureListener {
    public final CancellableContinuation continuation;
    public final AppRatingManager manager;

    public RatingFlowListener(AppRatingManager manager, CancellableContinuation continuation) {
        this.manager = manager;
        this.continuation = continuation;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            // A missing key reads as 0, so the first successful flow stores 1.
            int currentCount = this.manager.getPrefs().getInt("rating_flow_completed", 0);
            this.manager.getPrefs().edit().putInt("rating_flow_completed", currentCount + 1).apply();
        } else {
            Exception exception = task.getException();
            Log.w("AppRatingManager", "launchReviewFlow failed: " + (exception != null ? exception.getMessage() : null));
        }
        // The cached ReviewInfo is dropped after either outcome of the launch.
        this.manager.setReviewInfo(null);
        // Resuming a continuation that was already resumed would throw, so the call only happens
        // while it is active.
        if (this.continuation.isActive()) {
            this.continuation.resumeWith(Unit.INSTANCE);
        }
    }

    @Override
    public void onFailure(Exception exception) {
        this.manager.setReviewInfo(null);
        Log.w("AppRatingManager", "   token pre-fetch failed (non-fatal): " + exception.getMessage());
        CancellableContinuation continuation = this.continuation;
        if (continuation.isActive()) {
            continuation.resumeWith(Unit.INSTANCE);
        }
    }
}
