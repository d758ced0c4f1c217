/*
 * Builds three decorative composables, two 80dp circular badges holding a trophy or a flame and a
 * bare 16dp flame, each returned as a lambda that reads the caller's Animatable on every
 * recomposition. The caller owns the Animatable and drives it, for example with the matching
 * spring functions that animate it to 1f, so the icon grows as the value rises. None of these
 * lambdas starts or resets the animation itself.
 */
package app.ui.celebration

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.LocalFireDepartment
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp

// Trophy in a round badge, scaled by the given animation
internal fun achievementBadgeIcon(scale: Animatable<Float, AnimationVector1D>): @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .size(80.dp)
            .scale(scale.value)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.secondaryContainer),
        contentAlignment = Alignment.Center
    ) {
        // The 44dp icon leaves 18dp of badge on each side of the 80dp circle; a null content
        // description marks it as decorative, so screen readers skip it.
        Icon(
            imageVector = Icons.Filled.EmojiEvents,
            contentDescription = null,
            modifier = Modifier.size(44.dp),
            tint = MaterialTheme.colorScheme.secondary
        )
    }
}

// Flame in a round badge, scaled by the given animation
internal fun streakBadgeIcon(scale: Animatable<Float, AnimationVector1D>): @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .size(80.dp)
            .scale(scale.value)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.tertiaryContainer),
        contentAlignment = Alignment.Center
    ) {
        // Same layout as the trophy badge, but the secondary tint sits on the tertiary container
        // colour rather than the secondary one.
        Icon(
            imageVector = Icons.Filled.LocalFireDepartment,
            contentDescription = null,
            modifier = Modifier.size(44.dp),
            tint = MaterialTheme.colorScheme.secondary
        )
    }
}

// Small flame icon, scaled by the given animation
internal fun homeStreakIcon(scale: Animatable<Float, AnimationVector1D>): @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.LocalFireDepartment,
        contentDescription = null,
        modifier = Modifier
            .size(16.dp)
            .scale(scale.value),
        tint = MaterialTheme.colorScheme.secondary
    )
}
