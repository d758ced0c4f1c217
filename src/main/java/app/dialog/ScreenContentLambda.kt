/*
 * Packs the arguments for one of two screen-building callbacks into a single one-argument
 * function. In the transition case, all stored fields go with the incoming
 * AnimatedContentTransitionScope to NavHostKt.c. In the list case, the stored functions become
 * callbacks of the header content. The category state is read at call time, and a fixed sequence
 * of lazy list items is emitted into the LazyListScope.
 */
package app.dialog

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.NavHostKt
import app.quiz.ui.CategoryUiState
import app.quiz.ui.HeaderContent
import app.quiz.ui.ItemGetter
import app.quiz.ui.LazyItemContent
import app.quiz.ui.QuizComposables
import r.p0_2

/**
 * One-argument lambda whose body is chosen by [kind]: 0 builds the NavHost
 * content transition, any other value fills a lazy list.
 */
class ScreenContentLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val callback: (Any?) -> Any?,
    @JvmField val leftHandler: Function<*>,
    @JvmField val rightHandler: Function<*>,
    @JvmField val stateHolder: State<*>,
    @JvmField val mutableState: MutableState<*>,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> NavHostKt.c(
            first as p0_2<*>,
            second as ComposeNavigator,
            callback,
            leftHandler as (Any?) -> Any?,
            rightHandler as (Any?) -> Any?,
            stateHolder,
            mutableState,
            p1 as AnimatedContentTransitionScope<*>,
        )
        else -> {
            // In the list branch first, second, leftHandler and rightHandler must all be
            // zero-argument functions; callback is passed on unchanged.
            val onFirst = first as () -> Any?
            val onSecond = second as () -> Any?
            val onLeft = leftHandler as () -> Any?
            val onRight = rightHandler as () -> Any?
            p1 as LazyListScope
            // Items go in a fixed order: header, header content, title, categories, footer. The
            // first category therefore sits at list index 3.
            p1.item(content = QuizComposables.headerItem)
            p1.item(
                content = ComposableLambdaKt.composableLambdaInstance(
                    823191434,
                    true,
                    HeaderContent(onFirst, onSecond, callback, onLeft, onRight),
                ),
            )
            p1.item(content = QuizComposables.titleItem)
            val categories = (stateHolder.value as CategoryUiState).categories
            // A null key leaves items keyed by position; ItemGetter is passed as the content type
            // function.
            p1.items(
                categories.size,
                null,
                ItemGetter(categories, 0),
                ComposableLambdaKt.composableLambdaInstance(802480018, true, LazyItemContent(0, categories, mutableState)),
            )
            p1.item(content = QuizComposables.footerItem)
            Unit
        }
    }
}
