package app.ui.celebration

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope

// Springs the scale up to full size
internal fun achievementIconScaleIn(scale: Animatable<Float, AnimationVector1D>): suspend CoroutineScope.() -> Unit = {
    scale.animateTo(
        targetValue = 1f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMedium
        )
    )
}

// Springs the scale up to full size with a softer, slower spring
internal fun streakIconScaleIn(scale: Animatable<Float, AnimationVector1D>): suspend CoroutineScope.() -> Unit = {
    scale.animateTo(
        targetValue = 1f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioLowBouncy,
            stiffness = Spring.StiffnessLow
        )
    )
}

// Springs the scale up to full size
internal fun homeStreakIconScaleIn(scale: Animatable<Float, AnimationVector1D>): suspend CoroutineScope.() -> Unit = {
    scale.animateTo(
        targetValue = 1f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMedium
        )
    )
}
