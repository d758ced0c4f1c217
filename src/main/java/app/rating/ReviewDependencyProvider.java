/*
 * Supplies the dependencies of AppRatingManager through Function0, choosing by kind. Each invoke
 * builds the result from the owner's context: either its "app_rating_prefs" preferences file or a
 * Play ReviewManager.
 */
package app.rating;

import kotlin.jvm.functions.Function0;

import com.google.android.play.core.review.ReviewManagerFactory;

public final class ReviewDependencyProvider implements Function0 {
    public final int kind;
    public final AppRatingManager owner;

    public ReviewDependencyProvider(AppRatingManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // Kind 0 yields the rating preferences, any other kind the Play review manager.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Mode 0 is Context.MODE_PRIVATE.
                return this.owner.context.getSharedPreferences("app_rating_prefs", 0);
            default:
                return ReviewManagerFactory.create(this.owner.context);
        }
    }
}
