/*
 * Shared Compose pieces for the app's screens: a title bar, a centred empty-state panel, a rounded
 * progress bar, a loading spinner and a tappable card. Colours and text styles all come from
 * MaterialTheme, so each piece follows the active theme. Each function applies the caller's
 * modifier first and then adds its own size, padding or shape to it. The empty-state panel reuses
 * PrimaryButton for its optional action.
 */
package app.ui.celebration

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.app.dttireland.R

/** Screen title row with an optional back arrow. */
@Composable
fun DttTopBar(
    title: String,
    showBack: Boolean = false,
    onBack: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // statusBarsPadding comes before height, so the row sits below the status bar inset and the
    // full bar is that inset plus 56dp.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(56.dp)
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With the arrow, the IconButton's own touch area gives the gap before the title; without
        // it, the spacer sets a 16dp gap, for 20dp in all with the row's 4dp padding.
        if (showBack) {
            IconButton(onClick = onBack) {
                Icon(
                    Icons.AutoMirrored.Outlined.ArrowBack,
                    contentDescription = stringResource(R.string.common_back),
                )
            }
        } else {
            Spacer(Modifier.width(16.dp))
        }
        // A long title is held to one line, so the row keeps its fixed 56dp height.
        Text(
            title,
            style = MaterialTheme.typography.titleLarge,
            maxLines = 1,
        )
    }
}

/**
 * Centred icon, title and explanation for a screen with nothing to show. The button appears only
 * when both ctaText and onCta are given.
 */
@Composable
fun DttEmptyState(
    icon: ImageVector,
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    ctaText: String? = null,
    onCta: (() -> Unit)? = null,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // clip comes before background, so the fill is painted as a circle rather than a square.
        Box(
            modifier = Modifier
                .size(72.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primaryContainer),
            contentAlignment = Alignment.Center,
        ) {
            // The 36dp icon is half the 72dp circle. It has no content description because the
            // title next to it carries the meaning.
            Icon(
                icon,
                contentDescription = null,
                modifier = Modifier.size(36.dp),
                tint = MaterialTheme.colorScheme.onPrimaryContainer,
            )
        }
        Spacer(Modifier.height(16.dp))
        Text(
            title,
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            subtitle,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
        // Both values must be present: a ctaText without onCta shows no button and no 24dp gap
        // either.
        if (ctaText != null && onCta != null) {
            Spacer(Modifier.height(24.dp))
            PrimaryButton(text = ctaText, onClick = onCta)
        }
    }
}

/** Rounded bar filled to progress (0 to 1; values outside are clamped). */
@Composable
fun DttProgressBar(
    progress: Float,
    modifier: Modifier = Modifier,
    height: Dp = 8.dp,
) {
    // A value outside 0 to 1 is clamped before drawing, so 1.3 draws a full bar and -0.2 an empty
    // one.
    LinearProgressIndicator(
        progress = { progress.coerceIn(0f, 1f) },
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .clip(RoundedCornerShape(height / 2)),
        color = MaterialTheme.colorScheme.primary,
        trackColor = MaterialTheme.colorScheme.surfaceContainerHighest,
        strokeCap = StrokeCap.Round,
        gapSize = 0.dp,
        drawStopIndicator = {},
    )
}

/** Centred indeterminate spinner filling the given modifier's bounds. */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
    }
}

/**
 * Tappable card with an icon, a title and a subtitle. enabled is the tap action (callers pass the
 * navigation callback under that name).
 */
@Composable
fun PathwayCard(
    icon: ImageVector,
    title: String,
    subtitle: String,
    enabled: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clip comes before clickable, so the press ripple stays inside the rounded corners; the
    // Surface shape rounds its background colour to match.
    Surface(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .clickable(onClick = enabled),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surfaceContainerLow,
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            // The icon sits in a 40dp secondary-colour circle at 22dp. It has no content
            // description because the title text describes the card.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.secondaryContainer),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    icon,
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = MaterialTheme.colorScheme.onSecondaryContainer,
                )
            }
            // Vertical spacing runs 12dp from the icon to the title and 4dp from the title to the
            // subtitle, inside 16dp padding.
            Spacer(Modifier.height(12.dp))
            Text(
                title,
                style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold),
            )
            Spacer(Modifier.height(4.dp))
            Text(
                subtitle,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
