/*
 * Draws a shareable achievement card in Compose: a green vertical gradient behind a column of
 * three bands, which are a branding bar, a centred main block and a footer. The caller's title and
 * subtitle fill the main block, and each is cut to two lines. A streak pill is added only when the
 * streak count is positive. Colours come from the file-level constants, and all fixed wording
 * comes from string resources.
 */
package app.share

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.EmojiEvents
import androidx.compose.material.icons.outlined.LocalFireDepartment
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.dttireland.R

/**
 * The three gradient stops are listed top to bottom, so the card shades from the darkest green at
 * the top to the lightest at the bottom.
 */
private val gradientStart = Color(0xFF004D28)
private val gradientMiddle = Color(0xFF006C38)
private val gradientEnd = Color(0xFF008848)
/**
 * Gold tints the trophy icon and the label text, and the brown accent sits behind the label at 55
 * percent alpha.
 */
private val goldColor = Color(0xFFC4A245)
private val accentColor = Color(0xFF735B25)
private val whiteColor = Color(0xFFFFFFFF)
/**
 * darkColor is only ever drawn with reduced alpha: 0.45 under the branding bar and 0.55 under the
 * footer, so the footer band comes out slightly darker.
 */
private val darkColor = Color(0xFF002D18)

/**
 * The modifier has no default, so the caller must pass one, and its size sets the card's bounds. A
 * streak of zero or below drops the streak pill entirely.
 */
@Composable
fun ShareCardContent(
    title: String,
    subtitle: String,
    streak: Int,
    modifier: Modifier,
) {
    // The gradient is chained onto the caller's modifier, so it paints exactly the area that
    // modifier sizes.
    Box(
        modifier =
            modifier.background(
                Brush.verticalGradient(
                    listOf(gradientStart, gradientMiddle, gradientEnd)
                )
            ),
    ) {
        // The middle column's weight(1f) takes all the height left over after the branding bar and
        // footer are measured, which keeps those two bars against the top and bottom edges.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // Branding bar
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(darkColor.copy(alpha = 0.45f))
                        .padding(horizontal = 28.dp, vertical = 18.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The flag and the branding text are grouped in their own Row, so the outer
                // SpaceBetween treats them as one item and pushes the URL text to the far right.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The flag is drawn as a text emoji at the same 22sp as the branding text, so
                    // both line up at one size.
                    Text(text = "🇮🇪", fontSize = 22.sp)
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        text = stringResource(R.string.share_card_branding),
                        color = whiteColor,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.ExtraBold,
                        letterSpacing = 0.5.sp,
                    )
                }
                // The URL is dimmed to 55 percent white so it reads as secondary to the branding
                // text.
                Text(
                    text = stringResource(R.string.share_card_url),
                    color = whiteColor.copy(alpha = 0.55f),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                )
            }

            // Main content
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(horizontal = 28.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                // Achievement icon
                Box(
                    modifier =
                        Modifier
                            .size(88.dp)
                            .clip(CircleShape)
                            .background(whiteColor.copy(alpha = 0.15f)),
                    contentAlignment = Alignment.Center,
                ) {
                    // A null contentDescription marks the icon as decorative, so screen readers
                    // skip it. The 52dp icon inside the 88dp circle leaves an 18dp ring on each
                    // side.
                    Icon(
                        imageVector = Icons.Outlined.EmojiEvents,
                        contentDescription = null,
                        modifier = Modifier.size(52.dp),
                        tint = goldColor,
                    )
                }

                // This gap and those below set the vertical rhythm of the centred block: 14dp,
                // 12dp, 8dp, and then 24dp before the streak pill.
                Spacer(modifier = Modifier.height(14.dp))

                // Label
                Box(
                    modifier =
                        Modifier
                            .clip(RoundedCornerShape(50))
                            .background(accentColor.copy(alpha = 0.55f))
                            .padding(horizontal = 16.dp, vertical = 5.dp),
                ) {
                    // The tiny 10sp size with 1.6sp letter spacing makes the label read as a
                    // spaced-out badge.
                    Text(
                        text = stringResource(R.string.share_card_achievement_label),
                        color = goldColor,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.ExtraBold,
                        letterSpacing = 1.6.sp,
                    )
                }

                // The title below is centred and ends with an ellipsis after two lines. Its 32sp
                // line height on 26sp text adds about 6sp between lines.
                Spacer(modifier = Modifier.height(12.dp))

                // Title
                Text(
                    text = title,
                    color = whiteColor,
                    fontSize = 26.sp,
                    fontWeight = FontWeight.ExtraBold,
                    textAlign = TextAlign.Center,
                    lineHeight = 32.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )

                // The subtitle below follows the same two-line ellipsis rule, using 78 percent
                // white and 20sp lines on 14sp text.
                Spacer(modifier = Modifier.height(8.dp))

                // Subtitle
                Text(
                    text = subtitle,
                    color = whiteColor.copy(alpha = 0.78f),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )

                // Streak
                if (streak > 0) {
                    // This spacer sits inside the streak check, so a card with no streak ends at
                    // the subtitle with no empty gap underneath.
                    Spacer(modifier = Modifier.height(24.dp))
                    // RoundedCornerShape(50) rounds each corner by 50 percent of the box's size,
                    // which turns the padded box into a pill with fully round ends.
                    Box(
                        modifier =
                            Modifier
                                .clip(RoundedCornerShape(50))
                                .background(whiteColor.copy(alpha = 0.15f))
                                .padding(horizontal = 22.dp, vertical = 10.dp),
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // This orange is written inline rather than taken from a file
                            // constant, so changing the palette at the top does not affect it.
                            Icon(
                                imageVector = Icons.Outlined.LocalFireDepartment,
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                                tint = Color(0xFFFF8C42),
                            )
                            // The streak is passed as a format argument to the string resource.
                            // For example, a streak of 7 fills the resource's placeholder with 7.
                            Text(
                                text = stringResource(R.string.share_card_streak_label, streak),
                                color = whiteColor,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                    }
                }
            }

            // Footer
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(darkColor.copy(alpha = 0.55f))
                        .padding(horizontal = 28.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The footer text is centred at 60 percent white on the darker band, so it stays
                // muted like the URL in the top bar.
                Text(
                    text = stringResource(R.string.share_card_footer),
                    color = whiteColor.copy(alpha = 0.6f),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.3.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
