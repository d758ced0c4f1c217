/*
 * Switches on a fixed kind to serve two different roles as a two-argument function. Kinds 0 and 1
 * are composable bodies that receive a Composer and a changed-flags Integer. They draw
 * AdConsentScreen or welcomeScreen with remembered callbacks, or skip when the composer allows it.
 * Kinds 2 and above instead receive a SaverScope and a value, cast both to the types that kind
 * expects, and return the result of one library function. The ComposableLambda fields in
 * ConsentComposables and WelcomeComposables wrap kinds 0 and 1.
 */
package app.callbacks;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.material3.carousel.CarouselPagerState;
import androidx.compose.material3.carousel.CarouselState;
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.Hyphens;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextDirection;
import androidx.compose.ui.text.style.TextGeometricTransform;
import androidx.compose.ui.text.style.TextIndent;
import androidx.compose.ui.unit.TextUnit;

import java.util.List;

import app.dialog.ScopeMapper;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SaverLookup implements Function2 {
    /**
     * An instance must only be invoked with arguments of the types its kind casts to, or invoke
     * throws ClassCastException.
     */
    public final int kind;

    public SaverLookup(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0 -> {
                Composer composer = (Composer) p1;
                p2 = (Integer) p2;
                // The body runs unless the composer decides to skip. The first argument is false
                // only when the two low bits of the flags equal 2, and the low bit is passed as
                // the second argument. Flags 2 give false and 0; flags 3 give true and 1.
                if (composer.shouldExecute((((Integer) p2).intValue() & 3) != 2, ((Integer) p2).intValue() & 1)) {
                    // Tracing calls are paired: this start and the end after the screen call each
                    // run only while a trace is in progress. They use the same key as this
                    // lambda's ComposableLambda in ConsentComposables.
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(1244906784, ((Integer) p2).intValue(), -1, "com.app.dttireland.ui.onboarding.ComposableSingletons$AdConsentScreenKt.lambda$1244906784.<anonymous> (AdConsentScreen.kt:377)");
                    // Each rememberedValue call reads the next slot of this group, so the three
                    // lookups below must stay in this order. On the first composition each slot
                    // holds the empty marker, so a new object is created and stored; later
                    // compositions get the same object back.
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ScopeMapper(10);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function1 unaryRef = (Function1) rememberedValue;

                    Object rememberedValue2 = composer.rememberedValue();
                    if (rememberedValue2 == Composer.Companion.getEmpty()) {
                        // A separate ScopeMapper instance, stored in its own slot even though it
                        // is built the same way as the first.
                        rememberedValue2 = new ScopeMapper(10);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    Function1 unaryRef2 = (Function1) rememberedValue2;

                    Object rememberedValue3 = composer.rememberedValue();
                    if (rememberedValue3 == Composer.Companion.getEmpty()) {
                        // ProvidersFactory kind 0, whose invoke reads ConsentComposables.first and
                        // returns Unit.
                        rememberedValue3 = new ProvidersFactory(0);
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    // Both booleans are false and no Modifier is given; the constant flags are
                    // passed as is.
                    AdConsentScreenKt.AdConsentScreen(false, false, unaryRef, unaryRef2, (Function0) rememberedValue3, null, composer, 28086);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                } else {
                    // Skipping leaves this group's earlier output in place; nothing is remembered
                    // or drawn.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1 -> {
                Composer composer = (Composer) p1;
                p2 = (Integer) p2;
                if (composer.shouldExecute((((Integer) p2).intValue() & 3) != 2, ((Integer) p2).intValue() & 1)) {
                    // Same pattern as kind 0, with one remembered ProvidersFactory of kind 1; the
                    // key matches the sixth lambda in WelcomeComposables.
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-511517044, ((Integer) p2).intValue(), -1, "com.app.dttireland.ui.onboarding.ComposableSingletons$WelcomeScreenKt.lambda$-511517044.<anonymous> (WelcomeScreen.kt:531)");
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ProvidersFactory(1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    WelcomeScreenKt.welcomeScreen((Function0) rememberedValue, null, composer, 6);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2 -> {
                // From here on, the first argument is a SaverScope and the second the value, cast
                // to the class each kind names, and the callee's result is returned unchanged.
                return LazyListState.b((SaverScope) p1, (LazyListState) p2);
            }
            case 3 -> {
                LazyListState.Companion companion = LazyListState.Companion;
                return companion.c((SaverScope) p1, (LazyListState) p2);
            }
            case 4 -> {
                LazyListState.Companion companion = LazyListState.Companion;
                return companion.a((SaverScope) p1, (LazyListState) p2);
            }
            case 5 -> {
                // Kind 5 differs: its arguments are a LazyGridItemSpanScope and an Integer rather
                // than a SaverScope and a state.
                return LazyGridIntervalContent.j((LazyGridItemSpanScope) p1, (Integer) p2);
            }
            case 6 -> {
                return LazyGridState.a((SaverScope) p1, (LazyGridState) p2);
            }
            case 7 -> {
                LazyGridState.Companion companion2 = null;
                return companion2.b((SaverScope) p1, (LazyGridState) p2);
            }
            case 8 -> {
                LazyGridState.Companion companion2 = null;
                return companion2.a((SaverScope) p1, (LazyGridState) p2);
            }
            case 9 -> {
                return LazyStaggeredGridState.a((SaverScope) p1, (LazyStaggeredGridState) p2);
            }
            case 10 -> {
                return SelectionRegistrarImpl.d((SaverScope) p1, (SelectionRegistrarImpl) p2);
            }
            case 11 -> {
                return CarouselPagerState.g((SaverScope) p1, (CarouselPagerState) p2);
            }
            case 12 -> {
                return CarouselState.c((SaverScope) p1, (CarouselState) p2);
            }
            case 13 -> {
                return PullToRefreshStateImpl.a((SaverScope) p1, (PullToRefreshStateImpl) p2);
            }
            case 14 -> {
                // Kinds 14 to 28 and the default all go to SaversKt, with one static function per
                // text-related type.
                return SaversKt.n((SaverScope) p1, (AnnotatedString) p2);
            }
            case 15 -> {
                return SaversKt.p((SaverScope) p1, (TextDecoration) p2);
            }
            case 16 -> {
                return SaversKt.g((SaverScope) p1, (TextGeometricTransform) p2);
            }
            case 17 -> {
                return SaversKt.e((SaverScope) p1, (TextIndent) p2);
            }
            case 18 -> {
                return SaversKt.W((SaverScope) p1, (FontWeight) p2);
            }
            case 19 -> {
                return SaversKt.Y((SaverScope) p1, (LinkAnnotation.Url) p2);
            }
            case 20 -> {
                return SaversKt.Z((SaverScope) p1, (BaselineShift) p2);
            }
            case 21 -> {
                // Kind 21 casts to a raw List, so the element type is not checked here.
                return SaversKt.g0((SaverScope) p1, (List) p2);
            }
            case 22 -> {
                return SaversKt.X((SaverScope) p1, (TextRange) p2);
            }
            case 23 -> {
                return SaversKt.v((SaverScope) p1, (Shadow) p2);
            }
            case 24 -> {
                return SaversKt.C((SaverScope) p1, (TextAlign) p2);
            }
            case 25 -> {
                return SaversKt.h0((SaverScope) p1, (TextDirection) p2);
            }
            case 26 -> {
                return SaversKt.c((SaverScope) p1, (Hyphens) p2);
            }
            case 27 -> {
                return SaversKt.m((SaverScope) p1, (FontStyle) p2);
            }
            case 28 -> {
                return SaversKt.i((SaverScope) p1, (FontSynthesis) p2);
            }
            // Every kind above 28 or below 0 is treated as a TextUnit call.
            default -> {
                return SaversKt.N((SaverScope) p1, (TextUnit) p2);
            }
        }
    }
}
