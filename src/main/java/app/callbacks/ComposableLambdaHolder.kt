/*
 * Renders one of many small Compose UI fragments, picked by an integer kind and exposed as a
 * single three-argument function object. The fragments cover consent, welcome, paywall, legal,
 * profile, progress, category and quiz screens. The kind is fixed at construction and is the only
 * state. Each call to invoke casts the three untyped arguments to what that kind expects, then
 * usually hands a parameterless builder to runComposable, which runs it with the given scope,
 * Composer and change flags. Kinds 7 and 8 instead return the result of an outside call, and kind
 * 28 only checks the argument types.
 */
package app.callbacks

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.contextmenu.`ComposableSingletons$ContextMenuUiKt`
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Assignment
import androidx.compose.material.icons.automirrored.outlined.MenuBook
import androidx.compose.material.icons.outlined.DirectionsCar
import androidx.compose.material.icons.outlined.Gavel
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Shield
import androidx.compose.material.icons.outlined.VerifiedUser
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.changelist.Operation
import androidx.compose.runtime.SlotWriter
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.app.dttireland.R

/**
 * Holder único para varios lambdas de Compose; [invoke] despacha según [kind].
 */
class ComposableLambdaHolder(@JvmField val kind: Int) : (Any?, Any?, Any?) -> Any? {

    /**
     * Callers must pass the scope, the Composer and the Int flags in that order for the composable
     * kinds. A null or wrongly typed argument makes a cast throw before anything is composed, and
     * a null p3 fails the Int cast as well. Builder output is discarded and Unit is returned,
     * except for kinds 7 and 8, whose results pass straight through.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Kinds are matched exactly. Any value not listed, such as 29 or -1, falls to the else
        // branch and renders the exam timer warning label instead of failing.
        when (kind) {
            // Expected scopes by kind: 0, 11, 17, 18, 20 and 21 take a ColumnScope; 1 to 6 an
            // AnimatedVisibilityScope; 9, 10, 12 to 16, 19, 22 and the else branch a RowScope; 23
            // to 27 a LazyItemScope.
            0 -> runComposable(p1 as ColumnScope, p2 as Composer, p3 as Int) { buildConsentPrivacyExtras() }
            1 -> runComposable(
                p1 as AnimatedVisibilityScope,
                p2 as Composer,
                p3 as Int
            ) { buildConsentCard() }
            2 -> runComposable(
                p1 as AnimatedVisibilityScope,
                p2 as Composer,
                p3 as Int
            ) { buildWelcomeOverlinePill() }
            3 -> runComposable(
                p1 as AnimatedVisibilityScope,
                p2 as Composer,
                p3 as Int
            ) { buildWelcomeHeadline() }
            4 -> runComposable(
                p1 as AnimatedVisibilityScope,
                p2 as Composer,
                p3 as Int
            ) { buildWelcomeFeature1() }
            5 -> runComposable(
                p1 as AnimatedVisibilityScope,
                p2 as Composer,
                p3 as Int
            ) { buildWelcomeFeature2() }
            6 -> runComposable(
                p1 as AnimatedVisibilityScope,
                p2 as Composer,
                p3 as Int
            ) { buildWelcomeFeature3() }
            // Kind 7 returns whatever this call returns rather than Unit, with p1 cast to
            // ContextMenuColors.
            7 -> return `ComposableSingletons$ContextMenuUiKt`.a(
                p1 as ContextMenuColors,
                p2 as Composer,
                p3 as Int
            )
            // Kind 8 gets no Composer; its arguments are cast to an Applier, a SlotWriter and a
            // RememberManager, and the call's result is returned unchanged.
            8 -> return Operation.TestOperation.a(
                p1 as Applier<*>,
                p2 as SlotWriter,
                p3 as RememberManager
            )
            9 -> runComposable(
                p1 as RowScope,
                p2 as Composer,
                p3 as Int
            ) { buildErrorDismissButton() }
            10 -> runComposable(
                p1 as RowScope,
                p2 as Composer,
                p3 as Int
            ) { buildPostScreenshotOkButton() }
            11 -> runComposable(
                p1 as ColumnScope,
                p2 as Composer,
                p3 as Int
            ) { buildPrivacyLegalHeader() }
            12 -> runComposable(
                p1 as RowScope,
                p2 as Composer,
                p3 as Int
            ) { buildLogoutCancelButton() }
            13 -> runComposable(
                p1 as RowScope,
                p2 as Composer,
                p3 as Int
            ) { buildLogoutConfirmButton() }
            14 -> runComposable(
                p1 as RowScope,
                p2 as Composer,
                p3 as Int
            ) { buildDeleteOkButton() }
            15 -> runComposable(
                p1 as RowScope,
                p2 as Composer,
                p3 as Int
            ) { buildDeleteCancelButton() }
            16 -> runComposable(
                p1 as RowScope,
                p2 as Composer,
                p3 as Int
            ) { buildDeleteConfirmButton() }
            17 -> runComposable(
                p1 as ColumnScope,
                p2 as Composer,
                p3 as Int
            ) { buildTosLegalHeader() }
            // This explicit return yields the Unit from runComposable, so kinds 18, 20 and 21 end
            // with the same value as the branches that fall through to the final return.
            18 -> return runComposable(
                p1 as ColumnScope,
                p2 as Composer,
                p3 as Int
            ) { buildFirstTimeHint() }
            19 -> runComposable(
                p1 as RowScope,
                p2 as Composer,
                p3 as Int
            ) { buildFreeLockButton() }
            20 -> return runComposable(
                p1 as ColumnScope,
                p2 as Composer,
                p3 as Int
            ) { buildWeakNoDataText() }
            21 -> return runComposable(
                p1 as ColumnScope,
                p2 as Composer,
                p3 as Int
            ) { buildExamNoHistoryText() }
            22 -> runComposable(
                p1 as RowScope,
                p2 as Composer,
                p3 as Int
            ) { buildPremiumLockButton() }
            23 -> runComposable(
                p1 as LazyItemScope,
                p2 as Composer,
                p3 as Int
            ) { buildCategoryHeader() }
            24 -> runComposable(
                p1 as LazyItemScope,
                p2 as Composer,
                p3 as Int
            ) { buildCategorySectionLabel() }
            25 -> runComposable(
                p1 as LazyItemScope,
                p2 as Composer,
                p3 as Int
            ) { buildCategorySpacer() }
            26 -> runComposable(
                p1 as LazyItemScope,
                p2 as Composer,
                p3 as Int
            ) { buildQuizReviewSpacer() }
            27 -> runComposable(
                p1 as LazyItemScope,
                p2 as Composer,
                p3 as Int
            ) { buildQuizReviewSpacerLarge() }
            28 -> {
                // Lambda sin efecto: solo comprueba el tipo de los argumentos.
                @Suppress("UNUSED_VARIABLE")
                val index = p1 as Int
                @Suppress("UNUSED_VARIABLE")
                val paddingValues = p2 as Int
                // The List<*> cast only checks that p3 is a List. Element types are erased, so a
                // list of any contents passes, while a null p3 or a non-list throws.
                @Suppress("UNUSED_VARIABLE")
                val state = p3 as List<*>
            }
            else -> runComposable(
                p1 as RowScope,
                p2 as Composer,
                p3 as Int
            ) { buildExamTimerWarningButton() }
        }
        // Reached by every branch without its own return, so all composable kinds except 18, 20
        // and 21, plus kind 28, yield Unit here.
        return Unit
    }

    /** Ejecuta un lambda @Composable con el [Composer] y los flags recibidos en [invoke]. */
    @Suppress("UNCHECKED_CAST")
    private fun <S> runComposable(scope: S, composer: Composer, changed: Int, content: @Composable S.() -> Unit) {
        (content as (S, Composer, Int) -> Unit).invoke(scope, composer, changed)
    }

    // ── consent ──

    @Composable
    private fun ColumnScope.buildConsentPrivacyExtras() {
        // The 16 dp spacing applies on both sides of the 0.5 dp divider, so the two rows end up
        // 32.5 dp apart. The 20 dp padding insets the whole group from the edges of the enclosing
        // column.
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Both rows go through ConsentPrivacyRow with a different outlined icon and a
            // title/description pair of string resources; only those arguments differ between
            // them.
            ConsentPrivacyRow(
                icon = Icons.Outlined.Lock,
                title = stringResource(R.string.consent_feature_no_data_title),
                subtitle = stringResource(R.string.consent_feature_no_data_desc)
            )
            // The outlineVariant colour is copied at 40% alpha, so the hairline is fainter than
            // the theme colour it starts from.
            HorizontalDivider(
                thickness = 0.5.dp,
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f)
            )
            ConsentPrivacyRow(
                icon = Icons.Outlined.Shield,
                title = stringResource(R.string.consent_feature_secure_title),
                subtitle = stringResource(R.string.consent_feature_secure_desc)
            )
        }
    }

    /**
     * Draws a rounded card whose body is ConsentComposables.cardContent. This builder sets only
     * the card's shape, colours and elevation and adds no content of its own.
     */
    @Composable
    private fun AnimatedVisibilityScope.buildConsentCard() {
        // With zero default elevation there is no shadow, so only the surfaceContainerLow colour
        // and the 16 dp corners set the card apart from its background.
        Card(
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
            content = ConsentComposables.cardContent
        )
    }

    // ── welcome ──

    @Composable
    private fun AnimatedVisibilityScope.buildWelcomeOverlinePill() {
        // Modifier order matters. Clip comes first so the 90% white background is cut to a
        // capsule, and padding comes after background so the 12 by 5 dp inset is filled with that
        // colour. Putting background before clip would paint a square behind the pill.
        Row(
            modifier = Modifier
                .clip(CircleShape)
                .background(Color.White.copy(alpha = 0.9f))
                .padding(horizontal = 12.dp, vertical = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(5.dp)
        ) {
            // The 12 dp icon and the label sit 5 dp apart. A null contentDescription makes
            // accessibility services skip the icon and read only the label text.
            Icon(
                imageVector = Icons.Outlined.VerifiedUser,
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            // Copying labelSmall keeps the theme's size and line height while overriding only the
            // colour and the weight.
            Text(
                text = stringResource(R.string.welcome_overline),
                style = MaterialTheme.typography.labelSmall.copy(
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }

    /**
     * Renders the welcome headline in extra-bold white with a soft drop shadow behind the glyphs.
     */
    @Composable
    private fun AnimatedVisibilityScope.buildWelcomeHeadline() {
        // The shadow is 35% black, shifted 2 px down with an 8 px blur. Offset and blurRadius are
        // in pixels, not dp, so the shadow looks smaller on denser screens.
        Text(
            text = stringResource(R.string.welcome_headline),
            style = MaterialTheme.typography.headlineLarge.copy(
                color = Color.White,
                fontWeight = FontWeight.ExtraBold,
                shadow = Shadow(
                    color = Color.Black.copy(alpha = 0.35f),
                    offset = Offset(0f, 2f),
                    blurRadius = 8f
                )
            )
        )
    }

    /**
     * The three feature builders differ only in icon, icon background, tint and string pair, all
     * forwarded to welcomeFeatureCard.
     */
    @Composable
    private fun AnimatedVisibilityScope.buildWelcomeFeature1() {
        welcomeFeatureCard(
            icon = Icons.AutoMirrored.Outlined.MenuBook,
            iconBackground = MaterialTheme.colorScheme.secondaryContainer,
            iconTint = MaterialTheme.colorScheme.onSecondaryContainer,
            title = stringResource(R.string.welcome_feature_smart_title),
            subtitle = stringResource(R.string.welcome_feature_smart_subtitle)
        )
    }

    /**
     * Uses the neutral surfaceContainerHigh and onSurfaceVariant pair rather than an accent
     * container pair like the other two features.
     */
    @Composable
    private fun AnimatedVisibilityScope.buildWelcomeFeature2() {
        welcomeFeatureCard(
            icon = Icons.AutoMirrored.Outlined.Assignment,
            iconBackground = MaterialTheme.colorScheme.surfaceContainerHigh,
            iconTint = MaterialTheme.colorScheme.onSurfaceVariant,
            title = stringResource(R.string.welcome_feature_exams_title),
            subtitle = stringResource(R.string.welcome_feature_exams_subtitle)
        )
    }

    /**
     * The tertiary container is faded to 50% alpha behind an icon tinted with full-strength
     * tertiary.
     */
    @Composable
    private fun AnimatedVisibilityScope.buildWelcomeFeature3() {
        welcomeFeatureCard(
            icon = Icons.Outlined.DirectionsCar,
            iconBackground = MaterialTheme.colorScheme.tertiaryContainer.copy(alpha = 0.5f),
            iconTint = MaterialTheme.colorScheme.tertiary,
            title = stringResource(R.string.welcome_feature_scenarios_title),
            subtitle = stringResource(R.string.welcome_feature_scenarios_subtitle)
        )
    }

    // ── paywall / password / privacy / tos ──

    @Composable
    private fun RowScope.buildErrorDismissButton() {
        // Emits only the label text; this builder defines no click handling or button shape.
        Text(stringResource(R.string.paywall_error_dismiss))
    }

    /**
     * Uses the shared common_done string rather than a screen-specific one.
     */
    @Composable
    private fun RowScope.buildPostScreenshotOkButton() {
        Text(stringResource(R.string.common_done))
    }

    /**
     * The privacy and terms headers share one layout and differ only in the icon and the two
     * string resources they show.
     */
    @Composable
    private fun ColumnScope.buildPrivacyLegalHeader() {
        // With 16 dp padding, a 24 dp icon and a 12 dp gap, the text column starts 16 + 24 + 12 =
        // 52 dp from the row's start edge.
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(Icons.Outlined.Info, contentDescription = null, modifier = Modifier.size(24.dp), tint = MaterialTheme.colorScheme.primary)
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(text = stringResource(R.string.privacy_app_name), style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold))
                Text(text = stringResource(R.string.privacy_last_updated), style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.onSurfaceVariant))
            }
        }
    }

    @Composable
    private fun ColumnScope.buildTosLegalHeader() {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative (null contentDescription), so screen readers announce only
            // the name and the last-updated lines.
            Icon(Icons.Outlined.Gavel, contentDescription = null, modifier = Modifier.size(24.dp), tint = MaterialTheme.colorScheme.primary)
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(text = stringResource(R.string.tos_app_name), style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold))
                Text(text = stringResource(R.string.tos_last_updated), style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.onSurfaceVariant))
            }
        }
    }

    // ── profile dialogs ──

    @Composable
    private fun RowScope.buildLogoutCancelButton() {
        // Same common_cancel string as the delete dialog's cancel label at kind 15.
        Text(stringResource(R.string.common_cancel))
    }

    /**
     * The confirm label is the profile_logout_dialog_title string, so editing that resource
     * changes this button text as well.
     */
    @Composable
    private fun RowScope.buildLogoutConfirmButton() {
        Text(stringResource(R.string.profile_logout_dialog_title))
    }

    @Composable
    private fun RowScope.buildDeleteOkButton() {
        Text(stringResource(R.string.common_ok))
    }

    @Composable
    private fun RowScope.buildDeleteCancelButton() {
        Text(stringResource(R.string.common_cancel))
    }

    @Composable
    private fun RowScope.buildDeleteConfirmButton() {
        // The error colour marks this confirm label apart from the neutral OK and cancel labels.
        Text(
            text = stringResource(R.string.profile_delete_confirm_btn),
            color = MaterialTheme.colorScheme.error
        )
    }

    // ── progress ──

    @Composable
    private fun buildFirstTimeHint(): Unit {
        // Declared without a receiver, unlike its siblings, so kind 18 calls it from a ColumnScope
        // lambda without using that scope. The 16 by 14 dp padding belongs to the text itself.
        Text(
            text = stringResource(R.string.progress_first_time_hint),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
            style = MaterialTheme.typography.bodySmall.copy(
                color = MaterialTheme.colorScheme.onPrimaryContainer
            )
        )
    }

    /**
     * Free and premium lock builders emit identical text and style from progress_premium_lock_cta,
     * so kinds 19 and 22 render the same label.
     */
    @Composable
    private fun RowScope.buildFreeLockButton() {
        Text(
            text = stringResource(R.string.progress_premium_lock_cta),
            style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold)
        )
    }

    @Composable
    private fun ColumnScope.buildWeakNoDataText() {
        // fillMaxWidth is what lets TextAlign.Center take effect. Without it the text measures to
        // its own width, and a single line would stay at the start of the column.
        Text(
            text = stringResource(R.string.progress_weak_no_data),
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        )
    }

    /**
     * Same layout as the weak-topics empty message at kind 20; only the string resource differs.
     */
    @Composable
    private fun ColumnScope.buildExamNoHistoryText() {
        Text(
            text = stringResource(R.string.progress_exam_no_history),
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        )
    }

    @Composable
    private fun RowScope.buildPremiumLockButton() {
        Text(
            text = stringResource(R.string.progress_premium_lock_cta),
            style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold)
        )
    }

    // ── category / review lists ──

    @Composable
    private fun LazyItemScope.buildCategoryHeader() {
        // Theme values are read once into locals and shared by the three text styles below.
        val colorScheme = MaterialTheme.colorScheme
        val typography = MaterialTheme.typography
        // Spacers of 4, 6 and 6 dp precede the overline, title and subtitle, adding 16 dp of gaps
        // in total.
        Spacer(Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.category_overline),
            style = typography.labelSmall.copy(
                color = colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.Bold,
            )
        )
        Spacer(Modifier.height(6.dp))
        Text(
            text = stringResource(R.string.category_title),
            style = typography.headlineMedium.copy(fontWeight = FontWeight.ExtraBold)
        )
        Spacer(Modifier.height(6.dp))
        Text(
            text = stringResource(R.string.category_subtitle),
            style = typography.bodyMedium.copy(color = colorScheme.onSurfaceVariant)
        )
    }

    /**
     * Reuses the overline styling of the category header, bold labelSmall in onSurfaceVariant, for
     * a section label.
     */
    @Composable
    private fun LazyItemScope.buildCategorySectionLabel() {
        val colorScheme = MaterialTheme.colorScheme
        val typography = MaterialTheme.typography
        Text(
            text = stringResource(R.string.category_section_label),
            style = typography.labelSmall.copy(
                color = colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.Bold
            )
        )
    }

    @Composable
    private fun LazyItemScope.buildCategorySpacer() {
        // A fixed 120 dp blank item, far taller than the 4 and 32 dp review spacers. As a lazy
        // item it is composed only when scrolled into view.
        Spacer(Modifier.height(120.dp))
    }

    /**
     * A small 4 dp gap item; kind 27 gives the 32 dp variant.
     */
    @Composable
    private fun LazyItemScope.buildQuizReviewSpacer() {
        Spacer(Modifier.height(4.dp))
    }

    @Composable
    private fun LazyItemScope.buildQuizReviewSpacerLarge() {
        Spacer(Modifier.height(32.dp))
    }

    // ── quiz ──

    @Composable
    private fun RowScope.buildExamTimerWarningButton() {
        // Also reached by the else branch in invoke, so this label is what any unknown kind
        // renders.
        Text(stringResource(R.string.exam_timer_warning_cta))
    }
}
