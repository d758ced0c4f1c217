package app.rating;

import android.util.Log;

import kotlin.Unit;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import kotlinx.coroutines.q_2;

/**
 * Listens to a review task and always resumes the waiting coroutine, whether the task succeeded or
 * failed.
 */
public final class RatingFlowListener implements OnCompleteListener, OnFailureListener {
    public final q_2 continuation;
    public final AppRatingManager manager;

    public RatingFlowListener(AppRatingManager manager, q_2 continuation) {
        this.manager = manager;
        this.continuation = continuation;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            // Counts successful review flows only; a failed flow leaves the counter unchanged.
            int currentCount = AppRatingManager.getPrefs(this.manager).getInt("rating_flow_completed", 0);
            AppRatingManager.getPrefs(this.manager).edit().putInt("rating_flow_completed", currentCount + 1).apply();
        } else {
            Exception exception = task.getException();
            Log.w("AppRatingManager", "launchReviewFlow failed: " + (exception != null ? exception.getMessage() : null));
        }
        // Cleared on both outcomes, so a review info is never kept after a flow.
        this.manager.reviewInfo = null;
        // Resuming is skipped when the continuation was already cancelled or resumed.
        if (this.continuation.isActive()) {
            this.continuation.resumeWith(Unit.INSTANCE);
        }
    }

    @Override
    public void onFailure(Exception exception) {
        this.manager.reviewInfo = null;
        Log.w("AppRatingManager", "   token pre-fetch failed (non-fatal): " + exception.getMessage());
        q_2 continuation = this.continuation;
        if (continuation.isActive()) {
            continuation.resumeWith(Unit.INSTANCE);
        }
    }
}
