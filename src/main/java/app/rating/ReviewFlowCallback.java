package app.rating;

import app.bookmarks.BookmarkItemFunction;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.google.android.play.core.review.ReviewInfo;

import java.util.List;

import kotlinx.coroutines.q_2;

/**
 * One callback class for two uses; the meaning of target and source depends on kind.
 */
public final class ReviewFlowCallback implements Function1 {
    public final int kind;
    public final Object target;
    public final Object source;

    public ReviewFlowCallback(int kind, Object target, Object source) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    // Kind 0 stores the fetched review info and resumes the waiting coroutine;
    // any other kind maps a list index to the item handed to the target function.
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((AppRatingManager) this.target).reviewInfo = (ReviewInfo) obj;
                // Source holds the continuation only for kind 0.
                q_2 continuation = (q_2) this.source;
                if (continuation.isActive()) {
                    continuation.resumeWith(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            default:
                // The argument must be a Number within the list's bounds, or get throws.
                return ((BookmarkItemFunction) this.target).invoke(((List) this.source).get(((Number) obj).intValue()));
        }
    }
}
