/*
 * Runs one of two one-shot coroutine bodies, chosen by the arity field. Variant 0 keeps the last
 * seen route in a mutable state and sends the nav controller to "home" when the route changes
 * while navigation is enabled. Variant 1 builds a share intent for a single image, with optional
 * text, and starts a chooser from the given context. Callers pass the four captured values in the
 * order that matches the chosen variant. invoke goes through create so that every run starts on a
 * fresh instance.
 */
package com.app.dttireland;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.navigation.NavHostController;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

/**
 * Coroutine body shared by two screen effects.
 *
 * <p>Variant 0 navigates home when the observed route changes; variant 1 opens a share chooser
 * for an image.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ScreenEffectSuspendLambda extends SuspendLambda
        implements Function2 {
    public final Object field;   // last route state | context
    public final Object field2;  // navController | image uri
    public final Object field3;  // current route state | chooser title
    public final Object field4;  // navigation enabled state | share text
    // Any nonzero value selects the share variant, because each switch below only tests for 0 and
    // routes everything else to default.
    public final int arity;      // which of the two effects this instance runs

    public ScreenEffectSuspendLambda(
            Object field,
            Object field2,
            Object field3,
            Object field4,
            Continuation continuation,
            int arity) {
        // The arity 2 matches Function2: the coroutine scope, then the continuation.
        super(2, (Continuation) continuation);
        this.arity = arity;
        this.field = field;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Builds a copy with the same captured values bound to the new completion. Each field is
        // cast to its variant's type, so a capture of the wrong type fails here with a
        // ClassCastException.
        switch (this.arity) {
            case 0:
                {
                    return new ScreenEffectSuspendLambda(
                            (MutableState) this.field,
                            (NavHostController) this.field2,
                            (State) this.field3,
                            (State) this.field4,
                            (Continuation) completion,
                            0);
                }
            default:
                {
                    return new ScreenEffectSuspendLambda(
                            (Context) this.field,
                            (Uri) this.field2,
                            (String) this.field3,
                            (String) this.field4,
                            (Continuation) completion,
                            1);
                }
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Both branches do the same thing: they make a fresh instance through create and run it at
        // once with Unit, so no state from an earlier run is reused.
        switch (this.arity) {
            case 0:
                {
                    return ((ScreenEffectSuspendLambda)
                            create(
                                    scope,
                                    (Continuation) continuation))
                            .invokeSuspend(Unit.INSTANCE);
                }
            default:
                {
                    return ((ScreenEffectSuspendLambda)
                            create(
                                    scope,
                                    (Continuation) continuation))
                            .invokeSuspend(Unit.INSTANCE);
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.arity) {
            case 0:
                {
                    // Rethrows a failure carried in result before any state is touched.
                    ResultKt.throwOnFailure(result);
                    MutableState mutableState =
                            (androidx.compose.runtime.MutableState<java.lang.String>) field;
                    String viewNavBarState = (String) mutableState.getValue();
                    State state =
                            (androidx.compose.runtime.State<java.lang.String>) field3;
                    KProperty[] kPropertyArr =
                            SettingsStore.dataStoreDelegates;
                    // The new route is stored before the comparison, so the next run compares
                    // against it; the old value is kept in viewNavBarState.
                    mutableState.setValue((String) state.getValue());
                    // Example: the previous route is "quiz", the current one is "profile" and the
                    // enabled state is true, so it navigates home. On the first run the previous
                    // value is null, so the route is only recorded. An unchanged route or a false
                    // flag also skips navigation.
                    if (viewNavBarState != null
                            && !viewNavBarState.equals(
                                    (String) state.getValue())
                            && ((Boolean) ((State) field4).getValue()).booleanValue()) {
                        ((NavHostController) field2)
                                .navigate(
                                        "home",
                                        new androidx.navigation.internal.d_2(4));
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The share text is read before the failure check; it is only used later, so
                    // this order does not matter.
                    String text = (String) field4;
                    ResultKt.throwOnFailure(result);
                    Context context = (Context) field;
                    Intent intent =
                            new Intent()
                                    .setAction("android.intent.action.SEND");
                    // The calling package is written under both the androidx and the
                    // support-library key, so a receiver that reads either one finds it.
                    intent.putExtra(
                            "androidx.core.app.EXTRA_CALLING_PACKAGE", context.getPackageName());
                    intent.putExtra(
                            "android.support.v4.app.EXTRA_CALLING_PACKAGE",
                            context.getPackageName());
                    intent.addFlags(524288);
                    Object current = context;
                    Activity activity = null;
                    // Unwraps ContextWrapper layers until an Activity is found. If none is found,
                    // for example with an application context, the calling-activity extras are
                    // left out.
                    while (current instanceof ContextWrapper) {
                        if (current instanceof Activity) {
                            activity = (Activity) current;
                            break;
                        }
                        current = ((ContextWrapper) current).getBaseContext();
                    }
                    if (activity != null) {
                        ComponentName componentName = activity.getComponentName();
                        intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
                        intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
                    }
                    intent.setType("image/png");
                    final Uri imageUri = (Uri) field2;
                    // The list holds exactly one URI, so the single-item path below puts it
                    // directly as the STREAM extra.
                    ArrayList uris = new ArrayList();
                    uris.add(imageUri);
                    Intent shareIntent = intent;
                    // A blank or whitespace-only share text adds no TEXT extra, so only the image
                    // is shared.
                    if (!StringsKt.isBlank((CharSequence) text)) {
                        shareIntent.putExtra("android.intent.extra.TEXT", (CharSequence) text);
                    }
                    if (uris.size() > 1) {
                        shareIntent.setAction("android.intent.action.SEND_MULTIPLE");
                        shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                        m0.d_2.e(shareIntent, uris);
                    } else {
                        shareIntent.setAction("android.intent.action.SEND");
                        if (!uris.isEmpty()) {
                            shareIntent.putExtra("android.intent.extra.STREAM", (Parcelable) uris.get(0));
                            m0.d_2.e(shareIntent, uris);
                        } else {
                            shareIntent.removeExtra("android.intent.extra.STREAM");
                            shareIntent.setClipData(null);
                            shareIntent.setFlags(shareIntent.getFlags() & -2);
                        }
                    }
                    // The chooser title comes from field3; startActivity runs on the given
                    // context, which may be a non-Activity context.
                    context.startActivity(
                            Intent.createChooser(
                                    (Intent) shareIntent, (CharSequence) field3, null));
                    return Unit.INSTANCE;
                }
        }
    }
}
