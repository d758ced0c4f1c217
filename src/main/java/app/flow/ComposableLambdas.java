/*
 * Supplies the bodies of many small two-argument callbacks through one class, with the body picked
 * by an integer fixed when the object is built. Most indices draw one piece of interface: groups
 * of help-centre FAQ entries, whole screens wired to remembered callbacks, dialog titles and
 * bodies, and icons. Those bodies read a Composer and an Integer of change flags, then either draw
 * or tell the Composer to skip. Three paths instead forward both arguments to another function and
 * return its result. No state is shared between instances or between calls, apart from the values
 * each body stores in the Composer's remembered slots.
 */
package app.flow;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.outlined.ArrowBackKt;
import androidx.compose.material.icons.automirrored.outlined.LogoutKt;
import androidx.compose.material.icons.outlined.AccessTimeKt;
import androidx.compose.material.icons.outlined.CloseKt;
import androidx.compose.material.icons.outlined.DeleteForeverKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import app.callbacks.ComposableLambdaHolder;
import app.callbacks.ProvidersFactory;
import app.coroutines.ContinuationHandle;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.nav.NavOptionsLambda;
import app.progress.ProgressScreenKt;
import app.quiz.ui.CategoryScreenKt;
import app.quiz.ui.QuizScreenKt;
import app.util2.PipelineValue;
import androidx.navigation.internal.d_2;
import coil3.f_2;
import kotlinx.coroutines.i0;

import com.app.dttireland.R;
import com.google.firebase.firestore.pipeline.evaluation.ArrayKt;

/**
 * This is a single two-argument function whose body is chosen by an index fixed at construction.
 * Indices 0 to 28, except 16 and 17, are composable bodies that take a Composer and an Integer of
 * change flags and always return Unit. Indices 16 and 17 and every value outside 0 to 28
 * return the result of the call they make instead. Arguments are cast without checks, so passing
 * the wrong types for an index throws ClassCastException.
 */
public final class ComposableLambdas implements Function2 {
    /**
     * Chosen once in the constructor and read by every invoke call to pick a switch branch, so one
     * instance always runs the same body no matter how often it is called.
     */
    public final int index;

    /**
     * Accepts any int without checking: 0 to 28 pick a named case and anything else, negatives
     * included, falls to the default branch, so a mistyped index fails only when the arguments
     * reach the wrong casts.
     */
    public ComposableLambdas(int i) {
        this.index = i;
    }

    /**
     * Dispatches on index; the drawing branches return Unit from inside their case, while branches
     * 16, 17 and the default set objF and break out so the single return at the end hands back
     * whatever their delegate produced.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Assigned only by the three forwarding branches; the drawing branches return before
        // reaching the final return, so it is never read unset.
        Object objF;
        // Held in a local so every drawing branch returns the same Unit instance that Function2
        // callers expect when the body produces no value.
        Unit unitValue = Unit.INSTANCE;
        // Each case casts obj and obj2 independently, so a caller must know which index it holds
        // and pass the matching argument types, or the cast inside that case throws before
        // anything is drawn.
        switch (this.index) {
            case 0: {
                // The Composer is the first argument for every drawing case; a caller passing
                // anything else gets a ClassCastException here.
                Composer composer = (Composer) obj;
                // Unboxing a null Integer throws NullPointerException, so callers must always pass
                // a flags value.
                int intValue = ((Integer) obj2).intValue();
                // The first argument is true unless the low two bits equal 2, and the second is
                // the lowest bit: flags 0 give (true, 0), flags 2 give (false, 0), flags 3 give
                // (true, 1), and flags 6 give (false, 0) because 6 & 3 is 2. When shouldExecute
                // returns false the body is not run and the else branch skips the group instead.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Start and end markers are both guarded by the same isTraceInProgress check,
                    // so they stay paired; removing one guard would leave an unmatched trace event
                    // whenever tracing is switched on.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(555905367, intValue, -1, "com.app.dttireland.ui.profile.ComposableSingletons$HelpCentreScreenKt.lambda$555905367.<anonymous> (HelpCentreScreen.kt:82)");
                    }
                    // Each FAQ entry pairs a question string with its answer string of the same
                    // number, both resolved through the Composer so they follow the current locale
                    // and configuration.
                    HelpCentreScreenKt.FaqItem(StringResources_androidKt.stringResource(R.string.faq_q_04, composer, 0), StringResources_androidKt.stringResource(R.string.faq_a_04, composer, 0), false, composer, 0, 4);
                    HelpCentreScreenKt.FaqItem(StringResources_androidKt.stringResource(R.string.faq_q_05, composer, 0), StringResources_androidKt.stringResource(R.string.faq_a_05, composer, 0), false, composer, 0, 4);
                    // The last entry in this group passes 384 and 0 as its trailing arguments
                    // where the entries above it pass 0 and 4; keep that difference when adding or
                    // reordering entries so the final one stays last.
                    HelpCentreScreenKt.FaqItem(StringResources_androidKt.stringResource(R.string.faq_q_06, composer, 0), StringResources_androidKt.stringResource(R.string.faq_a_06, composer, 0), false, composer, 384, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Lets the Composer keep the output from the previous run for this group
                    // rather than rebuilding it; without this call the group's bookkeeping would
                    // fall out of step when the body is skipped.
                    composer.skipToGroupEnd();
                }
                // Drawing bodies produce no value, so Unit is returned whether the body ran or was
                // skipped.
                return unitValue;
            }
            // Second FAQ group, holding entries 7 and 8; it follows the same run-or-skip and
            // tracing pattern as case 0.
            case 1: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2046474072, intValue, -1, "com.app.dttireland.ui.profile.ComposableSingletons$HelpCentreScreenKt.lambda$2046474072.<anonymous> (HelpCentreScreen.kt:91)");
                    }
                    HelpCentreScreenKt.FaqItem(StringResources_androidKt.stringResource(R.string.faq_q_07, composer, 0), StringResources_androidKt.stringResource(R.string.faq_a_07, composer, 0), false, composer, 0, 4);
                    // As in the other groups, only the final entry here uses 384 and 0 as its
                    // trailing arguments.
                    HelpCentreScreenKt.FaqItem(StringResources_androidKt.stringResource(R.string.faq_q_08, composer, 0), StringResources_androidKt.stringResource(R.string.faq_a_08, composer, 0), false, composer, 384, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unitValue;
            }
            // Third FAQ group, entries 9 through 12, drawn in that order inside the same guarded
            // block.
            case 2: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-757924519, intValue, -1, "com.app.dttireland.ui.profile.ComposableSingletons$HelpCentreScreenKt.lambda$-757924519.<anonymous> (HelpCentreScreen.kt:99)");
                    }
                    HelpCentreScreenKt.FaqItem(StringResources_androidKt.stringResource(R.string.faq_q_09, composer, 0), StringResources_androidKt.stringResource(R.string.faq_a_09, composer, 0), false, composer, 0, 4);
                    HelpCentreScreenKt.FaqItem(StringResources_androidKt.stringResource(R.string.faq_q_10, composer, 0), StringResources_androidKt.stringResource(R.string.faq_a_10, composer, 0), false, composer, 0, 4);
                    HelpCentreScreenKt.FaqItem(StringResources_androidKt.stringResource(R.string.faq_q_11, composer, 0), StringResources_androidKt.stringResource(R.string.faq_a_11, composer, 0), false, composer, 0, 4);
                    // Closing entry of this group, again the only one with 384 and 0 at the end.
                    HelpCentreScreenKt.FaqItem(StringResources_androidKt.stringResource(R.string.faq_q_12, composer, 0), StringResources_androidKt.stringResource(R.string.faq_a_12, composer, 0), false, composer, 384, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unitValue;
            }
            // Largest FAQ group: it runs 13 to 17 and then jumps to 21 to 24, because entries 18
            // to 20 are drawn by case 4 instead.
            case 3: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(732644186, intValue, -1, "com.app.dttireland.ui.profile.ComposableSingletons$HelpCentreScreenKt.lambda$732644186.<anonymous> (HelpCentreScreen.kt:110)");
                    }
                    HelpCentreScreenKt.FaqItem(StringResources_androidKt.stringResource(R.string.faq_q_13, composer, 0), StringResources_androidKt.stringResource(R.string.faq_a_13, composer, 0), false, composer, 0, 4);
                    HelpCentreScreenKt.FaqItem(StringResources_androidKt.stringResource(R.string.faq_q_14, composer, 0), StringResources_androidKt.stringResource(R.string.faq_a_14, composer, 0), false, composer, 0, 4);
                    HelpCentreScreenKt.FaqItem(StringResources_androidKt.stringResource(R.string.faq_q_15, composer, 0), StringResources_androidKt.stringResource(R.string.faq_a_15, composer, 0), false, composer, 0, 4);
                    HelpCentreScreenKt.FaqItem(StringResources_androidKt.stringResource(R.string.faq_q_16, composer, 0), StringResources_androidKt.stringResource(R.string.faq_a_16, composer, 0), false, composer, 0, 4);
                    HelpCentreScreenKt.FaqItem(StringResources_androidKt.stringResource(R.string.faq_q_17, composer, 0), StringResources_androidKt.stringResource(R.string.faq_a_17, composer, 0), false, composer, 0, 4);
                    // Numbering resumes at 21 here; keep this in mind before renumbering string
                    // resources, since the next three numbers live in another case.
                    HelpCentreScreenKt.FaqItem(StringResources_androidKt.stringResource(R.string.faq_q_21, composer, 0), StringResources_androidKt.stringResource(R.string.faq_a_21, composer, 0), false, composer, 0, 4);
                    HelpCentreScreenKt.FaqItem(StringResources_androidKt.stringResource(R.string.faq_q_22, composer, 0), StringResources_androidKt.stringResource(R.string.faq_a_22, composer, 0), false, composer, 0, 4);
                    HelpCentreScreenKt.FaqItem(StringResources_androidKt.stringResource(R.string.faq_q_23, composer, 0), StringResources_androidKt.stringResource(R.string.faq_a_23, composer, 0), false, composer, 0, 4);
                    // Entry 24 ends the group and so carries 384 and 0.
                    HelpCentreScreenKt.FaqItem(StringResources_androidKt.stringResource(R.string.faq_q_24, composer, 0), StringResources_androidKt.stringResource(R.string.faq_a_24, composer, 0), false, composer, 384, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unitValue;
            }
            // Draws FAQ entries 18, 19 and 20, the block that case 3 leaves out.
            case 4: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2071754405, intValue, -1, "com.app.dttireland.ui.profile.ComposableSingletons$HelpCentreScreenKt.lambda$-2071754405.<anonymous> (HelpCentreScreen.kt:125)");
                    }
                    HelpCentreScreenKt.FaqItem(StringResources_androidKt.stringResource(R.string.faq_q_18, composer, 0), StringResources_androidKt.stringResource(R.string.faq_a_18, composer, 0), false, composer, 0, 4);
                    HelpCentreScreenKt.FaqItem(StringResources_androidKt.stringResource(R.string.faq_q_19, composer, 0), StringResources_androidKt.stringResource(R.string.faq_a_19, composer, 0), false, composer, 0, 4);
                    // Entry 20 closes this group with the same 384 and 0 pair as the other groups'
                    // last entries.
                    HelpCentreScreenKt.FaqItem(StringResources_androidKt.stringResource(R.string.faq_q_20, composer, 0), StringResources_androidKt.stringResource(R.string.faq_a_20, composer, 0), false, composer, 384, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unitValue;
            }
            // Unlike cases 0 to 4 this case has no braces, so its composer and intValue names are
            // visible to the cases below; that is why later cases use numbered names such as
            // composer2 to avoid clashing declarations.
            case 5:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2098162124, intValue, -1, "com.app.dttireland.ui.profile.ComposableSingletons$HelpCentreScreenKt.lambda$2098162124.<anonymous> (HelpCentreScreen.kt:250)");
                    }
                    // Reads the next remembered slot; on the first run it holds the Composer's
                    // empty sentinel, and on later runs it holds whatever was stored below.
                    Object objRememberedValue = composer.rememberedValue();
                    // Comparing against the empty sentinel by identity builds the callback only
                    // once, so recompositions pass the same object to the screen and the screen
                    // sees an unchanged argument.
                    if (objRememberedValue == Composer.Companion.getEmpty()) {
                        // The stored object must implement Function0 because it is cast to that
                        // type on the next use; a different type would throw ClassCastException
                        // there.
                        objRememberedValue = new ProvidersFactory(25);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    // Draws the full help-centre screen with the remembered callback as its first
                    // argument and null for the second.
                    HelpCentreScreenKt.HelpCentreScreen((Function0) objRememberedValue, null, composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unitValue;
            // Same pattern as case 5 with its own remembered ProvidersFactory, drawing the privacy
            // policy screen instead.
            case 6:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1773382486, intValue2, -1, "com.app.dttireland.ui.profile.ComposableSingletons$PrivacyPolicyScreenKt.lambda$-1773382486.<anonymous> (PrivacyPolicyScreen.kt:193)");
                    }
                    Object objRememberedValue2 = composer2.rememberedValue();
                    if (objRememberedValue2 == Composer.Companion.getEmpty()) {
                        // Built only when the slot is empty, so this instance survives
                        // recomposition just like the one in case 5.
                        objRememberedValue2 = new ProvidersFactory(26);
                        composer2.updateRememberedValue(objRememberedValue2);
                    }
                    PrivacyPolicyScreenKt.privacyPolicyScreen((Function0) objRememberedValue2, null, composer2, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return unitValue;
            // Draws a single delete icon tinted with the theme's error colour, looked up through
            // the Composer so it tracks the active colour scheme.
            case 7:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1363378258, intValue3, -1, "com.app.dttireland.ui.profile.ComposableSingletons$ProfileScreenKt.lambda$-1363378258.<anonymous> (ProfileScreen.kt:207)");
                    }
                    // The second argument is the icon's content description; passing null marks it
                    // as decorative, so no spoken label is attached to it.
                    IconKt.Icon_ww6aTOc(DeleteForeverKt.getDeleteForever(Icons.Outlined.INSTANCE), null, null, MaterialTheme.INSTANCE.getColorScheme(composer3, MaterialTheme.$stable).getError_0d7_KjU(), composer3, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return unitValue;
            // Dialog title for the delete confirmation, set in bold through the FontWeight
            // argument.
            case 8:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if (composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1067372207, intValue4, -1, "com.app.dttireland.ui.profile.ComposableSingletons$ProfileScreenKt.lambda$1067372207.<anonymous> (ProfileScreen.kt:214)");
                    }
                    // Only the text and the bold weight are supplied; the many null and zero
                    // arguments leave the other text settings to their defaults, and the trailing
                    // numbers must stay in step with which arguments are supplied.
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.profile_delete_dialog_title, composer4, 0), null, 0L, null, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 1572864, 0, 262078);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return unitValue;
            // Plain-weight body text for the delete confirmation dialog, the partner to the title
            // in case 8.
            case 9:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                if (composer5.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-796844624, intValue5, -1, "com.app.dttireland.ui.profile.ComposableSingletons$ProfileScreenKt.lambda$-796844624.<anonymous> (ProfileScreen.kt:220)");
                    }
                    // Differs from case 8's call only in the string and in leaving the weight
                    // null, which is why its trailing flag values differ too.
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.profile_delete_dialog_body, composer5, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return unitValue;
            // Shows the shared generic error string in default styling, with no icon or extra
            // formatting.
            case 10:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                if (composer6.shouldExecute((intValue6 & 3) != 2, intValue6 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(949735438, intValue6, -1, "com.app.dttireland.ui.profile.ComposableSingletons$ProfileScreenKt.lambda$949735438.<anonymous> (ProfileScreen.kt:243)");
                    }
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.common_error, composer6, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer6.skipToGroupEnd();
                }
                return unitValue;
            // Draws the full profile screen with one remembered callback and nulls for the
            // remaining parameters.
            case 11:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                if (composer7.shouldExecute((intValue7 & 3) != 2, intValue7 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1294422592, intValue7, -1, "com.app.dttireland.ui.profile.ComposableSingletons$ProfileScreenKt.lambda$-1294422592.<anonymous> (ProfileScreen.kt:861)");
                    }
                    // Same sentinel check as case 5; the ProvidersFactory built here is stored so
                    // that the profile screen receives one stable callback across recompositions.
                    Object objRememberedValue3 = composer7.rememberedValue();
                    if (objRememberedValue3 == Composer.Companion.getEmpty()) {
                        objRememberedValue3 = new ProvidersFactory(27);
                        composer7.updateRememberedValue(objRememberedValue3);
                    }
                    // Only the first parameter is supplied; the rest are left null, so the screen
                    // relies on its own defaults for all of them.
                    ProfileScreenKt.ProfileScreen((Function0) objRememberedValue3, null, null, null, null, null, null, null, null, null, null, null, null, null, null, composer7, 6, 0, 32766);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer7.skipToGroupEnd();
                }
                return unitValue;
            // Logout icon tinted with the theme's primary colour; it uses the auto-mirrored set,
            // so the icon flips in right-to-left layouts.
            case 12:
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                if (composer8.shouldExecute((intValue8 & 3) != 2, intValue8 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1245741489, intValue8, -1, "com.app.dttireland.ui.profile.ComposableSingletons$ProfileScreenKt.lambda$-1245741489.<anonymous> (ProfileScreen.kt:177)");
                    }
                    // Content description is null here as well, so the icon is treated as
                    // decorative.
                    IconKt.Icon_ww6aTOc(LogoutKt.getLogout(Icons.AutoMirrored.Outlined.INSTANCE), null, null, MaterialTheme.INSTANCE.getColorScheme(composer8, MaterialTheme.$stable).getPrimary_0d7_KjU(), composer8, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer8.skipToGroupEnd();
                }
                return unitValue;
            // Bold title for the logout confirmation dialog, built the same way as the delete
            // title in case 8.
            case 13:
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Integer) obj2).intValue();
                if (composer9.shouldExecute((intValue9 & 3) != 2, intValue9 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1185008976, intValue9, -1, "com.app.dttireland.ui.profile.ComposableSingletons$ProfileScreenKt.lambda$1185008976.<anonymous> (ProfileScreen.kt:183)");
                    }
                    // Same argument shape as case 8's title; only the string resource changes.
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.profile_logout_dialog_title, composer9, 0), null, 0L, null, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 1572864, 0, 262078);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer9.skipToGroupEnd();
                }
                return unitValue;
            // Plain body text for the logout dialog, shaped like case 9.
            case 14:
                Composer composer10 = (Composer) obj;
                int intValue10 = ((Integer) obj2).intValue();
                if (composer10.shouldExecute((intValue10 & 3) != 2, intValue10 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-679207855, intValue10, -1, "com.app.dttireland.ui.profile.ComposableSingletons$ProfileScreenKt.lambda$-679207855.<anonymous> (ProfileScreen.kt:184)");
                    }
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.profile_logout_dialog_body, composer10, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer10, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer10.skipToGroupEnd();
                }
                return unitValue;
            // Draws the terms of service screen through the same remember-once pattern as cases 5
            // and 6.
            case 15:
                Composer composer11 = (Composer) obj;
                int intValue11 = ((Integer) obj2).intValue();
                if (composer11.shouldExecute((intValue11 & 3) != 2, intValue11 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(767815840, intValue11, -1, "com.app.dttireland.ui.profile.ComposableSingletons$TermsOfServiceScreenKt.lambda$767815840.<anonymous> (TermsOfServiceScreen.kt:220)");
                    }
                    // Empty on the first run, so a ProvidersFactory is built and stored; later
                    // runs reuse it.
                    Object objRememberedValue4 = composer11.rememberedValue();
                    if (objRememberedValue4 == Composer.Companion.getEmpty()) {
                        objRememberedValue4 = new ProvidersFactory(28);
                        composer11.updateRememberedValue(objRememberedValue4);
                    }
                    // Passes the remembered callback first and null second, matching the call
                    // shapes used for the help-centre and privacy screens.
                    TermsOfServiceScreenKt.TermsOfServiceScreen((Function0) objRememberedValue4, null, composer11, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer11.skipToGroupEnd();
                }
                return unitValue;
            // Forwarding branch: both arguments are cast to PipelineValue and the result of
            // ArrayKt.z becomes the return value instead of Unit.
            case 16:
                // Either argument being of another type throws ClassCastException here; the result
                // is returned unchanged via objF.
                objF = ArrayKt.z((PipelineValue) obj, (PipelineValue) obj2);
                break;
            // Second forwarding branch, with the same argument types as case 16 but calling
            // ArrayKt.r instead.
            case 17:
                objF = ArrayKt.r((PipelineValue) obj, (PipelineValue) obj2);
                break;
            // Draws the progress screen with two remembered callbacks of different function types.
            case 18:
                Composer composer12 = (Composer) obj;
                int intValue12 = ((Integer) obj2).intValue();
                if (composer12.shouldExecute((intValue12 & 3) != 2, intValue12 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-5576362, intValue12, -1, "com.app.dttireland.ui.progress.ComposableSingletons$ProgressScreenKt.lambda$-5576362.<anonymous> (ProgressScreen.kt:1307)");
                    }
                    // Both reads below take slots in a fixed order; swapping them would hand each
                    // cast the object stored for the other and fail with ClassCastException on the
                    // next run.
                    Object objRememberedValue5 = composer12.rememberedValue();
                    // Kept in a local so both sentinel checks compare against the same empty
                    // value.
                    Composer.Companion companion = Composer.Companion;
                    if (objRememberedValue5 == companion.getEmpty()) {
                        // Stored on first run only and later cast to Function0, so its type must
                        // implement that interface.
                        objRememberedValue5 = new f_2(15);
                        composer12.updateRememberedValue(objRememberedValue5);
                    }
                    Function0 nullaryFunction = (Function0) objRememberedValue5;
                    Object objRememberedValue6 = composer12.rememberedValue();
                    if (objRememberedValue6 == companion.getEmpty()) {
                        // Second remembered slot, later cast to Function1, so the stored object
                        // must take one argument.
                        objRememberedValue6 = new d_2(29);
                        composer12.updateRememberedValue(objRememberedValue6);
                    }
                    // Passes the two remembered callbacks first and null for the remaining three
                    // parameters.
                    ProgressScreenKt.ProgressScreen(nullaryFunction, (Function1) objRememberedValue6, null, null, null, composer12, 54, 28);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer12.skipToGroupEnd();
                }
                return unitValue;
            // Draws the category screen, which needs a one-argument callback followed by a
            // zero-argument one.
            case 19:
                Composer composer13 = (Composer) obj;
                int intValue13 = ((Integer) obj2).intValue();
                if (composer13.shouldExecute((intValue13 & 3) != 2, intValue13 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1258532940, intValue13, -1, "com.app.dttireland.ui.quiz.ComposableSingletons$CategoryScreenKt.lambda$1258532940.<anonymous> (CategoryScreen.kt:520)");
                    }
                    // First of two slots read in order; the NavOptionsLambda built here is cast to
                    // Function1 below.
                    Object objRememberedValue7 = composer13.rememberedValue();
                    Composer.Companion companion2 = Composer.Companion;
                    if (objRememberedValue7 == companion2.getEmpty()) {
                        objRememberedValue7 = new NavOptionsLambda(3);
                        composer13.updateRememberedValue(objRememberedValue7);
                    }
                    // Cast happens on every run, so a wrong type stored in this slot would fail at
                    // this line rather than at creation.
                    Function1 unaryFunction = (Function1) objRememberedValue7;
                    Object objRememberedValue8 = composer13.rememberedValue();
                    if (objRememberedValue8 == companion2.getEmpty()) {
                        // Created only when the second slot is empty and then cast to Function0 at
                        // the call below.
                        objRememberedValue8 = new f_2(18);
                        composer13.updateRememberedValue(objRememberedValue8);
                    }
                    // Only the first two parameters are supplied; the remaining six are null.
                    CategoryScreenKt.CategoryScreen(unaryFunction, (Function0) objRememberedValue8, null, null, null, null, null, null, composer13, 54, 252);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer13.skipToGroupEnd();
                }
                return unitValue;
            // Back arrow with the shared back label as its description, tinted with the theme's
            // on-background colour.
            case 20:
                Composer composer14 = (Composer) obj;
                int intValue14 = ((Integer) obj2).intValue();
                if (composer14.shouldExecute((intValue14 & 3) != 2, intValue14 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1771581317, intValue14, -1, "com.app.dttireland.ui.quiz.ComposableSingletons$QuizReviewScreenKt.lambda$-1771581317.<anonymous> (QuizReviewScreen.kt:87)");
                    }
                    // Auto-mirrored, so it points the right way in both reading directions; the
                    // description string is resolved through the Composer.
                    IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Outlined.INSTANCE), StringResources_androidKt.stringResource(R.string.common_back, composer14, 0), null, MaterialTheme.INSTANCE.getColorScheme(composer14, MaterialTheme.$stable).getOnBackground_0d7_KjU(), composer14, 0, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer14.skipToGroupEnd();
                }
                return unitValue;
            // Clock icon tinted with a fixed warning colour taken from QuizScreenKt rather than
            // from the theme, so it does not follow theme changes.
            case 21:
                Composer composer15 = (Composer) obj;
                int intValue15 = ((Integer) obj2).intValue();
                if (composer15.shouldExecute((intValue15 & 3) != 2, intValue15 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1559375488, intValue15, -1, "com.app.dttireland.ui.quiz.ComposableSingletons$QuizScreenKt.lambda$-1559375488.<anonymous> (QuizScreen.kt:204)");
                    }
                    // Passing an explicit tint is why this call's flag values differ from the
                    // other icon calls.
                    IconKt.Icon_ww6aTOc(AccessTimeKt.getAccessTime(Icons.Outlined.INSTANCE), null, null, QuizScreenKt.WARNING_COLOR, composer15, 3120, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer15.skipToGroupEnd();
                }
                return unitValue;
            // Title text for the exam timer warning in default styling.
            case 22:
                Composer composer16 = (Composer) obj;
                int intValue16 = ((Integer) obj2).intValue();
                if (composer16.shouldExecute((intValue16 & 3) != 2, intValue16 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(126524447, intValue16, -1, "com.app.dttireland.ui.quiz.ComposableSingletons$QuizScreenKt.lambda$126524447.<anonymous> (QuizScreen.kt:210)");
                    }
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.exam_timer_warning_title, composer16, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer16, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer16.skipToGroupEnd();
                }
                return unitValue;
            // Body text for the exam timer warning, paired with the title in case 22.
            case 23:
                Composer composer17 = (Composer) obj;
                int intValue17 = ((Integer) obj2).intValue();
                if (composer17.shouldExecute((intValue17 & 3) != 2, intValue17 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1812424382, intValue17, -1, "com.app.dttireland.ui.quiz.ComposableSingletons$QuizScreenKt.lambda$1812424382.<anonymous> (QuizScreen.kt:211)");
                    }
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.exam_timer_warning_body, composer17, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer17, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer17.skipToGroupEnd();
                }
                return unitValue;
            // Same back arrow as case 20, built with identical arguments, so both places look
            // alike.
            case 24:
                Composer composer18 = (Composer) obj;
                int intValue18 = ((Integer) obj2).intValue();
                if (composer18.shouldExecute((intValue18 & 3) != 2, intValue18 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1795600144, intValue18, -1, "com.app.dttireland.ui.quiz.ComposableSingletons$QuizScreenKt.lambda$1795600144.<anonymous> (QuizScreen.kt:235)");
                    }
                    IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Outlined.INSTANCE), StringResources_androidKt.stringResource(R.string.common_back, composer18, 0), null, MaterialTheme.INSTANCE.getColorScheme(composer18, MaterialTheme.$stable).getOnBackground_0d7_KjU(), composer18, 0, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer18.skipToGroupEnd();
                }
                return unitValue;
            // Draws the quiz screen fed by a three-argument callback and a zero-argument callback,
            // both remembered.
            case 25:
                Composer composer19 = (Composer) obj;
                int intValue19 = ((Integer) obj2).intValue();
                if (composer19.shouldExecute((intValue19 & 3) != 2, intValue19 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-529351842, intValue19, -1, "com.app.dttireland.ui.quiz.ComposableSingletons$QuizScreenKt.lambda$-529351842.<anonymous> (QuizScreen.kt:572)");
                    }
                    // Slots are read in a fixed order; the holder stored first is cast to
                    // Function3, so it must take three arguments.
                    Object objRememberedValue9 = composer19.rememberedValue();
                    Composer.Companion companion3 = Composer.Companion;
                    if (objRememberedValue9 == companion3.getEmpty()) {
                        objRememberedValue9 = new ComposableLambdaHolder(28);
                        composer19.updateRememberedValue(objRememberedValue9);
                    }
                    // Taken out here because it is passed as the second argument to the quiz
                    // screen below.
                    Function3 ternaryFunction = (Function3) objRememberedValue9;
                    Object objRememberedValue10 = composer19.rememberedValue();
                    if (objRememberedValue10 == companion3.getEmpty()) {
                        // Second slot holds a callback cast to Function0 on every run.
                        objRememberedValue10 = new f_2(19);
                        composer19.updateRememberedValue(objRememberedValue10);
                    }
                    // The quiz is started with the fixed literal "rules_of_road" as its first
                    // argument, so this body always opens that same one.
                    QuizScreenKt.quizScreen("rules_of_road", ternaryFunction, (Function0) objRememberedValue10, null, null, composer19, 438, 24);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer19.skipToGroupEnd();
                }
                return unitValue;
            // Back arrow with its description but no explicit tint; the 0L colour and the trailing
            // value 12 differ from the tinted back arrows in cases 20 and 24.
            case 26:
                Composer composer20 = (Composer) obj;
                int intValue20 = ((Integer) obj2).intValue();
                if (composer20.shouldExecute((intValue20 & 3) != 2, intValue20 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-242475101, intValue20, -1, "com.app.dttireland.ui.scenario.ComposableSingletons$ScenarioMapScreenKt.lambda$-242475101.<anonymous> (ScenarioMapScreen.kt:176)");
                    }
                    // Changing the tint here would also mean changing the trailing flag values to
                    // match the other tinted calls.
                    IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Outlined.INSTANCE), StringResources_androidKt.stringResource(R.string.common_back, composer20, 0), null, 0L, composer20, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer20.skipToGroupEnd();
                }
                return unitValue;
            // Back arrow tinted plain white, independent of the current theme.
            case 27:
                Composer composer21 = (Composer) obj;
                int intValue21 = ((Integer) obj2).intValue();
                if (composer21.shouldExecute((intValue21 & 3) != 2, intValue21 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1647576105, intValue21, -1, "com.app.dttireland.ui.scenario.ComposableSingletons$ScenarioPlayScreenKt.lambda$-1647576105.<anonymous> (ScenarioPlayScreen.kt:118)");
                    }
                    // Explicit white tint is why the flag value here differs from the theme-tinted
                    // back arrows.
                    IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Outlined.INSTANCE), StringResources_androidKt.stringResource(R.string.common_back, composer21, 0), null, Color.Companion.getWhite_0d7_KjU(), composer21, 3072, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer21.skipToGroupEnd();
                }
                return unitValue;
            // Close icon whose description comes from its own string resource rather than the
            // shared back label.
            case 28:
                Composer composer22 = (Composer) obj;
                int intValue22 = ((Integer) obj2).intValue();
                if (composer22.shouldExecute((intValue22 & 3) != 2, intValue22 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-928106507, intValue22, -1, "com.app.dttireland.ui.share.ComposableSingletons$SharePreviewSheetKt.lambda$-928106507.<anonymous> (SharePreviewSheet.kt:108)");
                    }
                    // Same argument shape as case 26: description supplied, tint left as 0L,
                    // trailing value 12.
                    IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.Outlined.INSTANCE), StringResources_androidKt.stringResource(R.string.share_preview_close_cd, composer22, 0), null, 0L, composer22, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer22.skipToGroupEnd();
                }
                return unitValue;
            // Reached by every index outside 0 to 28, so a bad index does not fail at construction
            // but here, when the arguments are cast.
            default:
                // Expects a Boolean and a ContinuationHandle; the call's result is returned as-is
                // through objF.
                objF = i0.c((Boolean) obj, (ContinuationHandle) obj2);
                break;
        }
        // Only the two PipelineValue branches and the default branch reach this return.
        return objF;
    }
}
