/*
 * Picks one of many behaviours by the index given at construction and runs it on two untyped
 * arguments, so a single class can stand in for many two-argument function values. Indices 0 to 6,
 * 21 and 22 treat the arguments as an accumulator and a coroutine context element, the shape
 * CoroutineContext.fold passes to its operation. These branches either hand the pair to other
 * helpers or combine it directly. The remaining indices treat the arguments as a composer and
 * change flags and emit a piece of Compose UI through renderComposable. The only state is the
 * immutable index, so one instance gives the same behaviour on every call in any order.
 */
package kotlinx.coroutines

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material.icons.outlined.WifiOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import app.achievements.AchievementsScreen
import app.auth.coroutines.DefaultValueProvider
import app.auth.coroutines.EmailVerificationScreen
import app.auth.coroutines.ForgotPasswordScreen
import app.auth.coroutines.LoginScreen
import app.auth.coroutines.RegisterScreen
import app.ui.celebration.AchievementCelebrationDialog
import app.ui.celebration.StreakMilestoneDialog
import app.ui.exam.examScreen
import com.app.dttireland.R
import kotlin.coroutines.CoroutineContext

/**
 * Holds several merged two-argument lambdas; [lambdaIndex] selects which one [invoke] runs.
 * Composable entries take the composer and its change flags as their two arguments.
 */
class h0(
    @JvmField val lambdaIndex: Int,
) : (Any?, Any?) -> Any? {
    /**
     * The index is read on every call, and any value above 28 or below 0 falls through to the exam
     * screen branch, so a new case must be placed before else to be reachable.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (lambdaIndex) {
        // The explicit casts throw ClassCastException before delegation when a caller passes the
        // wrong types, so the error surfaces here rather than inside the helper.
        0 -> { p1 as CoroutineContext; p2 as CoroutineContext.Element; kotlinx.coroutines.i0.b(p1, p2) }
        1 -> kotlinx.coroutines.channels.q_2.c(p1, p2)
        2 -> kotlinx.coroutines.flow.s_2.a(p1, p2)
        3 -> { p1 as Int; p2 as CoroutineContext.Element; kotlinx.coroutines.flow.internal.u.a(p1, p2) }
        // Only the element is cast here, and the accumulator passes through untyped, so it may be
        // null or any value the helper accepts.
        4 -> kotlinx.coroutines.internal.k0_2.b(p1, p2 as CoroutineContext.Element)
        // The accumulator is cast to a nullable type, so a null start value is accepted, while a
        // non-null value of another type throws.
        5 -> kotlinx.coroutines.internal.k0_2.a(p1 as b3_2?, p2 as CoroutineContext.Element)
        6 -> kotlinx.coroutines.internal.k0_2.c(p1 as kotlinx.coroutines.internal.q0_2, p2 as CoroutineContext.Element)
        // Composable branches cast p1 to Composer and p2 to Int inside renderComposable, so
        // calling them with coroutine arguments throws.
        7 -> renderComposable(p1, p2) { Icon(imageVector = Icons.Outlined.Share, contentDescription = stringResource(R.string.ach_share_cta), modifier = Modifier.size(16.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant) }
        // The remember call keeps one callback instance across recompositions, so the screen
        // receives the same onBack object each time.
        8 -> renderComposable(p1, p2) { AchievementsScreen(onBack = remember { coil3.f_2(28) }) }
        9 -> renderComposable(p1, p2) { EmailVerificationScreen(onBack = remember { coil3.f_2(29) }) }
        10 -> renderComposable(p1, p2) { Icon(imageVector = Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = stringResource(R.string.common_back), tint = MaterialTheme.colorScheme.onSurface) }
        // Indices 11, 13 and 17 render the same email icon, and 14, 18 and 19 render the same lock
        // icon. They are separate entries, so changing one index leaves the others untouched.
        11 -> renderComposable(p1, p2) { Icon(imageVector = Icons.Outlined.Email, contentDescription = null) }
        12 -> renderComposable(p1, p2) { ForgotPasswordScreen(onBack = remember { DefaultValueProvider(0) }) }
        13 -> renderComposable(p1, p2) { Icon(imageVector = Icons.Outlined.Email, contentDescription = null) }
        14 -> renderComposable(p1, p2) { Icon(imageVector = Icons.Outlined.Lock, contentDescription = null) }
        // Each callback gets its own remember slot, so the three are distinct instances even
        // though each is built from DefaultValueProvider(1).
        15 -> renderComposable(p1, p2) { LoginScreen(onNavigateToHome = remember { DefaultValueProvider(1) }, onNavigateToRegister = remember { DefaultValueProvider(1) }, onNavigateToForgotPassword = remember { DefaultValueProvider(1) }) }
        16 -> renderComposable(p1, p2) { Icon(imageVector = Icons.Outlined.Person, contentDescription = null) }
        17 -> renderComposable(p1, p2) { Icon(imageVector = Icons.Outlined.Email, contentDescription = null) }
        18 -> renderComposable(p1, p2) { Icon(imageVector = Icons.Outlined.Lock, contentDescription = null) }
        19 -> renderComposable(p1, p2) { Icon(imageVector = Icons.Outlined.Lock, contentDescription = null) }
        20 -> renderComposable(p1, p2) { RegisterScreen(onNavigateToLogin = remember { DefaultValueProvider(2) }, onNavigateToHome = remember { DefaultValueProvider(2) }) }
        // Builds a comma-separated list of elements. Starting from "" with element A gives "A",
        // and then "A" with element B gives "A, B". The empty check keeps a leading separator out
        // of the result.
        21 -> { p1 as String; p2 as CoroutineContext.Element; if (p1.isEmpty()) p2.toString() else "$p1, $p2" }
        22 -> { p1 as CoroutineContext; p2 as CoroutineContext.Element; t8.i_2.a(p1, p2) }
        // Case 24 below shows the same dialog without onShare, leaving that parameter at its
        // default.
        23 -> renderComposable(p1, p2) { AchievementCelebrationDialog(onDismiss = remember { DefaultValueProvider(12) }, onShare = remember { DefaultValueProvider(12) }, title = "Week Warrior", description = "Study for 7 consecutive days") }
        24 -> renderComposable(p1, p2) { AchievementCelebrationDialog(onDismiss = remember { DefaultValueProvider(12) }, title = "Week Warrior", description = "Study for 7 consecutive days") }
        // Emits nothing while still accepting the composer and flags, so callers can use it as an
        // empty content slot.
        25 -> renderComposable(p1, p2) { }
        26 -> renderComposable(p1, p2) { Icon(imageVector = Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = stringResource(R.string.common_back), tint = MaterialTheme.colorScheme.onBackground) }
        // Offline banner: a full-width row on the tertiary container colour with a 16 dp icon, an
        // 8 dp gap and a medium-weight label, both tinted with the matching on-colour.
        27 -> renderComposable(p1, p2) { Row(modifier = Modifier.fillMaxWidth().background(color = MaterialTheme.colorScheme.tertiaryContainer).padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically, content = {
    Icon(
        imageVector = Icons.Outlined.WifiOff,
        contentDescription = null,
        modifier = Modifier.size(16.dp),
        tint = MaterialTheme.colorScheme.onTertiaryContainer
    )
    androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(8.dp))
    Text(
        text = stringResource(R.string.offline_banner_message),
        style = MaterialTheme.typography.labelMedium.copy(
            color = MaterialTheme.colorScheme.onTertiaryContainer,
            fontWeight = FontWeight.Medium
        )
    )
}
) }
        // Passes 7 positionally as the dialog's first parameter, together with one remembered
        // callback.
        28 -> renderComposable(p1, p2) { StreakMilestoneDialog(7, remember { DefaultValueProvider(13) }) }
        else -> renderComposable(p1, p2) { examScreen(onBack = remember { DefaultValueProvider(19) }, onLogout = remember { DefaultValueProvider(19) }) }
    }

    /** Runs [content] in its compiled form, which takes the composer and the change flags. */
    @Suppress("UNCHECKED_CAST")
    private fun renderComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
    }
}
