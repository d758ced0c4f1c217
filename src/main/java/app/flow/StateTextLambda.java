/*
 * Composable content lambda that reads a State and draws its error message as Material 3 text,
 * using an empty string when the message is null. caseIndex picks the state type to cast to and
 * the trace key. Apart from that, both branches go through the same skip, trace and draw steps.
 */
package app.flow;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import app.notifications.screen.NotificationSettingsUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable body that shows the error message of the profile or notification settings UI state.
 */
public final class StateTextLambda implements Function2 {
    /**
     * Read on each execution, so the text follows the current value; the cast in invoke fails if
     * the value is not the type that its case expects.
     */
    public final State state;
    public final int caseIndex;
    /**
     * Case 0 reads a [ProfileUiState], any other case a [NotificationSettingsUiState].
     */
    public StateTextLambda(final State state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    /**
     * Draws the current error message, or an empty string when there is none.
     *
     * @param apply1 the composer
     * @param apply2 the changed flags
     * @return [Unit].
     */
    @Override
    public final Object invoke(Object apply1, Object apply2) {
        switch (caseIndex) {
            case 0:
                Composer $composer2 = (Composer) apply1;
                int $changed2 = (Integer) apply2;
                // The low two bits of $changed decide the first argument: a value of 2 makes it
                // false and lets the composer skip to the group end, while 0, 1 or 3 make it true;
                // $changed & 1 is passed as the second argument.
                if ($composer2.shouldExecute(($changed2 & 3) != 2, $changed2 & 1)) {
                    // Trace start and end are emitted only while a trace is in progress, and
                    // always as a pair within this branch.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-914481393, $changed2, -1, "com.app.dttireland.ui.profile.ProfileScreen.<anonymous> (ProfileScreen.kt:244)");
                    }
                    String text = ((ProfileUiState) state.getValue()).errorMessage;
                    // A null errorMessage is shown as an empty string, so the Text is still
                    // composed.
                    TextKt.Text_Nvy7gAk(text == null ? "" : text, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer $composer = (Composer) apply1;
                int $changed = (Integer) apply2;
                if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-425052193, $changed, -1, "com.app.dttireland.ui.notifications.NotificationSettingsScreen.<anonymous> (NotificationSettingsScreen.kt:120)");
                    }
                    String text2 = ((NotificationSettingsUiState) state.getValue()).errorMessage;
                    String value = text2;
                    // Same fallback as case 0: a null message becomes an empty string.
                    String notificationText = value != null ? value : "";
                    TextKt.Text_Nvy7gAk(notificationText, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
