/*
 * Renders the small composable pieces of the password and profile screens: an error line,
 * visibility toggle buttons with their eye icons, and two profile text buttons, all inside one
 * Function2 that switches on index. Each branch follows the same shape: it skips if Compose allows
 * that, opens a trace section when tracing is on, emits its UI and then closes the trace. Toggle
 * branches remember one click action per call site, then nest a new instance of this class with
 * the same state and an icon index through rememberComposableLambda. The single passwordState
 * field is read as a String by the error branch and as a Boolean by the icon branches.
 */
package app.flow;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.VisibilityKt;
import androidx.compose.material.icons.outlined.VisibilityOffKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.callbacks.FlagStateAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import com.app.dttireland.R;
import com.google.android.gms.measurement.internal.a_2;

/**
 * One instance stands for one branch, and toggle branches create further instances of this class
 * to draw their icon content.
 */
public final class PasswordVisibilityLambda implements Function2 {
    /**
     * Selects the branch in invoke: values 0 to 13 pick one method each, and any other value, 14
     * included, falls through to registerConfirmPasswordToggle.
     */
    public final int index;
    /**
     * All branches share this field but read it with different types: String or null at index 0,
     * and a non-null Boolean at indexes 2, 3, 4, 10, 11 and 12, where a null would throw
     * NullPointerException on unboxing.
     */
    public final MutableState passwordState;

    public PasswordVisibilityLambda(MutableState mutableState, int i) {
        this.index = i;
        this.passwordState = mutableState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.index) {
            case 0:
                // p2 is cast to Integer and then unboxed into the int parameter, so it must be the
                // non-null changed bitmask that Compose passes in.
                return errorText((Composer) p1, (Integer) p2);
            case 1:
                return newPasswordToggle((Composer) p1, (Integer) p2);
            case 2:
                return confirmPasswordIcon((Composer) p1, (Integer) p2);
            case 3:
                return newPasswordIcon((Composer) p1, (Integer) p2);
            case 4:
                return currentPasswordIcon((Composer) p1, (Integer) p2);
            case 5:
                return confirmPasswordToggle((Composer) p1, (Integer) p2);
            case 6:
                return currentPasswordToggle((Composer) p1, (Integer) p2);
            case 7:
                return profileActionButton((Composer) p1, (Integer) p2);
            case 8:
                return profileSecondaryActionButton((Composer) p1, (Integer) p2);
            case 9:
                return loginPasswordToggle((Composer) p1, (Integer) p2);
            case 10:
                return loginPasswordIcon((Composer) p1, (Integer) p2);
            case 11:
                return registerPasswordIcon((Composer) p1, (Integer) p2);
            case 12:
                return registerConfirmPasswordIcon((Composer) p1, (Integer) p2);
            case 13:
                return registerPasswordToggle((Composer) p1, (Integer) p2);
            default:
                return registerConfirmPasswordToggle((Composer) p1, (Integer) p2);
        }
    }

    /**
     * Shows the state's text in the theme's error color as a single Text element.
     */
    private Unit errorText(final Composer composer, int changed) {
        // Runs the body unless the low two bits of changed equal 2 and the composer allows
        // skipping. For example, changed = 2 gives (2 & 3) = 2, so the first argument is false and
        // a skip is possible, while changed = 3 gives 3 and the body runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace calls come in pairs: traceEventEnd below sits behind the same
                // isTraceInProgress check, so each start is matched by an end while tracing stays
                // on.
                ComposerKt.traceEventStart(-1710730240, changed, -1, "com.app.dttireland.ui.profile.ChangePasswordScreen.<anonymous>.<anonymous>.<anonymous> (ChangePasswordScreen.kt:341)");
            }
            String it = (String) this.passwordState.getValue();
            // A null state becomes an empty string, so Text always receives a non-null value and
            // the line renders blank instead of failing.
            String text = it != null ? it : "";
            // The color is read from MaterialTheme through the composer, so it follows the current
            // theme at each recomposition.
            TextKt.Text_Nvy7gAk(text, null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getError_0d7_KjU(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 0x03FFFA);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skip, skipToGroupEnd keeps the UI emitted earlier for this group instead of
            // leaving the group empty.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the icon button for the new-password field. Its content is branch 3, whose trace key
     * 844956943 equals the key used here for the nested lambda.
     */
    private Unit newPasswordToggle(final Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1716387821, changed, -1, "com.app.dttireland.ui.profile.ChangePasswordScreen.<anonymous>.<anonymous>.<anonymous> (ChangePasswordScreen.kt:322)");
            }
            // rememberedValue returns the Empty marker only on the first composition of this slot.
            // The action is created and stored then, so recompositions reuse one object, which
            // keeps the state it captured first.
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion_2.getEmpty()) {
                onClick = new FlagStateAction(this.passwordState, 10);
                composer.updateRememberedValue(onClick);
            }
            // The nested content lambda is remembered with tracked set to true, unlike the static
            // cache, and draws newPasswordIcon from the same state.
            IconButtonKt.IconButton((Function0) onClick, null, false, null, null, null, ComposableLambdaKt.rememberComposableLambda(844956943, true, new PasswordVisibilityLambda(passwordState, 3), composer, 54), composer, 0x180006, 62);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Icon for the confirm field: a true state picks VisibilityOff with the hide-password label,
     * and a false state picks Visibility with the show-password label.
     */
    private Unit confirmPasswordIcon(final Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1634522864, changed, -1, "com.app.dttireland.ui.profile.ChangePasswordScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChangePasswordScreen.kt:365)");
            }
            // The state is read twice, once for the image and once for the label, and both reads
            // see the same snapshot value within this pass.
            IconKt.Icon_ww6aTOc_2((Boolean) this.passwordState.getValue() ? VisibilityOffKt.getVisibilityOff(Icons.Outlined.INSTANCE) : VisibilityKt.getVisibility(Icons.Outlined.INSTANCE), (Boolean) this.passwordState.getValue() ? a_2.g(composer, 1181568445, R.string.common_hide_password, composer, 0) : a_2.g(composer, 1181570077, R.string.common_show_password, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Uses the same icon rule as confirmPasswordIcon and is reached from newPasswordToggle through
     * index 3.
     */
    private Unit newPasswordIcon(final Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(844956943, changed, -1, "com.app.dttireland.ui.profile.ChangePasswordScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChangePasswordScreen.kt:323)");
            }
            IconKt.Icon_ww6aTOc_2((Boolean) this.passwordState.getValue() ? VisibilityOffKt.getVisibilityOff(Icons.Outlined.INSTANCE) : VisibilityKt.getVisibility(Icons.Outlined.INSTANCE), (Boolean) this.passwordState.getValue() ? a_2.g(composer, 254813436, R.string.common_hide_password, composer, 0) : a_2.g(composer, 254815068, R.string.common_show_password, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Uses the same icon rule and is reached from currentPasswordToggle through index 4.
     */
    private Unit currentPasswordIcon(final Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-893625384, changed, -1, "com.app.dttireland.ui.profile.ChangePasswordScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChangePasswordScreen.kt:285)");
            }
            IconKt.Icon_ww6aTOc_2((Boolean) this.passwordState.getValue() ? VisibilityOffKt.getVisibilityOff(Icons.Outlined.INSTANCE) : VisibilityKt.getVisibility(Icons.Outlined.INSTANCE), (Boolean) this.passwordState.getValue() ? a_2.g(composer, 219475589, R.string.common_hide_password, composer, 0) : a_2.g(composer, 219477221, R.string.common_show_password, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Toggle for the confirm field: it remembers its own click action and nests
     * confirmPasswordIcon, index 2, under the key that method traces with, -1634522864.
     */
    private Unit confirmPasswordToggle(final Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-763091986, changed, -1, "com.app.dttireland.ui.profile.ChangePasswordScreen.<anonymous>.<anonymous>.<anonymous> (ChangePasswordScreen.kt:364)");
            }
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion_2.getEmpty()) {
                onClick = new FlagStateAction(this.passwordState, 9);
                composer.updateRememberedValue(onClick);
            }
            // rememberComposableLambda keeps one lambda object for this key across recompositions,
            // even though a new PasswordVisibilityLambda is built on each pass.
            IconButtonKt.IconButton((Function0) onClick, null, false, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1634522864, true, new PasswordVisibilityLambda(passwordState, 2), composer, 54), composer, 0x180006, 62);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Toggle for the current-password field, whose nested content is index 4, currentPasswordIcon,
     * under the matching key -893625384.
     */
    private Unit currentPasswordToggle(final Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1983220170, changed, -1, "com.app.dttireland.ui.profile.ChangePasswordScreen.<anonymous>.<anonymous>.<anonymous> (ChangePasswordScreen.kt:284)");
            }
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion_2.getEmpty()) {
                onClick = new FlagStateAction(this.passwordState, 11);
                composer.updateRememberedValue(onClick);
            }
            IconButtonKt.IconButton((Function0) onClick, null, false, null, null, null, ComposableLambdaKt.rememberComposableLambda(-893625384, true, new PasswordVisibilityLambda(passwordState, 4), composer, 54), composer, 0x180006, 62);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Profile text button whose label comes from QuizComposables.profileActionLabel, so no icon
     * branch or nested instance is involved.
     */
    private Unit profileActionButton(final Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(618475342, changed, -1, "com.app.dttireland.ui.profile.ProfileScreen.<anonymous> (ProfileScreen.kt:196)");
            }
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion_2.getEmpty()) {
                // This action is also remembered only on the first composition, so later passes
                // reuse it with the state it captured then.
                onClick = new FlagStateAction(this.passwordState, 14);
                composer.updateRememberedValue(onClick);
            }
            ButtonKt.TextButton((Function0) onClick, null, false, null, null, null, null, null, null, QuizComposables.profileActionLabel, composer, 0x30000006, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Second profile text button, shaped like profileActionButton but with its own remembered
     * action and QuizComposables.profileSecondaryActionLabel.
     */
    private Unit profileSecondaryActionButton(final Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(500838573, changed, -1, "com.app.dttireland.ui.profile.ProfileScreen.<anonymous> (ProfileScreen.kt:233)");
            }
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion_2.getEmpty()) {
                onClick = new FlagStateAction(this.passwordState, 15);
                composer.updateRememberedValue(onClick);
            }
            ButtonKt.TextButton((Function0) onClick, null, false, null, null, null, null, null, null, QuizComposables.profileSecondaryActionLabel, composer, 0x30000006, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Login toggle: index 9 nests index 10, loginPasswordIcon, under key -1142932852, the key that
     * icon branch traces with.
     */
    private Unit loginPasswordToggle(final Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-522455570, changed, -1, "com.app.dttireland.ui.auth.LoginScreen.<anonymous>.<anonymous> (LoginScreen.kt:210)");
            }
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion_2.getEmpty()) {
                onClick = new FlagStateAction(this.passwordState, 22);
                composer.updateRememberedValue(onClick);
            }
            IconButtonKt.IconButton((Function0) onClick, null, false, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1142932852, true, new PasswordVisibilityLambda(passwordState, 10), composer, 54), composer, 0x180006, 62);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Icon for the login field, using the same Boolean rule for image and label as the other icon
     * branches.
     */
    private Unit loginPasswordIcon(final Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1142932852, changed, -1, "com.app.dttireland.ui.auth.LoginScreen.<anonymous>.<anonymous>.<anonymous> (LoginScreen.kt:211)");
            }
            IconKt.Icon_ww6aTOc_2((Boolean) this.passwordState.getValue() ? VisibilityOffKt.getVisibilityOff(Icons.Outlined.INSTANCE) : VisibilityKt.getVisibility(Icons.Outlined.INSTANCE), (Boolean) this.passwordState.getValue() ? a_2.g(composer, 1153165113, R.string.common_hide_password, composer, 0) : a_2.g(composer, 1153166745, R.string.common_show_password, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Icon for the register password field, reached from registerPasswordToggle, index 13.
     */
    private Unit registerPasswordIcon(final Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(791093779, changed, -1, "com.app.dttireland.ui.auth.RegisterScreen.<anonymous>.<anonymous>.<anonymous> (RegisterScreen.kt:178)");
            }
            IconKt.Icon_ww6aTOc_2((Boolean) this.passwordState.getValue() ? VisibilityOffKt.getVisibilityOff(Icons.Outlined.INSTANCE) : VisibilityKt.getVisibility(Icons.Outlined.INSTANCE), (Boolean) this.passwordState.getValue() ? a_2.g(composer, 31918336, R.string.common_hide_password, composer, 0) : a_2.g(composer, 31919968, R.string.common_show_password, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Icon for the register confirm field, reached from the default branch through index 12.
     */
    private Unit registerConfirmPasswordIcon(final Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(375766962, changed, -1, "com.app.dttireland.ui.auth.RegisterScreen.<anonymous>.<anonymous>.<anonymous> (RegisterScreen.kt:211)");
            }
            IconKt.Icon_ww6aTOc_2((Boolean) this.passwordState.getValue() ? VisibilityOffKt.getVisibilityOff(Icons.Outlined.INSTANCE) : VisibilityKt.getVisibility(Icons.Outlined.INSTANCE), (Boolean) this.passwordState.getValue() ? a_2.g(composer, 334806175, R.string.common_hide_password, composer, 0) : a_2.g(composer, 334807807, R.string.common_show_password, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Register password toggle: index 13 nests index 11 under key 791093779.
     */
    private Unit registerPasswordToggle(final Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(281514229, changed, -1, "com.app.dttireland.ui.auth.RegisterScreen.<anonymous>.<anonymous> (RegisterScreen.kt:177)");
            }
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion_2.getEmpty()) {
                onClick = new FlagStateAction(this.passwordState, 23);
                composer.updateRememberedValue(onClick);
            }
            IconButtonKt.IconButton((Function0) onClick, null, false, null, null, null, ComposableLambdaKt.rememberComposableLambda(791093779, true, new PasswordVisibilityLambda(passwordState, 11), composer, 54), composer, 0x180006, 62);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Default branch, taken for index 14 and for any value outside 0 to 13; it nests index 12
     * under key 375766962.
     */
    private Unit registerConfirmPasswordToggle(final Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-133812588, changed, -1, "com.app.dttireland.ui.auth.RegisterScreen.<anonymous>.<anonymous> (RegisterScreen.kt:210)");
            }
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion_2.getEmpty()) {
                onClick = new FlagStateAction(this.passwordState, 24);
                composer.updateRememberedValue(onClick);
            }
            IconButtonKt.IconButton((Function0) onClick, null, false, null, null, null, ComposableLambdaKt.rememberComposableLambda(375766962, true, new PasswordVisibilityLambda(passwordState, 12), composer, 54), composer, 0x180006, 62);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
