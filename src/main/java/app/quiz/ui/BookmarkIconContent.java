/*
 * Draws the question-flag icon from one boolean fixed at construction. On each call it takes the
 * Composer and changed mask, then either skips or picks the icon, content description and tint
 * from bookmarked. Because the field is final, showing the other state needs a new instance.
 */
package app.quiz.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.BookmarkAddKt;
import androidx.compose.material.icons.outlined.BookmarkAddedKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import com.app.dttireland.R;

/** Icon of the flag action; highlighted when the question is flagged. */
public final class BookmarkIconContent implements kotlin.jvm.functions.Function2 {
    public final boolean bookmarked;

    public BookmarkIconContent(boolean z) {
        this.bookmarked = z;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer composer = (Composer) arg0;
        int intValue = (Integer) arg1;
        // shouldExecute gets whether the mask's low two bits differ from 2, plus bit 0 of the
        // mask; when it returns false, skipToGroupEnd keeps the icon drawn last time.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1533722553, intValue, -1, "com.app.dttireland.ui.quiz.QuizScreen.<anonymous>.<anonymous>.<anonymous> (QuizScreen.kt:267)");
            }
            boolean z = bookmarked;
            ImageVector bookmarkAdd = z ? BookmarkAddedKt.getBookmarkAdded(Icons.Outlined.INSTANCE) : BookmarkAddKt.getBookmarkAdd(Icons.Outlined.INSTANCE);
            // The same content description is used in both states, so only the image and the tint
            // tell them apart.
            String stringResource = StringResources_androidKt.stringResource(R.string.quiz_flag_cd, composer, 0);
            long j;
            // Each branch reads its theme colour inside a replace group with its own key, so
            // flipping bookmarked replaces that group instead of reusing the other branch's slots.
            if (z) {
                composer.startReplaceGroup(-733580560);
                j = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getSecondary_0d7_KjU();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-733578377);
                j = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU();
                composer.endReplaceGroup();
            }
            IconKt.Icon_ww6aTOc_2(bookmarkAdd, stringResource, null, j, composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
