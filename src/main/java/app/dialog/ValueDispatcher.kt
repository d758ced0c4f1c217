/*
 * Packs a kind code and two stored arguments into a one-argument function whose call-time value p1
 * is usually a scope, offset, throwable or document. Most kinds cast all three values and forward
 * them to a library function, returning its result. Three kinds build a lifecycle observer for a
 * screen view model, register it on the LifecycleOwner and wrap it in a DisposableEffectHandle.
 * One kind writes a string into a preferences object and hands it to a store, and one fills a lazy
 * list of bookmarked questions. Types are checked only by the casts at invoke time.
 */
package app.dialog

import android.os.Bundle
import android.os.Parcel
import android.content.Context
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.InfiniteTransitionKt
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TransitionKt
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManagerKt
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.Operations
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.NavHostKt
import com.app.dttireland.ui.achievements.AchievementsViewModel
import com.app.dttireland.ui.bookmarks.BookmarkedViewModel
import com.app.dttireland.ui.exam.ExamViewModel
import com.app.dttireland.ui.progress.ProgressViewModel
import com.google.firebase.firestore.model.MutableDocument
import com.google.firebase.firestore.pipeline.Field
import com.google.firebase.firestore.pipeline.evaluation.EvaluationContext
import app.progress.DisposableEffectHandle
import app.quiz.ui.ItemGetter
import app.quiz.ui.LazyItemContent
import app.bookmarks.BookmarkedComposables
import app.bookmarks.BookmarkedUiState
import app.bookmarks.ItemKeySelector
import lists.IndexedKey
import r.z0_2
import kotlinx.coroutines.CoroutineScope

/**
 * One-argument lambda whose body is chosen by [kind].
 */
class ValueDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : (Any?) -> Any? {
    /**
     * p1 is ignored by kinds 21, 26 and 28 and passed on uncast by 14 and 15, so any value works
     * there; every other kind casts it and fails on a mismatch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> NavHostKt.k(first as State<Boolean>, second as ComposeNavigator, p1 as DisposableEffectScope)
        1 -> NavHostKt.m(first as NavHostController, second as LifecycleOwner, p1 as DisposableEffectScope)
        2 -> InfiniteTransitionKt.b(
            first as InfiniteTransition,
            second as InfiniteTransition.TransitionAnimationState<*, *>,
            p1 as DisposableEffectScope,
        )
        3 -> SuspendAnimationKt.c(
            first as (Any?, Any?) -> Unit,
            second as TwoWayConverter<*, *>,
            p1 as AnimationScope<*, *>,
        )
        4 -> Transition.b(
            first as CoroutineScope,
            second as Transition<*>,
            p1 as DisposableEffectScope,
        )
        5 -> TransitionKt.e(
            first as Transition<*>,
            second as Transition<*>,
            p1 as DisposableEffectScope,
        )
        6 -> TransitionKt.h(
            first as Transition<*>,
            second as Transition<*>.DeferredAnimation<*, *>,
            p1 as DisposableEffectScope,
        )
        7 -> TransitionKt.g(
            first as Transition<*>,
            second as Transition<*>.TransitionAnimationState<*, *>,
            p1 as DisposableEffectScope,
        )
        8 -> ContextMenuAreaKt.c(
            first as () -> Unit,
            second as ContextMenuState,
            p1 as Offset,
        )
        9 -> SelectionContainerKt.l(
            first as CoroutineScope,
            second as Clipboard,
            p1 as AnnotatedString,
        )
        10 -> SelectionManager.b(
            first as SelectionManager,
            second as (Any?) -> Unit,
            p1 as Selection,
        )
        11 -> SelectionManagerKt.b(
            first as SelectionManager,
            second as ContextMenuState,
            p1 as ContextMenuScope,
        )
        12 -> SelectionManager_androidKt.h(
            first as SelectionManager,
            second as Context,
            p1 as TextContextMenuBuilderScope,
        )
        13 -> Recomposer.g(
            first as Recomposer,
            second as Throwable,
            p1 as Throwable,
        )
        14 -> Recomposer.b(
            first as ControlledComposition,
            second as z0_2<*>,
            p1,
        )
        15 -> Operations.a(
            first as Operations,
            second as String,
            p1,
        )
        // The nullable cast lets p1 be null here.
        16 -> `SnapshotStateList$Companion$CREATOR$1`.a(
            first as Parcel,
            second as ClassLoader,
            p1 as Int?,
        )
        17 -> FontFamilyResolverImpl.c(
            first as FontFamilyResolverImpl,
            second as TypefaceRequest,
            p1 as (Any?) -> Any?,
        )
        18 -> TypefaceRequestCache.a(
            first as TypefaceRequestCache,
            second as TypefaceRequest,
            p1 as TypefaceResult,
        )
        19 -> EditProcessor.a(
            first as EditCommand,
            second as EditProcessor,
            p1 as EditCommand,
        )
        20 -> Field.a(
            first as Field,
            second as EvaluationContext,
            p1 as MutableDocument,
        )
        // The observer is added to the lifecycle inside apply, at invoke time, before the handle
        // is constructed. The handle gets the same LifecycleOwner and observer. Across kinds 21,
        // 26 and 28 only the leading numbers and the view model differ.
        21 -> DisposableEffectHandle(
            0,
            first as LifecycleOwner,
            androidx.navigation.internal.b_2(
                second as ProgressViewModel,
                1,
            ).apply {
                (first as LifecycleOwner).lifecycle.addObserver(this)
            },
        )
        22 -> SerializableSaverKt.a(
            first as q9.b_2,
            second as n2.d_2,
            p1 as Bundle,
        )
        23 -> {
            val store = first as h6.h_2
            val value = second as String
            val preferences = p1 as k1.b_2
            // The preferences object is written first under the key h6.h_2.d, then passed to the
            // store together with the same string.
            preferences.d(h6.h_2.d, value)
            store.d(preferences, value)
            // Returns null rather than Unit, unlike the other side-effect branches.
            null
        }
        24 -> kotlinx.coroutines.android.a_2.B(
            first as kotlinx.coroutines.android.a_2,
            second as com.unity3d.services.ads.gmascar.managers.a_2,
            p1 as Throwable,
        )
        25 -> kotlinx.coroutines.sync.c_2.a_2.b(
            first as kotlinx.coroutines.sync.c_2,
            second as kotlinx.coroutines.sync.c_2.a_2,
            p1 as Throwable,
        )
        26 -> DisposableEffectHandle(
            4,
            first as LifecycleOwner,
            androidx.navigation.internal.b_2(
                second as AchievementsViewModel,
                3,
            ).apply {
                (first as LifecycleOwner).lifecycle.addObserver(this)
            },
        )
        27 -> {
            val uiState = first as State<*>
            val viewModel = second as BookmarkedViewModel

            p1 as LazyListScope

            // Questions are read from the state when the list block runs, so the item count
            // matches that BookmarkedUiState value.
            val questions = (uiState.value as BookmarkedUiState).questions
            val keySelector = ItemKeySelector(0)
            // Unlike the category list, this call passes a key function built from the selector
            // and the question list, so items are not keyed by position alone. The item content
            // gets the view model instead of a MutableState.
            p1.items(
                questions.size,
                IndexedKey(1, keySelector, questions),
                ItemGetter(questions, 2),
                ComposableLambdaKt.composableLambdaInstance(802480018, true, LazyItemContent(1, questions, viewModel)),
            )

            // The footer follows the last question, so it is always the final item; with no
            // bookmarks it is the only item this branch adds.
            p1.item(content = BookmarkedComposables.footerItem)

            Unit
        }
        28 -> DisposableEffectHandle(
            5,
            first as LifecycleOwner,
            androidx.navigation.internal.b_2(
                second as ExamViewModel,
                4,
            ).apply {
                (first as LifecycleOwner).lifecycle.addObserver(this)
            },
        )
        else -> NavController.c(first as NavDestination, second as NavController, p1 as NavOptionsBuilder)
    }
}
