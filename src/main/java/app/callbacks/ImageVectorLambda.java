/*
 * Stores an icon, a title and a description with the caller's changed flags, and replays a row
 * composable when invoked with a Composer and an Integer. Kind 0 calls ConsentPrivacyRow, kind 1
 * calls SettingsInfoRow, and every other kind calls examFactRow. Each branch passes the same three
 * values in the same order.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.flow.ProfileScreenKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.ui.exam.ExamScreenKt;

public final class ImageVectorLambda implements Function2 {
    public final int kind;
    public final ImageVector vector;
    public final String title;
    public final String description;
    public final int flags;

    /**
     * Kind is the last parameter, after flags, although it is the first field assigned.
     */
    public ImageVectorLambda(ImageVector vector, String title, String description, int flags, int kind) {
        this.kind = kind;
        this.vector = vector;
        this.title = title;
        this.description = description;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer p1v = (Composer) p1;
                p2 = (Integer) p2;
                // The second argument is only cast to Integer; the row gets the stored flags with
                // bit 0 set, passed through updateChangedFlags.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AdConsentScreenKt.ConsentPrivacyRow(vector, title, description, p1v, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer p1v = (Composer) p1;
                p2 = (Integer) p2;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ProfileScreenKt.SettingsInfoRow(vector, title, description, p1v, changedFlags);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 or 1, including negative values, lands here.
            default: {
                Composer p1v = (Composer) p1;
                p2 = (Integer) p2;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ExamScreenKt.examFactRow(vector, title, description, p1v, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
