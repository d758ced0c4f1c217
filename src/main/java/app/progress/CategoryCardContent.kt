/*
 * Draws a quiz category's mastery in one of two layouts, chosen by kind: a compact progress-screen
 * row or a full category card. Both layouts read only the given category and hold no state of
 * their own, so every recomposition rebuilds them from the category's current values. The row
 * colours its percentage by threshold and adds a question-count hint below 50%. The card shows a
 * tinted icon tile, the percentage, title, description and a pluralised question count. Both end
 * with the same progress bar, fed the percentage scaled to a fraction, and the card's icon comes
 * from categoryIcon.
 */
package app.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Rule
import androidx.compose.material.icons.outlined.Analytics
import androidx.compose.material.icons.outlined.Bookmark
import androidx.compose.material.icons.outlined.Eco
import androidx.compose.material.icons.outlined.LocalHospital
import androidx.compose.material.icons.outlined.PlayArrow
import androidx.compose.material.icons.outlined.Speed
import androidx.compose.material.icons.outlined.Traffic
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.celebration.DttProgressBar
import com.app.dttireland.R
import com.app.dttireland.data.model.CategoryColor
import com.app.dttireland.data.model.QuizCategory

// Kind 0 draws a category row of the progress screen; any other kind draws the content of a category card.
class CategoryCardContent(
    val category: QuizCategory,
    val kind: Int,
) {
    /**
     * Called from a Column-based container's content with its ColumnScope. (A composable
     * function type cannot be a supertype: the compiled class would lack the Composer-taking
     * invoke the container calls.)
     */
    @Composable
    operator fun invoke(p1: ColumnScope) {
    // Only the exact value 0 picks the row layout; negative or other positive kinds all fall
    // through to the card.
    when (kind) {
        0 -> p1.apply {
            // The row uses 16dp padding, tighter than the card's 20dp.
            Column(modifier = Modifier.padding(16.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Weight 1 lets the title take whatever width the spacer and percentage leave,
                    // so a long title is cut to one ellipsised line instead of pushing the
                    // percentage out of the row.
                    Text(
                        text = category.title,
                        style = MaterialTheme.typography.titleSmall.copy(
                            fontWeight = FontWeight.SemiBold
                        ),
                        modifier = Modifier.weight(weight = 1.0f),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )

                    Spacer(Modifier.width(8.dp))

                    // The percentage colour is picked by the first threshold it meets: 85 gives
                    // primary, 80 also gives primary, 65 gives secondary, and 49 gives error.
                    Text(
                        text = "${category.masteredPercent}%",
                        style = MaterialTheme.typography.titleSmall.copy(
                            color = when {
                                category.masteredPercent >= 80 ->
                                    MaterialTheme.colorScheme.primary
                                // Only reached when the value is under 80, so this branch covers
                                // 50 through 79.
                                category.masteredPercent >= 50 ->
                                    MaterialTheme.colorScheme.secondary
                                else ->
                                    MaterialTheme.colorScheme.error
                            },
                            fontWeight = FontWeight.Bold
                        )
                    )
                }

                Spacer(Modifier.height(8.dp))
                // Scales the whole-number percentage to the bar's fraction, so 65 becomes 0.65.
                DttProgressBar(progress = category.masteredPercent / 100f)
                // The hint appears only in the same range that colours the percentage with error,
                // so categories at 49% or less also show their question count.
                if (category.masteredPercent < 50) {
                    Spacer(Modifier.height(4.dp))
                    // The question count is passed as the format argument of a plain string, so
                    // the wording does not change with the number.
                    Text(
                        text = stringResource(
                            R.string.progress_category_total_questions,
                            category.totalQuestions,
                        ),
                        style = MaterialTheme.typography.labelSmall.copy(
                            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f)
                        )
                    )
                }
            }
    }
        else -> p1.apply {
            // The card uses 20dp padding, roomier than the row's 16dp.
            Column(modifier = Modifier.padding(20.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The when is used as a value and has no else, so it must cover every
                    // CategoryColor case. A new colour variant will not compile until it gets a
                    // branch here.
                    val (iconBg, iconTint) = when (category.colorVariant) {
                        // The primary container is drawn at 20% alpha, while its tint stays fully
                        // opaque.
                        CategoryColor.PRIMARY -> Pair(
                            MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.2f),
                            MaterialTheme.colorScheme.primary,
                        )
                        // Secondary is the only variant whose tile background is left fully
                        // opaque.
                        CategoryColor.SECONDARY -> Pair(
                            MaterialTheme.colorScheme.secondaryContainer,
                            MaterialTheme.colorScheme.secondary,
                        )
                        // The tertiary container is drawn at 30% alpha.
                        CategoryColor.TERTIARY -> Pair(
                            MaterialTheme.colorScheme.tertiaryContainer.copy(alpha = 0.3f),
                            MaterialTheme.colorScheme.tertiary,
                        )
                    }
                    // The clip comes before the background, so the fill follows the 14dp rounded
                    // corners. Swapping the two modifiers would paint a square tile.
                    Box(
                        modifier = Modifier
                            .size(56.dp)
                            .clip(RoundedCornerShape(14.dp))
                            .background(iconBg),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The null description marks the icon as decorative for accessibility
                        // services; the title text below carries the meaning.
                        Icon(
                            imageVector = categoryIcon(category.iconName),
                            contentDescription = null,
                            tint = iconTint,
                            modifier = Modifier.size(28.dp),
                        )
                    }

                    // Percentage label
                    Column(
                        horizontalAlignment = Alignment.End,
                    ) {
                        // Unlike the row, the card always uses the primary colour for its
                        // percentage, whatever the value.
                        Text(
                            text = "${category.masteredPercent}%",
                            style = MaterialTheme.typography.titleMedium.copy(
                                color = MaterialTheme.colorScheme.primary,
                                fontWeight = FontWeight.Bold,
                            ),
                        )
                        Text(
                            text = stringResource(R.string.category_mastered_label),
                            style = MaterialTheme.typography.labelSmall.copy(
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            ),
                        )
                    }
                }

                Spacer(Modifier.height(16.dp))
                // The card title has no line limit, unlike the row's single ellipsised line.
                Text(
                    text = category.title,
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontWeight = FontWeight.Bold,
                    ),
                )
                Spacer(Modifier.height(4.dp))
                // The description is capped at two lines and, with no overflow given, any extra
                // text is clipped.
                Text(
                    text = category.description,
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    ),
                    maxLines = 2,
                )

                Spacer(Modifier.height(4.dp))
                // The first count selects the plural form and the second fills the format
                // argument. For example, 1 uses the singular form and 40 uses the plural form,
                // with the number inserted.
                Text(
                    text = pluralStringResource(
                        R.plurals.category_question_count,
                        category.totalQuestions,
                        category.totalQuestions,
                    ),
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    ),
                )

                Spacer(Modifier.height(12.dp))
                // Uses the same 0–1 scaling as the row, so both layouts show matching bar lengths
                // for one category.
                DttProgressBar(progress = category.masteredPercent / 100f)
            }
    }
    }
    }
}

// Maps a category's icon name to its outlined icon; unknown names fall back to a bookmark.
@Composable
private fun categoryIcon(iconName: String): ImageVector = when (iconName) {
    "traffic" -> Icons.Outlined.Traffic
    "eco" -> Icons.Outlined.Eco
    "rule" -> Icons.AutoMirrored.Outlined.Rule
    "speed" -> Icons.Outlined.Speed
    "warning" -> Icons.Outlined.Warning
    "traffic_lights_two" -> Icons.Outlined.Traffic
    "car_repair" -> Icons.Outlined.Analytics
    "medical_services" -> Icons.Outlined.LocalHospital
    "play_arrow" -> Icons.Outlined.PlayArrow
    else -> Icons.Outlined.Bookmark
}
