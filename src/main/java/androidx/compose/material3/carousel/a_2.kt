/*
 * Implements one three-argument function object that serves several unrelated call sites: the
 * constructor's kind picks the body, and the three captured values supply that body's inputs.
 * Kinds 0 and 3 pass their captured values and call arguments on to other functions. Kind 1 draws
 * an expandable help entry, kind 2 draws the answer review for one question, kind 4 fills a bottom
 * navigation bar, and every other kind draws an exam upgrade panel. The composable bodies take the
 * Composer as the second argument and the changed-flags Int as the third, and each opens and
 * closes its layout nodes in matched pairs. Captured values are cast on every call, so a kind
 * given captured values of the wrong types fails with a ClassCastException.
 */
package androidx.compose.material3.carousel

import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composer
import androidx.navigation.NavController

import billing.BillingUiState
import billing.ExamActionLambda
import billing.ExamModelLambda

import app.ui.celebration.ButtonsKt

import com.app.dttireland.AppContentLambda
import com.app.dttireland.R
import com.app.dttireland.data.model.Question
import com.app.dttireland.navigation.BottomNavItem
import com.app.dttireland.ui.exam.ExamViewModel

import app.flow.HelpComposableLambda

import app.ui.vector.ComposeVectorPaths

import app.util.QuizHelpers

import review.ReviewAnswer

import app.ui.theme.AppTypeStyles

import toggle.StateLambda

/** Shared lambda body; [kind] picks which captured composable content or callback runs. */
class a_2(
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Picks the body by kind on every call. captured1 to captured3 are fixed at construction,
     * while p1 to p3 come fresh from each caller, so one instance can be invoked again across
     * recompositions. Kinds 1, 2 and the else branch return Unit after drawing. Kinds 0, 3 and 4
     * return whatever their target returns.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
    // Casts captured1 to captured3 to the item scope, Shape and Density, and p1 to p3 to Path,
    // Size and LayoutDirection. It then passes all six to CarouselItemScopeImpl.a and returns that
    // result unchanged.
    0 -> CarouselItemScopeImpl.a(captured1 as CarouselItemScopeImpl, captured2 as androidx.compose.ui.graphics.Shape, captured3 as androidx.compose.ui.unit.Density, p1 as androidx.compose.ui.graphics.Path, p2 as androidx.compose.ui.geometry.Size, p3 as androidx.compose.ui.unit.LayoutDirection)
    // Draws one collapsible entry: a full-width clickable title row with an arrow, followed by
    // content that animates in and out. captured1 holds the expanded flag as a MutableState whose
    // value must be a Boolean. captured2 is the title text, captured3 is the content shown inside
    // the animation, and p1 is the ColumnScope the entry is called in.
    1 -> run {
            val state = captured1 as androidx.compose.runtime.MutableState<*>
            val s = captured2 as String
            val content = captured3 as Function2<*, *, *>
            val scope = p1 as androidx.compose.foundation.layout.ColumnScope
            val composer = p2 as androidx.compose.runtime.Composer
            val intValue = p3 as Int
            // Lets the composer skip the whole body when the flags in intValue report no changed
            // input and skipping is allowed. The else branch then calls skipToGroupEnd, so the
            // slot table stays in step with the previous composition.
            if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                var i3: Int
                // Tracing is bracketed: this traceEventStart is matched by the traceEventEnd at
                // the end of the executed branch. Both sit behind the same check, so neither fires
                // when no trace is running.
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventStart(-1185531855, intValue, -1, "com.app.dttireland.ui.profile.HelpFaqCategory.<anonymous> (HelpCentreScreen.kt:153)")
                }
                val companion = androidx.compose.ui.Modifier.Companion
                val arrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE
                val top = arrangement.getTop()
                val companion1 = androidx.compose.ui.Alignment.Companion
                // The outer column stacks its children from the top and aligns them to the start
                // edge. It holds the title row and, below it, the animated content.
                val policy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(top, companion1.getStart(), composer, 0)
                // The composite key hash is read before the node is started and is written into it
                // further down through setCompositeKeyHash. i3 is assigned again for the nested
                // row, so each node receives the hash read at its own position.
                i3 = (androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()).hashCode()
                val currentCompositionLocalMap = composer.getCurrentCompositionLocalMap()
                val modifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, companion)
                val companion2 = androidx.compose.ui.node.ComposeUiNode.Companion
                val constructor = companion2.getConstructor()
                // Guards node emission: if there is no applier, invalidApplier is called before
                // any node is started.
                if (composer.getApplier() == null) {
                    androidx.compose.runtime.ComposablesKt.invalidApplier()
                }
                // Starts a reusable layout node. On first composition (inserting), a new node is
                // built from the ComposeUiNode constructor; otherwise the node already at this
                // position is reused. Every child emitted before the matching endNode belongs to
                // this node.
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                // Wraps the composer in an Updater, so the measure policy, composition locals, key
                // hash and modifier are applied to the node just started before any child is
                // emitted.
                val composer1 = androidx.compose.runtime.Updater.constructor_impl(composer)
                ComposeVectorPaths.setPolicyAndLocals(companion2, composer1, policy, composer1, currentCompositionLocalMap)
                androidx.compose.runtime.Updater.set_impl(composer1, modifier, ComposeVectorPaths.setCompositeKeyHash(companion2, composer1, i3, composer1))
                val instance = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE
                // The title row spans the full width, so the whole line reacts to taps, not just
                // the text.
                val fillMaxWidthModifier = androidx.compose.foundation.layout.SizeKt.`fillMaxWidth$default`(companion, 0f, 1, null)
                // The click handler is built on first composition, stored in the slot table and
                // reused afterwards. No input is compared here, so later recompositions keep the
                // first instance.
                var rememberedValue = composer.rememberedValue()
                if (rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = StateLambda(state, 13)
                    composer.updateRememberedValue(rememberedValue)
                }
                // Modifier order matters here. clickable is applied before padding, so the touch
                // area includes the 16dp horizontal and 14dp vertical padding around the title.
                val modifier2 = androidx.compose.foundation.layout.PaddingKt.padding_VpY3zN4(androidx.compose.foundation.ClickableKt.`clickable_oSLSa3U$default`(fillMaxWidthModifier, false, null, null, null, rememberedValue as () -> Unit, 15, null), androidx.compose.ui.unit.Dp.constructor_impl(16f), androidx.compose.ui.unit.Dp.constructor_impl(14f))
                val centerVertically = companion1.getCenterVertically()
                // Space-between arrangement with vertical centring pushes the title and the arrow
                // icon to opposite ends of the row.
                val policy1 = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(arrangement.getSpaceBetween(), centerVertically, composer, 54)
                i3 = (androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()).hashCode()
                val currentCompositionLocalMap1 = composer.getCurrentCompositionLocalMap()
                val modifier3 = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, modifier2)
                val constructor1 = companion2.getConstructor()
                if (composer.getApplier() == null) {
                    androidx.compose.runtime.ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor1)
                } else {
                    composer.useNode()
                }
                val composer2 = androidx.compose.runtime.Updater.constructor_impl(composer)
                ComposeVectorPaths.setPolicyAndLocals(companion2, composer2, policy1, composer2, currentCompositionLocalMap1)
                androidx.compose.runtime.Updater.set_impl(composer2, modifier3, ComposeVectorPaths.setCompositeKeyHash(companion2, composer2, i3, composer2))
                val instance1 = androidx.compose.foundation.layout.RowScopeInstance.INSTANCE
                val theme = androidx.compose.material3.MaterialTheme.INSTANCE
                val stable = androidx.compose.material3.MaterialTheme.`$stable`
                // The title style is the theme's bodyMedium with only the font weight replaced by
                // SemiBold; every other attribute stays as the theme defines it.
                val style = androidx.compose.ui.text.TextStyle.`copy_p1EtxEg$default`(theme.getTypography(composer, stable).getBodyMedium(), 0L, 0L, androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777211, null)
                // The 1f weight lets the title take all the width the icon leaves free, so a long
                // title wraps instead of pushing the icon out of the row.
                androidx.compose.material3.TextKt.Text_Nvy7gAk(s, androidx.compose.foundation.layout.RowScope.`weight$default`(instance1, companion, 1f, false, 2, null), 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131068)
                // The arrow follows the expanded flag read from state: true shows ExpandLess and
                // false shows ExpandMore. A value that is not a Boolean fails the cast.
                val vector = if (state.value as Boolean) androidx.compose.material.icons.filled.ExpandLessKt.getExpandLess(androidx.compose.material.icons.Icons.Filled.INSTANCE) else androidx.compose.material.icons.filled.ExpandMoreKt.getExpandMore(androidx.compose.material.icons.Icons.Filled.INSTANCE)
                val outline = theme.getColorScheme(composer, stable).getOutline_0d7_KjU()
                // The 20dp icon is tinted with the theme's outline colour. Its null content
                // description marks it as decorative, so it is not announced separately.
                androidx.compose.material3.IconKt.Icon_ww6aTOc_2(vector, null, androidx.compose.foundation.layout.SizeKt.size_3ABfNKs(companion, androidx.compose.ui.unit.Dp.constructor_impl(20f)), outline, composer, 432, 0)
                // Closes the title row, so the animated content that follows becomes the column's
                // second child.
                composer.endNode()
                // Shows the captured content only while the same Boolean flag is true, animating
                // its entry and exit within the column. The content is wrapped in a remembered
                // composable lambda, so the same lambda instance is kept across recompositions.
                androidx.compose.animation.AnimatedVisibilityKt.AnimatedVisibility(instance, state.value as Boolean, null, null, null, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1608259037, true, HelpComposableLambda(0, content), composer, 54), composer, 1572870, 30)
                // Closes the outer column opened at the start of this body.
                composer.endNode()
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventEnd()
                }
            } else {
                // On the skipped path, no new nodes are emitted and the nodes from the last
                // composition of this group stay in place.
                composer.skipToGroupEnd()
            }
            // Returns Unit on both the drawn and the skipped path.
            Unit
        }
    // Draws the review body for one answered question: a category chip, one row per option
    // coloured by correctness, then the explanation when there is one. captured1 is the Question,
    // captured2 the ReviewAnswer holding the chosen option id, and captured3 the heading for the
    // explanation panel. p1 is the AnimatedVisibilityScope in which the body is shown.
    2 -> run {
            val question = captured1 as Question
            val answer = captured2 as ReviewAnswer
            val explanationLabel = captured3 as String
            val scope = p1 as androidx.compose.animation.AnimatedVisibilityScope
            val composer = p2 as androidx.compose.runtime.Composer
            val intValue = p3 as Int
            // Unlike kind 1 and kind 4, this body has no skip check and composes fully on every
            // call. The trace start here is matched by the trace end after the final endNode.
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(739016927, intValue, -1, "com.app.dttireland.ui.quiz.ReviewCard.<anonymous>.<anonymous>.<anonymous> (QuizReviewScreen.kt:215)")
            }
            val companion = androidx.compose.ui.Modifier.Companion
            val outerPadding = 16f
            // Sets 16dp padding at start, end and bottom, and none at the top, so the content sits
            // directly under whatever comes before it.
            val modifier = androidx.compose.foundation.layout.PaddingKt.`padding_qDBjuR0$default`(companion, androidx.compose.ui.unit.Dp.constructor_impl(outerPadding), 0.0f, androidx.compose.ui.unit.Dp.constructor_impl(outerPadding), androidx.compose.ui.unit.Dp.constructor_impl(outerPadding), 2, null)
            // Children of this column are start-aligned and spaced 8dp apart. The spacing applies
            // between the chip, the spacer, every option row and the explanation block.
            val policy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.spacedBy_0680j_4(androidx.compose.ui.unit.Dp.constructor_impl(8f)), androidx.compose.ui.Alignment.Companion.getStart(), composer, 6)
            val hashCode = androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val currentCompositionLocalMap = composer.getCurrentCompositionLocalMap()
            val modifier1 = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, modifier)
            val companion1 = androidx.compose.ui.node.ComposeUiNode.Companion
            val constructor = companion1.getConstructor()
            if (composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val composer1 = androidx.compose.runtime.Updater.constructor_impl(composer)
            ComposeVectorPaths.setPolicyAndLocals(companion1, composer1, policy, composer1, currentCompositionLocalMap)
            androidx.compose.runtime.Updater.set_impl(composer1, modifier1, ComposeVectorPaths.setCompositeKeyHash(companion1, composer1, hashCode, composer1))
            val instance = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE
            // The category label is looked up from question.categoryId through
            // QuizHelpers.categoryLabel, which receives the composer and so runs inside the
            // composition.
            val categoryLabel = QuizHelpers.categoryLabel(composer, question.categoryId)
            val theme = androidx.compose.material3.MaterialTheme.INSTANCE
            val stable = androidx.compose.material3.MaterialTheme.`$stable`
            // The chip text uses labelSmall in bold, coloured with the theme's primary colour.
            val style = androidx.compose.ui.text.TextStyle.`copy_p1EtxEg$default`(theme.getTypography(composer, stable).getLabelSmall(), theme.getColorScheme(composer, stable).getPrimary_0d7_KjU(), 0L, androidx.compose.ui.text.font.FontWeight.Companion.getBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777210, null)
            // The chip is clipped to RoundedCornerShape(100), which rounds the corners by 100
            // percent and gives a pill shape. It is then filled with the primary colour at 0.1
            // alpha, so the bold primary text sits on a faint tint of the same hue.
            val modifier2 = androidx.compose.foundation.BackgroundKt.`background_bw27NRU$default`(androidx.compose.ui.draw.ClipKt.clip(companion, androidx.compose.foundation.shape.RoundedCornerShapeKt.RoundedCornerShape(100)), androidx.compose.ui.graphics.Color.`copy_wmQWz5c$default`(theme.getColorScheme(composer, stable).getPrimary_0d7_KjU(), 0.1f, 0f, 0f, 0f, 14, null), null, 2, null)
            // innerPadding (10) sets the chip's horizontal padding and the option row's vertical
            // padding, and it is also passed to c_2.j when the row policy is built. Changing it
            // changes all three.
            val innerPadding = 10f
            val chipHorizontalPadding = androidx.compose.ui.unit.Dp.constructor_impl(innerPadding)
            // gap (4) sets the chip's vertical padding and the height of the spacers after the
            // chip and inside the explanation panel. It is also passed to a_2.q before the panel.
            val gap = 4f
            androidx.compose.material3.TextKt.Text_Nvy7gAk(categoryLabel, androidx.compose.foundation.layout.PaddingKt.padding_VpY3zN4(modifier2, chipHorizontalPadding, androidx.compose.ui.unit.Dp.constructor_impl(gap)), 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131068)
            // This 4dp spacer adds to the column's 8dp spacing, so the chip is 8 + 4 + 8 = 20dp
            // above the first option row.
            androidx.compose.foundation.layout.SpacerKt.Spacer(androidx.compose.foundation.layout.SizeKt.height_3ABfNKs(companion, androidx.compose.ui.unit.Dp.constructor_impl(gap)), composer, 6)
            // The loop's varying number of children is kept inside one replace group, so the
            // explanation block after it stays at a fixed position in the slot table.
            composer.startReplaceGroup(1087829046)
            // Emits one row per option, in list order. An empty options list emits no rows, but
            // the surrounding group is still opened and closed.
            for (answerOption in question.options) {
                // Both flags are true when the user picked the right answer. Every branch below
                // tests isCorrect first, so that option gets the correct styling and is not marked
                // as a wrong pick. If selectedOptionId matches no option id, only the correct
                // option is highlighted.
                val isCorrect = answerOption.id == question.correctOptionId
                val isSelected = answerOption.id == answer.selectedOptionId
                val optionBackground: Long
                // Sets the row background by state. The correct option gets primaryContainer at
                // 0.5 alpha, a wrongly picked option gets errorContainer at 0.5 alpha, and any
                // other option gets the opaque surfaceContainerLow. Example: with options A, B and
                // C, correct B and selection C, B is tinted primary, C is tinted error and A stays
                // neutral.
                if (isCorrect) {
                    // Each branch reads the theme inside its own replace group with a distinct
                    // key. When the branch taken changes between recompositions, that group is
                    // replaced rather than misaligning the slot table.
                    composer.startReplaceGroup(1117420217)
                    optionBackground = androidx.compose.ui.graphics.Color.`copy_wmQWz5c$default`(androidx.compose.material3.MaterialTheme.INSTANCE.getColorScheme(composer, androidx.compose.material3.MaterialTheme.`$stable`).getPrimaryContainer_0d7_KjU(), 0.5f, 0f, 0f, 0f, 14, null)
                    composer.endReplaceGroup()
                } else if (isSelected) {
                    composer.startReplaceGroup(1117423481)
                    optionBackground = androidx.compose.ui.graphics.Color.`copy_wmQWz5c$default`(androidx.compose.material3.MaterialTheme.INSTANCE.getColorScheme(composer, androidx.compose.material3.MaterialTheme.`$stable`).getErrorContainer_0d7_KjU(), 0.5f, 0f, 0f, 0f, 14, null)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1117426074)
                    optionBackground = androidx.compose.material3.MaterialTheme.INSTANCE.getColorScheme(composer, androidx.compose.material3.MaterialTheme.`$stable`).getSurfaceContainerLow_0d7_KjU()
                    composer.endReplaceGroup()
                }
                // Chooses the badge icon: a check for the correct option, a cross for a wrong
                // pick, and null for any other option, whose badge then shows the option id
                // instead.
                val iconAndColor: Pair<androidx.compose.ui.graphics.vector.ImageVector, androidx.compose.ui.graphics.Color>?
                if (isCorrect) {
                    composer.startReplaceGroup(1117430432)
                    val check = androidx.compose.material.icons.outlined.CheckKt.getCheck(androidx.compose.material.icons.Icons.Outlined.INSTANCE)
                    val color = androidx.compose.ui.graphics.Color.box_impl(androidx.compose.material3.MaterialTheme.INSTANCE.getColorScheme(composer, androidx.compose.material3.MaterialTheme.`$stable`).getPrimary_0d7_KjU())
                    iconAndColor = Pair(check, color)
                    composer.endReplaceGroup()
                } else if (isSelected) {
                    composer.startReplaceGroup(1117433630)
                    val close = androidx.compose.material.icons.outlined.CloseKt.getClose(androidx.compose.material.icons.Icons.Outlined.INSTANCE)
                    val color = androidx.compose.ui.graphics.Color.box_impl(androidx.compose.material3.MaterialTheme.INSTANCE.getColorScheme(composer, androidx.compose.material3.MaterialTheme.`$stable`).getError_0d7_KjU())
                    iconAndColor = Pair(close, color)
                    composer.endReplaceGroup()
                } else {
                    // The neutral path still records an empty replace group, so all three branches
                    // leave a group at this position.
                    composer.startReplaceGroup(280793846)
                    composer.endReplaceGroup()
                    iconAndColor = null
                }
                val companion5 = androidx.compose.ui.Modifier.Companion
                val fillMaxWidthModifier = androidx.compose.foundation.layout.SizeKt.`fillMaxWidth$default`(companion5, 0f, 1, null)
                val cornerRadius = 12f
                // Each option is a full-width row. The width modifier is first passed with 12 to
                // a_2.c, then filled with optionBackground, then padded 12dp horizontally and 10dp
                // vertically, so the tint also covers the padding.
                val modifier4 = androidx.compose.foundation.layout.PaddingKt.padding_VpY3zN4(androidx.compose.foundation.BackgroundKt.`background_bw27NRU$default`(com.google.android.gms.measurement.internal.a_2.c(fillMaxWidthModifier, cornerRadius), optionBackground, null, 2, null), androidx.compose.ui.unit.Dp.constructor_impl(cornerRadius), androidx.compose.ui.unit.Dp.constructor_impl(innerPadding))
                val companion6 = androidx.compose.ui.Alignment.Companion
                val centerVertically = companion6.getCenterVertically()
                // Row children are centred vertically through the centerVertically alignment
                // passed in here.
                val policy2 = androidx.compose.animation.c_2.j(innerPadding, androidx.compose.foundation.layout.Arrangement.INSTANCE, centerVertically, composer, 54)
                val hashCode2 = androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap()
                val modifier5 = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, modifier4)
                val companion7 = androidx.compose.ui.node.ComposeUiNode.Companion
                val constructor2 = companion7.getConstructor()
                if (composer.getApplier() == null) {
                    androidx.compose.runtime.ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor2)
                } else {
                    composer.useNode()
                }
                val composer3 = androidx.compose.runtime.Updater.constructor_impl(composer)
                ComposeVectorPaths.setPolicyAndLocals(companion7, composer3, policy2, composer3, currentCompositionLocalMap2)
                androidx.compose.runtime.Updater.set_impl(composer3, modifier5, ComposeVectorPaths.setCompositeKeyHash(companion7, composer3, hashCode2, composer3))
                val instance2 = androidx.compose.foundation.layout.RowScopeInstance.INSTANCE
                // The badge is a 28dp circle. The size is fixed before clipping, so the circle
                // shape is cut from exactly that square.
                val modifier6 = androidx.compose.ui.draw.ClipKt.clip(androidx.compose.foundation.layout.SizeKt.size_3ABfNKs(companion5, androidx.compose.ui.unit.Dp.constructor_impl(28f)), androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape())
                val badgeColor: Long
                // The badge fill follows the same order as the row: primary for the correct
                // option, error for a wrong pick, and surfaceContainerHigh otherwise.
                if (isCorrect) {
                    composer.startReplaceGroup(1732048042)
                    badgeColor = androidx.compose.material3.MaterialTheme.INSTANCE.getColorScheme(composer, androidx.compose.material3.MaterialTheme.`$stable`).getPrimary_0d7_KjU()
                    composer.endReplaceGroup()
                } else if (isSelected) {
                    composer.startReplaceGroup(1732050984)
                    badgeColor = androidx.compose.material3.MaterialTheme.INSTANCE.getColorScheme(composer, androidx.compose.material3.MaterialTheme.`$stable`).getError_0d7_KjU()
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1732053687)
                    badgeColor = androidx.compose.material3.MaterialTheme.INSTANCE.getColorScheme(composer, androidx.compose.material3.MaterialTheme.`$stable`).getSurfaceContainerHigh_0d7_KjU()
                    composer.endReplaceGroup()
                }
                val modifier7 = androidx.compose.foundation.BackgroundKt.`background_bw27NRU$default`(modifier6, badgeColor, null, 2, null)
                // The box centres its single child, either an icon or an id, inside the circle.
                // The false argument means the box does not pass its minimum constraints on to
                // that child.
                val boxMeasurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(companion6.getCenter(), false)
                val hashCode3 = androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val currentCompositionLocalMap3 = composer.getCurrentCompositionLocalMap()
                val modifier8 = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, modifier7)
                val constructor3 = companion7.getConstructor()
                if (composer.getApplier() == null) {
                    androidx.compose.runtime.ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor3)
                } else {
                    composer.useNode()
                }
                val composer4 = androidx.compose.runtime.Updater.constructor_impl(composer)
                ComposeVectorPaths.setPolicyAndLocals(companion7, composer4, boxMeasurePolicy, composer4, currentCompositionLocalMap3)
                androidx.compose.runtime.Updater.set_impl(composer4, modifier8, ComposeVectorPaths.setCompositeKeyHash(companion7, composer4, hashCode3, composer4))
                val instance3 = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE
                // iconAndColor is non-null exactly when the option is correct or was picked. Those
                // badges show the white icon, and every other badge shows the option id as text.
                if (iconAndColor != null) {
                    composer.startReplaceGroup(72164618)
                    val icon = iconAndColor.first
                    val white = androidx.compose.ui.graphics.Color.Companion.getWhite_0d7_KjU()
                    // The icon is 16dp (reusing the outerPadding value) and always white, drawn on
                    // the primary or error badge.
                    androidx.compose.material3.IconKt.Icon_ww6aTOc_2(icon, null, androidx.compose.foundation.layout.SizeKt.size_3ABfNKs(companion5, androidx.compose.ui.unit.Dp.constructor_impl(outerPadding)), white, composer, 3504, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(72521552)
                    val id = answerOption.id
                    val theme2 = androidx.compose.material3.MaterialTheme.INSTANCE
                    val stable2 = androidx.compose.material3.MaterialTheme.`$stable`
                    val labelSmall = theme2.getTypography(composer, stable2).getLabelSmall()
                    val bold = androidx.compose.ui.text.font.FontWeight.Companion.getBold()
                    // Draws the option id in bold labelSmall with the onSurface colour, centred on
                    // the surfaceContainerHigh badge.
                    androidx.compose.material3.TextKt.Text_Nvy7gAk(id, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, androidx.compose.ui.text.TextStyle.`copy_p1EtxEg$default`(labelSmall, theme2.getColorScheme(composer, stable2).getOnSurface_0d7_KjU(), 0L, bold, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777210, null), composer, 0, 0, 131070)
                    composer.endReplaceGroup()
                }
                // Closes the badge box, so the option text that follows becomes the row's second
                // child.
                composer.endNode()
                // The option text starts from the app's body style and takes only the font size
                // and line height from the theme's bodySmall. The explanation body below uses the
                // same sizing.
                val bodyStyle = AppTypeStyles.bodyText(composer)
                val text = answerOption.text
                val theme3 = androidx.compose.material3.MaterialTheme.INSTANCE
                val stable3 = androidx.compose.material3.MaterialTheme.`$stable`
                val fontSize = theme3.getTypography(composer, stable3).getBodySmall().getFontSize_XSAIIZE()
                val lineHeight = theme3.getTypography(composer, stable3).getBodySmall().getLineHeight_XSAIIZE()
                // Correct and picked options are SemiBold and the others are Normal, so marked
                // options stand out even without colour.
                val weight = if (isCorrect || isSelected) (androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold()) else (androidx.compose.ui.text.font.FontWeight.Companion.getNormal())
                val textColor: Long
                // The text colour uses the same three-way order: primary, then error, then
                // onSurface.
                if (isCorrect) {
                    composer.startReplaceGroup(1732115786)
                    textColor = theme3.getColorScheme(composer, stable3).getPrimary_0d7_KjU()
                    composer.endReplaceGroup()
                } else if (isSelected) {
                    composer.startReplaceGroup(1732118600)
                    textColor = theme3.getColorScheme(composer, stable3).getError_0d7_KjU()
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1732121164)
                    textColor = theme3.getColorScheme(composer, stable3).getOnSurface_0d7_KjU()
                    composer.endReplaceGroup()
                }
                val optionStyle = androidx.compose.ui.text.TextStyle.`copy_p1EtxEg$default`(bodyStyle, textColor, fontSize, weight, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646136, null)
                // The 1f weight gives the text whatever row width remains after the 28dp badge, so
                // a long answer wraps within the row.
                androidx.compose.material3.TextKt.Text_Nvy7gAk(text, androidx.compose.foundation.layout.RowScope.`weight$default`(instance2, companion5, 1f, false, 2, null), 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, optionStyle, composer, 0, 0, 131068)
                // Closes this option's row before the next pass of the loop opens its own.
                composer.endNode()
            }
            // Closes the replace group opened before the loop.
            composer.endReplaceGroup()
            // The explanation panel is drawn only when the explanation has at least one
            // non-whitespace character. An empty or all-blank explanation draws nothing and
            // records an empty group in its place.
            if (!question.explanation.isBlank()) {
                composer.startReplaceGroup(-632771999)
                val companion9 = androidx.compose.ui.Modifier.Companion
                com.google.android.gms.measurement.internal.a_2.q(gap, companion9, composer, 6)
                val fillMaxWidthModifier2 = androidx.compose.foundation.layout.SizeKt.`fillMaxWidth$default`(companion9, 0f, 1, null)
                val cornerRadius = 12f
                val modifier9 = com.google.android.gms.measurement.internal.a_2.c(fillMaxWidthModifier2, cornerRadius)
                val theme4 = androidx.compose.material3.MaterialTheme.INSTANCE
                val stable4 = androidx.compose.material3.MaterialTheme.`$stable`
                // The panel is full-width, passed with 12 to a_2.c, filled with
                // surfaceContainerLow and padded 12dp on every side.
                val modifier10 = androidx.compose.foundation.layout.PaddingKt.padding_3ABfNKs(androidx.compose.foundation.BackgroundKt.`background_bw27NRU$default`(modifier9, theme4.getColorScheme(composer, stable4).getSurfaceContainerLow_0d7_KjU(), null, 2, null), androidx.compose.ui.unit.Dp.constructor_impl(cornerRadius))
                // The panel column stacks the heading, the spacer and the explanation from the top
                // with no extra spacing, so only the 4dp spacer separates heading from body.
                val policy3 = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composer, 0)
                val hashCode4 = androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val currentCompositionLocalMap4 = composer.getCurrentCompositionLocalMap()
                val modifier11 = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, modifier10)
                val companion10 = androidx.compose.ui.node.ComposeUiNode.Companion
                val constructor4 = companion10.getConstructor()
                if (composer.getApplier() == null) {
                    androidx.compose.runtime.ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor4)
                } else {
                    composer.useNode()
                }
                val composer5 = androidx.compose.runtime.Updater.constructor_impl(composer)
                ComposeVectorPaths.setPolicyAndLocals(companion10, composer5, policy3, composer5, currentCompositionLocalMap4)
                androidx.compose.runtime.Updater.set_impl(composer5, modifier11, ComposeVectorPaths.setCompositeKeyHash(companion10, composer5, hashCode4, composer5))
                val instance4 = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE
                // Draws the heading taken from captured3, in bold labelSmall with the
                // onSurfaceVariant colour.
                androidx.compose.material3.TextKt.Text_Nvy7gAk(explanationLabel, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, androidx.compose.ui.text.TextStyle.`copy_p1EtxEg$default`(theme4.getTypography(composer, stable4).getLabelSmall(), theme4.getColorScheme(composer, stable4).getOnSurfaceVariant_0d7_KjU(), 0L, androidx.compose.ui.text.font.FontWeight.Companion.getBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777210, null), composer, 0, 0, 131070)
                androidx.compose.foundation.layout.SpacerKt.Spacer(androidx.compose.foundation.layout.SizeKt.height_3ABfNKs(companion9, androidx.compose.ui.unit.Dp.constructor_impl(gap)), composer, 6)
                val explanationStyle = AppTypeStyles.bodyText(composer)
                val explanation = question.explanation
                val explanationFontSize = theme4.getTypography(composer, stable4).getBodySmall().getFontSize_XSAIIZE()
                val explanationLineHeight = theme4.getTypography(composer, stable4).getBodySmall().getLineHeight_XSAIIZE()
                // The explanation body uses the same base style, bodySmall font size and bodySmall
                // line height as the option text. It is coloured onSurface and keeps the weight of
                // the base style.
                androidx.compose.material3.TextKt.Text_Nvy7gAk(explanation, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, androidx.compose.ui.text.TextStyle.`copy_p1EtxEg$default`(explanationStyle, theme4.getColorScheme(composer, stable4).getOnSurface_0d7_KjU(), explanationFontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, explanationLineHeight, null, null, null, 0, 0, null, 16646140, null), composer, 0, 0, 131070)
                // Closes the explanation panel column.
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-631253619)
                composer.endReplaceGroup()
            }
            // Closes the outer column. The trace end that follows is the last step of this body.
            composer.endNode()
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd()
            }
            Unit
        }
    // Passes captured1 to captured3, p1 as a Throwable, p2 unchanged and p3 as a CoroutineContext
    // to c_2.b, and returns that result. A null p1 fails the non-null cast.
    3 -> kotlinx.coroutines.channels.c_2.b(captured1, captured2 as kotlinx.coroutines.channels.c_2<Any?>, captured3 as kotlinx.coroutines.selects.m_2<*>, p1 as Throwable, p2, p3 as kotlin.coroutines.CoroutineContext)
    // Kind 4 delegates to renderBottomNavItems, which reads the captured values itself.
    4 -> renderBottomNavItems(p1, p2, p3)
    else -> run {
            val model = captured1 as ExamViewModel
            val callback = captured2 as () -> Unit
            val state = captured3 as androidx.compose.runtime.State<*>
            val scope = p1 as androidx.compose.foundation.layout.ColumnScope
            val composer = p2 as androidx.compose.runtime.Composer
            val intValue = p3 as Int
            // Same skip rule as kind 1: the body runs only when the flags show a change or
            // skipping is not allowed.
            if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventStart(-1382613326, intValue, -1, "com.app.dttireland.ui.exam.ExamScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ExamScreen.kt:278)")
                }
                val companion11 = androidx.compose.ui.Modifier.Companion
                // Draws a full-width column padded 16dp on every side.
                val modifier = androidx.compose.foundation.layout.PaddingKt.padding_3ABfNKs(androidx.compose.foundation.layout.SizeKt.`fillMaxWidth$default`(companion11, 0f, 1, null), androidx.compose.ui.unit.Dp.constructor_impl(16f))
                val arrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE
                val vertical = arrangement.spacedBy_0680j_4(androidx.compose.ui.unit.Dp.constructor_impl(10f))
                val companion12 = androidx.compose.ui.Alignment.Companion
                // Children are centred horizontally with 10dp between them.
                val policy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(vertical, companion12.getCenterHorizontally(), composer, 54)
                var i4 = (androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()).hashCode()
                val currentCompositionLocalMap5 = composer.getCurrentCompositionLocalMap()
                val modifier12 = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, modifier)
                val companion13 = androidx.compose.ui.node.ComposeUiNode.Companion
                val constructor5 = companion13.getConstructor()
                if (composer.getApplier() == null) {
                    androidx.compose.runtime.ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor5)
                } else {
                    composer.useNode()
                }
                val composer6 = androidx.compose.runtime.Updater.constructor_impl(composer)
                ComposeVectorPaths.setPolicyAndLocals(companion13, composer6, policy, composer6, currentCompositionLocalMap5)
                androidx.compose.runtime.Updater.set_impl(composer6, modifier12, ComposeVectorPaths.setCompositeKeyHash(companion13, composer6, i4, composer6))
                val instance5 = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE
                // The label for the watch-ad button comes from a string resource.
                val stringResource2 = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.exam_watch_ad_cta, composer, 0)
                // The two checks are joined with a non-short-circuit or, so changedInstance and
                // changed both run every time. Each call compares against its own stored slot, and
                // skipping one would shift the slots compared on the next recomposition.
                val changed = composer.changedInstance(model) or composer.changed(callback)
                var rememberedValue = composer.rememberedValue()
                // The action is rebuilt on first composition or when the model instance or the
                // callback has changed. Otherwise the stored action is reused, and the button
                // receives the same lambda.
                if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = ExamActionLambda(model, callback, 0)
                    composer.updateRememberedValue(rememberedValue)
                }
                ButtonsKt.PrimaryButton(stringResource2, rememberedValue as () -> Unit, null, false, false, false, composer, 0, 60)
                val center = arrangement.getCenter()
                val fillMaxWidthModifier6 = androidx.compose.foundation.layout.SizeKt.`fillMaxWidth$default`(companion11, 0f, 1, null)
                // Full-width row that centres the lock icon and the hint both horizontally and
                // vertically.
                val rowMeasurePolicy2 = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(center, companion12.getCenterVertically(), composer, 54)
                i4 = (androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()).hashCode()
                val currentCompositionLocalMap6 = composer.getCurrentCompositionLocalMap()
                val modifier14 = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, fillMaxWidthModifier6)
                val constructor6 = companion13.getConstructor()
                if (composer.getApplier() == null) {
                    androidx.compose.runtime.ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor6)
                } else {
                    composer.useNode()
                }
                val composer7 = androidx.compose.runtime.Updater.constructor_impl(composer)
                ComposeVectorPaths.setPolicyAndLocals(companion13, composer7, rowMeasurePolicy2, composer7, currentCompositionLocalMap6)
                androidx.compose.runtime.Updater.set_impl(composer7, modifier14, ComposeVectorPaths.setCompositeKeyHash(companion13, composer7, i4, composer7))
                val instance6 = androidx.compose.foundation.layout.RowScopeInstance.INSTANCE
                val lock = androidx.compose.material.icons.outlined.LockKt.getLock(androidx.compose.material.icons.Icons.Outlined.INSTANCE)
                val theme = androidx.compose.material3.MaterialTheme.INSTANCE
                val stable = androidx.compose.material3.MaterialTheme.`$stable`
                val onSurfaceVariant = theme.getColorScheme(composer, stable).getOnSurfaceVariant_0d7_KjU()
                // Draws a 12dp lock icon tinted onSurfaceVariant, matching the hint text's colour.
                androidx.compose.material3.IconKt.Icon_ww6aTOc_2(lock, null, androidx.compose.foundation.layout.SizeKt.size_3ABfNKs(companion11, androidx.compose.ui.unit.Dp.constructor_impl(12f)), onSurfaceVariant, composer, 432, 0)
                // The hint text is the result of a_2.u, given a two-space string and the free-plan
                // hint resource, drawn in labelSmall with the onSurfaceVariant colour.
                androidx.compose.material3.TextKt.Text_Nvy7gAk(androidx.compose.runtime.changelist.a_2.u("  ", androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.exam_free_plan_hint, composer, 0)), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, androidx.compose.ui.text.TextStyle.`copy_p1EtxEg$default`(theme.getTypography(composer, stable).getLabelSmall(), theme.getColorScheme(composer, stable).getOnSurfaceVariant_0d7_KjU(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null), composer, 0, 0, 131070)
                composer.endNode()
                val fillMaxWidthModifier8 = androidx.compose.foundation.layout.SizeKt.`fillMaxWidth$default`(companion11, 0f, 1, null)
                // Full-width row for the "or" separator. Its children are centred vertically, and
                // 8 is passed to c_2.j along with the arrangement.
                val rowMeasurePolicy3 = androidx.compose.animation.c_2.j(8f, arrangement, companion12.getCenterVertically(), composer, 54)
                i4 = (androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()).hashCode()
                val currentCompositionLocalMap8 = composer.getCurrentCompositionLocalMap()
                val modifier17 = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, fillMaxWidthModifier8)
                val constructor7 = companion13.getConstructor()
                if (composer.getApplier() == null) {
                    androidx.compose.runtime.ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor7)
                } else {
                    composer.useNode()
                }
                val composer8 = androidx.compose.runtime.Updater.constructor_impl(composer)
                ComposeVectorPaths.setPolicyAndLocals(companion13, composer8, rowMeasurePolicy3, composer8, currentCompositionLocalMap8)
                androidx.compose.runtime.Updater.set_impl(composer8, modifier17, ComposeVectorPaths.setCompositeKeyHash(companion13, composer8, i4, composer8))
                // Both dividers have weight 1f, so they split equally whatever width the "or"
                // label leaves, and the label ends up centred between them.
                androidx.compose.material3.DividerKt.HorizontalDivider_9IZ8Weo(androidx.compose.foundation.layout.RowScope.`weight$default`(instance6, companion11, 1f, false, 2, null), 0f, 0L, composer, 0, 6)
                androidx.compose.material3.TextKt.Text_Nvy7gAk(androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.exam_cta_or, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, androidx.compose.ui.text.TextStyle.`copy_p1EtxEg$default`(theme.getTypography(composer, stable).getLabelSmall(), theme.getColorScheme(composer, stable).getOnSurfaceVariant_0d7_KjU(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null), composer, 0, 0, 131070)
                androidx.compose.material3.DividerKt.HorizontalDivider_9IZ8Weo(androidx.compose.foundation.layout.RowScope.`weight$default`(instance6, companion11, 1f, false, 2, null), 0f, 0L, composer, 0, 6)
                composer.endNode()
                val centerHorizontally = companion12.getCenterHorizontally()
                // Inner column for the title and subtitle, centred, with only 2dp between them so
                // the pair reads as one block inside the outer 10dp spacing.
                val columnMeasurePolicy4 = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(arrangement.spacedBy_0680j_4(androidx.compose.ui.unit.Dp.constructor_impl(2f)), centerHorizontally, composer, 54)
                i4 = (androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()).hashCode()
                val currentCompositionLocalMap7 = composer.getCurrentCompositionLocalMap()
                val modifier18 = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, companion11)
                val constructor8 = companion13.getConstructor()
                if (composer.getApplier() == null) {
                    androidx.compose.runtime.ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor8)
                } else {
                    composer.useNode()
                }
                val composer9 = androidx.compose.runtime.Updater.constructor_impl(composer)
                ComposeVectorPaths.setPolicyAndLocals(companion13, composer9, columnMeasurePolicy4, composer9, currentCompositionLocalMap7)
                androidx.compose.runtime.Updater.set_impl(composer9, modifier18, ComposeVectorPaths.setCompositeKeyHash(companion13, composer9, i4, composer9))
                val stringResource4 = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.exam_upgrade_card_title, composer, 0)
                val style4 = androidx.compose.ui.text.TextStyle.`copy_p1EtxEg$default`(theme.getTypography(composer, stable).getTitleSmall(), 0L, 0L, androidx.compose.ui.text.font.FontWeight.Companion.getBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777211, null)
                val textAlignCompanion = androidx.compose.ui.text.style.TextAlign.Companion
                // Draws the title in bold titleSmall, centre-aligned so that wrapped lines stay
                // centred.
                androidx.compose.material3.TextKt.Text_Nvy7gAk(stringResource4, null, 0L, null, 0L, null, null, null, 0L, null, androidx.compose.ui.text.style.TextAlign.box_impl(textAlignCompanion.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null, style4, composer, 0, 0, 130046)
                // The price comes from the billing state's defaultPrice. When it is null, the
                // value is taken from a_2.g with the fallback premium price string resource.
                var defaultPrice = (state.value as BillingUiState).defaultPrice
                if (defaultPrice == null) {
                    defaultPrice = com.google.android.gms.measurement.internal.a_2.g(composer, -167667358, R.string.paywall_tier_premium_fallback_price, composer, 0)
                } else {
                    // The non-null path only opens and closes an empty replace group under its own
                    // key.
                    composer.startReplaceGroup(-167669249)
                    composer.endReplaceGroup()
                }
                // The subtitle is a formatted string resource with the price as its single
                // argument. For example, a defaultPrice of "4.99" is inserted wherever the
                // resource places its placeholder.
                val stringResource6 = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.exam_upgrade_card_subtitle, arrayOf<Any?>(defaultPrice), composer, 0)
                val style6 = androidx.compose.ui.text.TextStyle.`copy_p1EtxEg$default`(theme.getTypography(composer, stable).getBodySmall(), theme.getColorScheme(composer, stable).getOnSurfaceVariant_0d7_KjU(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null)
                androidx.compose.material3.TextKt.Text_Nvy7gAk(stringResource6, null, 0L, null, 0L, null, null, null, 0L, null, androidx.compose.ui.text.style.TextAlign.box_impl(textAlignCompanion.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null, style6, composer, 0, 0, 130046)
                composer.endNode()
                val stringResource = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.exam_upgrade_card_cta, composer, 0)
                // The upgrade action is keyed on the model alone, so it is rebuilt only on first
                // composition or when a different model instance arrives.
                val modelChanged = composer.changedInstance(model)
                var upgradeAction = composer.rememberedValue()
                if (modelChanged || upgradeAction == Composer.Companion.getEmpty()) {
                    upgradeAction = ExamModelLambda(model, 0)
                    composer.updateRememberedValue(upgradeAction)
                }
                ButtonsKt.PrimaryButton(stringResource, upgradeAction as () -> Unit, null, false, false, false, composer, 0, 60)
                // Closes the outer column opened at the top of this body.
                composer.endNode()
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventEnd()
                }
            } else {
                // On the skipped path, the composer keeps the panel from the last composition.
                composer.skipToGroupEnd()
            }
            Unit
        }
    }

    /**
     * Emits one NavigationBarItem per BottomNavItem entry into the caller's RowScope. captured1 is
     * the current route, captured2 the HapticFeedback and captured3 the NavController, and all
     * three feed each item's click action.
     */
    private fun renderBottomNavItems(rowScope: Any?, composer: Any?, changedFlags: Any?): Any? {
        val selectedRoute = captured1 as String
        val haptic = captured2 as androidx.compose.ui.hapticfeedback.HapticFeedback
        val navController = captured3 as NavController
        rowScope as androidx.compose.foundation.layout.RowScope
        composer as androidx.compose.runtime.Composer
        var intValue = changedFlags as Int
        // When the caller left the RowScope's change bits unset, the composer is asked directly.
        // For example, an intValue of 0 becomes 4 if rowScope changed and 2 if it did not, and
        // these bits are later passed on to each NavigationBarItem.
        if ((intValue and 6) == 0) {
            intValue = intValue or if (composer.changed(rowScope)) 4 else 2
        }
        // Skips all items when the flags show no change and skipping is allowed; skipToGroupEnd
        // then keeps the previously drawn items.
        if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(1662861462, intValue, -1, "com.app.dttireland.ui.components.DttBottomBar.<anonymous> (BottomNavBar.kt:61)")
            }
            // Items follow the enum's declaration order, so reordering the entries reorders the
            // bar.
            for (bottomNavItem in BottomNavItem.entries) {
                // An item is selected when the current route equals its screen's route exactly. A
                // route that matches no entry leaves every item unselected, and entries sharing a
                // route would all be selected.
                val selected = selectedRoute == bottomNavItem.screen.route
                // Maps each entry to an outlined and a filled variant of its icon. The when is an
                // expression that lists all five entries, so adding an entry to the enum needs a
                // branch here before the code compiles.
                val icons = when (bottomNavItem) {
                    BottomNavItem.HOME -> {
                        Pair(androidx.compose.material.icons.outlined.HomeKt.getHome(androidx.compose.material.icons.Icons.Outlined.INSTANCE), androidx.compose.material.icons.filled.HomeKt.getHome(androidx.compose.material.icons.Icons.Filled.INSTANCE))
                    }
                    BottomNavItem.PRACTICE -> {
                        Pair(androidx.compose.material.icons.automirrored.outlined.MenuBookKt.getMenuBook(androidx.compose.material.icons.Icons.AutoMirrored.Outlined.INSTANCE), androidx.compose.material.icons.automirrored.filled.MenuBookKt.getMenuBook(androidx.compose.material.icons.Icons.AutoMirrored.Filled.INSTANCE))
                    }
                    BottomNavItem.EXAM -> {
                        Pair(androidx.compose.material.icons.automirrored.outlined.AssignmentKt.getAssignment(androidx.compose.material.icons.Icons.AutoMirrored.Outlined.INSTANCE), androidx.compose.material.icons.automirrored.filled.AssignmentKt.getAssignment(androidx.compose.material.icons.Icons.AutoMirrored.Filled.INSTANCE))
                    }
                    BottomNavItem.PROGRESS -> {
                        Pair(androidx.compose.material.icons.outlined.AnalyticsKt.getAnalytics(androidx.compose.material.icons.Icons.Outlined.INSTANCE), androidx.compose.material.icons.filled.AnalyticsKt.getAnalytics(androidx.compose.material.icons.Icons.Filled.INSTANCE))
                    }
                    BottomNavItem.PROFILE -> {
                        Pair(androidx.compose.material.icons.outlined.PersonKt.getPerson(androidx.compose.material.icons.Icons.Outlined.INSTANCE), androidx.compose.material.icons.filled.PersonKt.getPerson(androidx.compose.material.icons.Icons.Filled.INSTANCE))
                    }
                }
                val outlinedIcon = icons.first
                val filledIcon = icons.second
                // The label text comes from the entry's labelRes string resource.
                val text = androidx.compose.ui.res.StringResources_androidKt.stringResource(bottomNavItem.labelRes, composer, 0)
                // The click action is keyed on the haptic instance, the selected flag, the
                // NavController instance and the entry's ordinal. The checks are joined with a
                // non-short-circuit or, so every one runs on each pass.
                val changed = composer.changedInstance(haptic) or composer.changed(selected) or composer.changedInstance(navController) or composer.changed(bottomNavItem.ordinal)
                var rememberedValue = composer.rememberedValue()
                if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                    // The action is rebuilt from these four values on first composition or when
                    // any key changed; otherwise it is reused from the slot table.
                    rememberedValue = androidx.compose.material3.r3_2(haptic, selected, navController, bottomNavItem)
                    composer.updateRememberedValue(rememberedValue)
                }
                // The icon content is a remembered composable lambda built from the selected flag,
                // both icon variants and the label.
                val iconLambda = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-817209905, true, AppContentLambda(selected, filledIcon, outlinedIcon, text), composer, 54)
                // The label content is another remembered composable lambda, given the text and
                // the selected flag.
                val labelLambda = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-528363796, true, kotlinx.coroutines.g0(text, selected, 1), composer, 54)
                val navigationBarItemDefaults = NavigationBarItemDefaults.INSTANCE
                val theme = androidx.compose.material3.MaterialTheme.INSTANCE
                val stable = androidx.compose.material3.MaterialTheme.`$stable`
                // Colours are passed in NavigationBarItemDefaults.colors order:
                // onSecondaryContainer for the selected icon, primary for the selected text,
                // secondaryContainer for the indicator, and onSurfaceVariant for both the
                // unselected icon and the unselected text.
                androidx.compose.material3.NavigationBarKt.NavigationBarItem(rowScope, selected, rememberedValue as () -> Unit, iconLambda, null, false, labelLambda, false, navigationBarItemDefaults.colors_69fazGs(theme.getColorScheme(composer, stable).getOnSecondaryContainer_0d7_KjU(), theme.getColorScheme(composer, stable).getPrimary_0d7_KjU(), theme.getColorScheme(composer, stable).getSecondaryContainer_0d7_KjU(), theme.getColorScheme(composer, stable).getOnSurfaceVariant_0d7_KjU(), theme.getColorScheme(composer, stable).getOnSurfaceVariant_0d7_KjU(), 0L, 0L, composer, NavigationBarItemDefaults.`$stable` shl 21, 96), null, composer, intValue and 0xe or 0x180c00, 344)
            }
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        // Returns Unit whether the items were drawn or skipped.
        return Unit
    }
}
