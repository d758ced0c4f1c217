/*
 * Builds a language-selection screen that opens on the stored language, lets the user change it,
 * and passes the choice on when Continue is pressed. LanguageSelectionScreen keeps the current
 * choice in one state: the three pickers write it and four later panels read it, so every panel
 * shows the same language. A one-time effect reads the stored value first and then reveals the
 * eight panels one after another. Continue waits briefly, starts a celebration, and then hands the
 * two language states to LanguageSaver. StepProgressIndicator draws the two-dot header, and
 * LanguageOptionCard draws one selectable row with an animated check mark.
 */
package app.callbacks

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.celebration.PrimaryButton
import com.app.dttireland.dataStore
import com.app.dttireland.selectedLanguageKey
import kotlinx.coroutines.flow.first
import com.app.dttireland.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// ── Main Screen ────────────────────────────────────────────────────────────────

@Composable
fun LanguageSelectionScreen(
    onBack: () -> Unit = {},
    onContinue: (String, String) -> Unit = { _, _ -> },
    modifier: Modifier = Modifier
) {
    // The context is captured once here so the coroutines below can use it after composition. It
    // is used to read the DataStore, cast to an Activity and pass to LanguageSaver.
    val context = LocalContext.current

    // ── State ──────────────────────────────────────────────────────────────────
    val languageState = remember { mutableStateOf("en") }
    // languageState is kept as its own val so the MutableState object itself can be passed to
    // LanguageSaver, while `language` gives the composable plain read and write access to the same
    // value.
    var language     by languageState
    // The stored language, so onContinue gets (stored, chosen) and runs only when they differ.
    val savedLanguage = remember { mutableStateOf("en") }
    // One flag per animated panel, numbered step2 through step9, so the effect below can reveal
    // the panels in order. They all start false, so nothing below the header shows until the
    // stored language has been read.
    var step2Visible by remember { mutableStateOf(false) }
    var step3Visible by remember { mutableStateOf(false) }
    var step4Visible by remember { mutableStateOf(false) }
    var step5Visible by remember { mutableStateOf(false) }
    var step6Visible by remember { mutableStateOf(false) }
    var step7Visible by remember { mutableStateOf(false) }
    var step8Visible by remember { mutableStateOf(false) }
    var step9Visible by remember { mutableStateOf(false) }

    // ── Staggered entrance animation ───────────────────────────────────────────
    LaunchedEffect(Unit) {
        // The screen opens on the stored language ("en" when none is stored or the read fails).
        val stored = try {
            // first() suspends until the DataStore emits its first snapshot, then stops
            // collecting. The key may be absent, which yields null.
            context.dataStore.data.first()[selectedLanguageKey]
        } catch (e: Exception) {
            // Any exception from the read is turned into null here. The elvis operator after the
            // try block then maps it to "en", exactly as it does for a missing key.
            null
        } ?: "en"
        // Both states are set before any panel appears, so the first selection the user sees is
        // the stored one and not the initial "en".
        language = stored
        savedLanguage.value = stored
        // The first panel appears as soon as the read finishes. Each later panel waits 300 ms, so
        // the eighth panel appears 7 × 300 = 2100 ms after the first.
        step2Visible = true
        delay(300); step3Visible = true
        delay(300); step4Visible = true
        delay(300); step5Visible = true
        delay(300); step6Visible = true
        delay(300); step7Visible = true
        delay(300); step8Visible = true
        delay(300); step9Visible = true
    }

    // rememberCoroutineScope is tied to this composition, so the click coroutines, including the
    // nested save, are cancelled if the screen leaves composition.
    val continueScope        = rememberCoroutineScope()
    // continueEnabled drives the button's loading look. Only the click handler sets it, and only
    // to true.
    var continueEnabled      by remember { mutableStateOf(false) }

    // Arrangement.SpaceBetween pushes the bottom bar to the foot of the screen. statusBarsPadding
    // keeps the header clear of the system status bar.
    Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).statusBarsPadding().padding(horizontal = 24.dp), verticalArrangement = Arrangement.SpaceBetween,) {

        // ── Scrollable content ────────────────────────────────────────────────
        Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top ) {

            Spacer(Modifier.height(20.dp))

            // The progress dots sit above the step label. They are fixed and do not react to the
            // language choice.
            StepProgressIndicator()

            Spacer(Modifier.height(16.dp))

            // ── Step indicator ────────────────────────────────────────────────
            Text(
                stringResource(R.string.lang_step_indicator),
                style = MaterialTheme.typography.labelMedium.copy(
                    color = MaterialTheme.colorScheme.secondary,
                    fontWeight = FontWeight.Bold
                )
            )

            Spacer(Modifier.height(5.dp))

            // ── Header ─────────────────────────────────────────────────────────
            Text(
                stringResource(R.string.lang_title),
                style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.ExtraBold)
            )

            Spacer(Modifier.height(4.dp))

            // The subtitle uses onSurfaceVariant so it reads as secondary to the headline above.
            Text(
                stringResource(R.string.lang_subtitle),
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            )

            // This gap separates the header from the animated panels. Those panels space
            // themselves 12 dp apart through Arrangement.spacedBy.
            Spacer(Modifier.height(20.dp))

            // ── Animated sections ───────────────────────────────────────────
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {

                // Step 1 — quick chips
                AnimatedVisibility(
                    visible = step2Visible,
                    enter = slideInHorizontally { -it } + fadeIn()
                ) {
                    // slideInHorizontally { -it } starts the panel one full width to the left of
                    // its place. This first panel uses the default slide and fade specs, while the
                    // later panels use a medium-stiffness spring and a 300 ms fade.
                    AnimatedStepContent {
                        // Each picker gets the shared language and a setter for it. A tap in any
                        // picker updates the chips, the regional picker and the card list
                        // together.
                        LanguageQuickChips(language) { language = it }
                    }
                }

                // Step 2 — regional picker
                AnimatedVisibility(
                    visible = step3Visible,
                    enter = slideInHorizontally(
                        initialOffsetX = { -it },
                        animationSpec  = spring(stiffness = Spring.StiffnessMedium)
                    ) + fadeIn(animationSpec = tween(300))
                ) {
                    AnimatedStepContent {
                        // The regional picker shares the same state, so a region choice is also
                        // highlighted in the card list below.
                        RegionalLanguagePicker(language) { language = it }
                    }
                }

                // Step 3 — full language card list
                AnimatedVisibility(
                    visible = step4Visible,
                    enter = slideInHorizontally(
                        initialOffsetX = { -it },
                        animationSpec  = spring(stiffness = Spring.StiffnessMedium)
                    ) + fadeIn(animationSpec = tween(300))
                ) {
                    AnimatedStepContent {
                        // The card list is the third writer of the shared language.
                        LanguageCardList(language) { language = it }
                    }
                }

                // Step 4 — font notice
                AnimatedVisibility(
                    visible = step5Visible,
                    enter = slideInHorizontally(
                        initialOffsetX = { -it },
                        animationSpec  = spring(stiffness = Spring.StiffnessMedium)
                    ) + fadeIn(animationSpec = tween(300))
                ) {
                    // The font notice takes no language, so it stays the same whatever is
                    // selected.
                    AnimatedStepContent { FontNoticeBanner() }
                }

                // Step 5 — accessibility accordion
                AnimatedVisibility(
                    visible = step6Visible,
                    enter = slideInHorizontally(
                        initialOffsetX = { -it },
                        animationSpec  = spring(stiffness = Spring.StiffnessMedium)
                    ) + fadeIn(animationSpec = tween(300))
                ) {
                    // This card and the three after it read the language only. They recompose
                    // whenever any picker changes it.
                    AnimatedStepContent { LanguageSpecificSupportCard(language) }
                }

                // Step 6 — interpreter & translation card
                AnimatedVisibility(
                    visible = step7Visible,
                    enter = slideInHorizontally(
                        initialOffsetX = { -it },
                        animationSpec  = spring(stiffness = Spring.StiffnessMedium)
                    ) + fadeIn(animationSpec = tween(300))
                ) {
                    // The interpreter card is revealed 300 ms after the support card.
                    AnimatedStepContent { InterpreterTranslationCard(language) }
                }

                // Step 7 — police language rights card
                AnimatedVisibility(
                    visible = step8Visible,
                    enter = slideInHorizontally(
                        initialOffsetX = { -it },
                        animationSpec  = spring(stiffness = Spring.StiffnessMedium)
                    ) + fadeIn(animationSpec = tween(300))
                ) {
                    // The police rights card follows the same slide-in-from-left entrance as the
                    // panels above it.
                    AnimatedStepContent { PoliceRightsCard(language) }
                }

                // Step 8 — disclaimer
                AnimatedVisibility(
                    visible = step9Visible,
                    enter = slideInHorizontally(
                        initialOffsetX = { -it },
                        animationSpec  = spring(stiffness = Spring.StiffnessMedium)
                    ) + fadeIn(animationSpec = tween(300))
                ) {
                    AnimatedStepContent {
                        // The disclaimer is the last panel revealed, 2100 ms after the first.
                        DisclaimerText(language)
                    }
                }

            }

            // Bottom padding so last card clears the sticky footer
            Spacer(Modifier.height(16.dp))
        }

        // ── Sticky bottom bar ─────────────────────────────────────────────────
        Column(
            modifier = Modifier
                .padding(bottom = 28.dp)
        ) {
            // The button shows its loading look as soon as continueEnabled is set at the start of
            // the click coroutine.
            PrimaryButton(
                text     = stringResource(R.string.common_continue),
                onClick  = {
                    continueScope.launch {
                        // 1. Show selected state immediately
                        continueEnabled = true
                        // 2. Short visible pause so user sees the selection
                        delay(300)
                        // `as?` yields null instead of throwing when the context is not an
                        // Activity. onNext is a plain callback, so the save is started in a new
                        // coroutine from the same screen scope.
                        CelebrationManager.getInstance().triggerCelebration(
                            activity = context as? android.app.Activity,
                            onNext   = {
                                // 3. Save and apply the language, report a change, then leave
                                continueScope.launch {
                                    // The MutableState objects themselves are passed, not their
                                    // values, so LanguageSaver works with the choice as it stands
                                    // when the save runs, after the pause and the celebration.
                                    LanguageSaver(context, onContinue, onBack, languageState, savedLanguage).save()
                                }
                            }
                        )
                    }
                },
                loading  = continueEnabled,
            )
        }

    }

}

// ── Progress Indicator ─────────────────────────────────────────────────────────

@Composable
private fun StepProgressIndicator() {
    // Arrangement.spacedBy(8.dp) puts a fixed gap between the dots. Alignment.Top lines them up
    // along their top edges.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Two dots are drawn, and only index 0 is active. isActive depends on the index alone, so
        // each dot's look is the same on every composition.
        repeat(2) { index ->
            val isActive = index == 0

            // The active dot is 24 × 8 dp and the inactive one is 8 × 8 dp. Clipping both to
            // CircleShape turns the wide one into a pill and the narrow one into a circle.
            val width = if (isActive) 24.dp else 8.dp
            // The color goes to its target over 300 ms when the target changes: primary for the
            // active dot, outlineVariant for the inactive one.
            val color by animateColorAsState(
                targetValue = if (isActive) MaterialTheme.colorScheme.primary
                else MaterialTheme.colorScheme.outlineVariant,
                animationSpec = tween(300),
                label = "step_dot_color"
            )
            Box(
                modifier = Modifier
                    .height(8.dp)
                    .width(width)
                    .clip(CircleShape)
                    .background(color)
            )
        }
    }
}

// ── Language Card Item ─────────────────────────────────────────────────────────

@Composable
internal fun LanguageOptionCard(
    badge: String,
    description: String?,
    subtitle: String,
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    rtl: Boolean = false
) {
    // A selected card gets primaryContainer at 14 % alpha, and an unselected one gets
    // surfaceContainerLow. The change fades over 250 ms.
    val backgroundColor by animateColorAsState(
        if (selected) MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.14f)
        else MaterialTheme.colorScheme.surfaceContainerLow,
        animationSpec = tween(250),
        label = "lang_bg"
    )
    // The border turns primary when the card is selected and outlineVariant at 25 % alpha when it
    // is not. The width set below also grows from 1 dp to 2 dp.
    val borderColor by animateColorAsState(
        if (selected) MaterialTheme.colorScheme.primary
        else MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.25f),
        animationSpec = tween(250),
        label = "lang_border"
    )
    // The check scales from 0 to 1 with a low-bouncy spring, so it briefly overshoots when it
    // appears. At scale 0 it is invisible but still takes up 28 dp, so the row's layout does not
    // shift.
    val checkScale by animateFloatAsState(
        targetValue = if (selected) 1f else 0f,
        animationSpec = spring(dampingRatio = Spring.DampingRatioLowBouncy,
            stiffness = Spring.StiffnessMedium),
        label = "check_scale"
    )

    // clip runs before background, border and clickable, so the fill, the outline and the touch
    // ripple all follow the 16 dp corners. padding comes after clickable, so the whole padded card
    // responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(backgroundColor)
            .border(
                width = if (selected) 2.dp else 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(16.dp)
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 18.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The badge sits in a 42 dp circle with a surfaceContainerHigh fill, shown the same
            // whether the card is selected or not.
            Box(
                modifier = Modifier
                    .size(42.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surfaceContainerHigh),
                contentAlignment = Alignment.Center
            ) {
                // The badge text is drawn at a fixed 20 sp, centred in the circle.
                Text(badge, fontSize = 20.sp)
            }
            Column(
                verticalArrangement= Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ){
                // When rtl is true, only the label is laid out right-to-left. Otherwise it
                // inherits the current direction, and the subtitle below always keeps the screen's
                // own direction.
                CompositionLocalProvider(
                    LocalLayoutDirection provides if (rtl) LayoutDirection.Rtl else LocalLayoutDirection.current
                ) { OptionLabelContent(label, selected, rtl) }
                // The subtitle uses bodySmall in onSurfaceVariant, so it stays quieter than the
                // label above it.
                Text(
                    text  = subtitle,
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                )
            }
        }
        // The modifier order is size, then scale, then clip, then background, so the primary
        // circle and the check inside it grow together from the centre.
        Box(modifier = Modifier.size(28.dp)
            .scale(checkScale)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.primary),
            contentAlignment = Alignment.Center
        ) {
            // contentDescription is null when the card is not selected, so accessibility services
            // announce the check only while it is visible.
            Icon(
                imageVector        = Icons.Outlined.Check,
                contentDescription = if (selected) stringResource(R.string.lang_selected_cd) else null,
                modifier           = Modifier.size(16.dp),
                tint               = MaterialTheme.colorScheme.onPrimary
            )
        }
    }
}
