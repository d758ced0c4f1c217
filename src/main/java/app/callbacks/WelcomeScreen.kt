/*
 * Draws an animated onboarding screen: a gradient hero panel with a scrolling road pattern and a
 * bobbing car drawing, above a content panel with body text, three feature cards and a start
 * button. WelcomeScreen owns all state and timing. It uses six visibility flags that one
 * LaunchedEffect flips in sequence, and one infinite transition whose float and steering values it
 * passes down. DrivingIllustration, WelcomeFeatureCard and welcomeStatCard only render what they
 * are given, while RoadStripes runs its own infinite animation. Text comes from string resources,
 * and the only outward signal is onGetStarted, which is called when the button is tapped.
 */
package app.callbacks

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

import com.app.dttireland.R

// ─── Driving illustration built from layered Boxes ────────────────────────────
@Composable
fun DrivingIllustration(steeringAngle: Float, modifier: Modifier) {
    // Center alignment stacks every child on the same centre point, and later children draw over
    // earlier ones, so the car body must come first. Alignments and offsets are measured against
    // the box given by the caller's modifier, not against the 80x120dp body. steeringAngle is used
    // as a rotation in degrees, and only the steering wheel box applies it.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {

        // Car body — rounded rect
        Box(
            modifier         = Modifier
                .size(80.dp, 120.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(Color.White.copy(alpha = 0.95f)),
        )

        // Windshield
        Box(
            modifier         = Modifier
                .align(Alignment.TopCenter)
                .offset(y = 24.dp)
                .size(52.dp, 28.dp)
                .clip(RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp))
                .background(MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.55f)),
        )

        // Steering wheel (animated)
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .offset(y = 8.dp)
                .size(32.dp)
                .rotate(steeringAngle),
            contentAlignment = Alignment.Center,
        ) {
            // Outer ring
            Box(
                modifier         = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(Color.Transparent),
            )
            // Wheel rim
            Box(
                modifier         = Modifier
                    .size(28.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.15f)),
            )
            // Center hub
            Box(
                modifier         = Modifier
                    .size(10.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primary),
            )
        }

        // Front wheels
        Box(
            modifier         = Modifier
                .align(Alignment.CenterStart)
                .offset(x = (-4).dp, y = (-14).dp)
                .size(12.dp, 22.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f)),
        )
        // CenterStart and CenterEnd align the wheels to the edges of the enclosing box, not the
        // car body. With the 130dp size WelcomeScreen passes, the body's sides sit 25dp in from
        // those edges. This right wheel mirrors the left one by flipping the x offset from -4dp to
        // +4dp.
        Box(
            modifier         = Modifier
                .align(Alignment.CenterEnd)
                .offset(x = 4.dp, y = (-14).dp)
                .size(12.dp, 22.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f)),
        )

        // Rear wheels
        Box(
            modifier         = Modifier
                .align(Alignment.CenterStart)
                .offset(x = (-4).dp, y = 22.dp)
                .size(12.dp, 22.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f)),
        )
        // The rear pair sits 22dp below the vertical centre and the front pair 14dp above it.
        // Changing either y offset moves both wheels of that pair only if both boxes are edited
        // together.
        Box(
            modifier         = Modifier
                .align(Alignment.CenterEnd)
                .offset(x = 4.dp, y = 22.dp)
                .size(12.dp, 22.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f)),
        )

        // Headlights
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(28.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Two 12dp lights with a 28dp gap make the row 52dp wide, the same as the windshield,
            // so both centre on the same axis under TopCenter.
            Box(
                modifier = Modifier
                    .size(12.dp, 6.dp)
                    .clip(RoundedCornerShape(3.dp))
                    .background(Color(0xFFFFFDE7).copy(alpha = 0.9f)),
            )
            Box(
                modifier = Modifier
                    .size(12.dp, 6.dp)
                    .clip(RoundedCornerShape(3.dp))
                    .background(Color(0xFFFFFDE7).copy(alpha = 0.9f)),
            )
        }
    }
}

// ─── Road stripe decoration ───────────────────────────────────────────────────
@Composable
fun RoadStripes(modifier: Modifier) {
    // This transition belongs to RoadStripes alone, so the stripes keep scrolling at their own
    // pace whatever WelcomeScreen's transition does.
    val infiniteTransition = rememberInfiniteTransition(label = "road_stripes")
    // The value runs 0 to 48 linearly every 600ms and then jumps back to 0. The draw code divides
    // it by 48, so one cycle moves the stripes by exactly one period. The jump back therefore
    // lands on an identical picture and the loop looks seamless. Keep both 48s equal if either
    // changes.
    val offset by infiniteTransition.animateFloat(
        initialValue   = 0f,
        targetValue    = 48f,
        animationSpec  = infiniteRepeatable(
            animation  = tween(600, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label          = "stripe_offset",
    )
    // The Canvas takes its size from the caller's modifier. WelcomeScreen fills the hero box with
    // it, so the stripes cover the gradient behind the illustration and text.
    Canvas(modifier = modifier) {
        val stripeW = 6.dp.toPx()
        val gap     = 18.dp.toPx()
        // A period is one 6dp stripe plus its 18dp gap, 24dp in all, converted to pixels at the
        // current density.
        val period  = stripeW + gap
        // Two extra stripes cover the partial stripe at the right edge and the one sliding in. For
        // example, a width of 360px at density 1 gives a 24px period and a count of 15+2=17. The
        // inclusive 0..count range then draws 18 stripes.
        val count   = (size.width / period).toInt() + 2
        (0..count).forEach { i ->
            val x = i * period - (offset / 48f) * period
            // Each stripe spans the full canvas height, giving vertical bars. x decreases as the
            // offset grows, so the bars scroll left. At offset 24, stripe i sits at 24i-12 px at
            // density 1.
            drawRect(
                color   = Color.White.copy(alpha = 0.35f),
                topLeft = Offset(x, 0f),
                size    = Size(stripeW, size.height),
            )
        }
    }
}

// ─── Feature row card ─────────────────────────────────────────────────────────
@Composable
fun WelcomeFeatureCard(
    icon        : ImageVector,
    iconBg      : Color,
    iconTint    : Color,
    title       : String,
    desc        : String,
) {
    // Zero elevation with the surfaceContainerLow colour keeps the cards flat, separated from the
    // background only by colour.
    Card(
        shape     = RoundedCornerShape(16.dp),
        colors    = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
        ),
        elevation = CardDefaults.cardElevation(0.dp),
    ) {
        Row(
            modifier              = Modifier
                .fillMaxWidth()
                .padding(14.dp),
            verticalAlignment     = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Box(
                modifier         = Modifier
                    .size(44.dp)
                    .clip(CircleShape)
                    .background(iconBg),
                contentAlignment = Alignment.Center,
            ) {
                // The null contentDescription makes the icon decorative, so accessibility services
                // read only the title and description text.
                Icon(
                    imageVector        = icon,
                    contentDescription = null,
                    tint               = iconTint,
                    modifier           = Modifier.size(22.dp),
                )
            }
            // weight(1f) gives the text column whatever width is left after the 44dp icon circle
            // and the 14dp gap, so long descriptions wrap instead of pushing the icon.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text  = title,
                    style = MaterialTheme.typography.titleSmall.copy(
                        fontWeight = FontWeight.SemiBold,
                        color      = MaterialTheme.colorScheme.onSurface,
                    ),
                )
                Spacer(Modifier.height(2.dp))
                Text(
                    text  = desc,
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    ),
                )
            }
        }
    }
}

// ─── Root Welcome composable ──────────────────────────────────────────────────
@Composable
fun WelcomeScreen(
    onGetStarted: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Staggered entrance animation flags
    var showTitle   by remember { mutableStateOf(false) }
    // Each flag drives one AnimatedVisibility below. They use plain remember, so the flags are
    // lost when WelcomeScreen leaves composition, and a fresh entry replays the whole sequence.
    var showStats   by remember { mutableStateOf(false) }
    var showF1      by remember { mutableStateOf(false) }
    var showF2      by remember { mutableStateOf(false) }
    var showF3      by remember { mutableStateOf(false) }
    var showButton  by remember { mutableStateOf(false) }

    // Unit as the key runs this block once per entry into composition. The delays add up, so the
    // title appears at 200ms, the stats at 300ms, F1 at 480ms, F2 at 640ms, F3 at 790ms and the
    // button at 910ms.
    LaunchedEffect(Unit) {
        delay(200);  showTitle  = true
        delay(100);  showStats  = true
        delay(180);  showF1     = true
        delay(160);  showF2     = true
        delay(150);  showF3     = true
        delay(120);  showButton = true
    }

    // Idle float for the illustration
    val infiniteTransition = rememberInfiniteTransition(label = "hero_float")
    // Moves between -6 and 6 over 2800ms and back, a 5.6s round trip. It is applied as a dp offset
    // on the illustration wrapper, so the whole car bobs by 12dp.
    val floatY by infiniteTransition.animateFloat(
        initialValue   = -6f,
        targetValue    = 6f,
        animationSpec  = infiniteRepeatable(
            animation  = tween(2800, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label          = "float_y",
    )
    // Sweeps the steering wheel between -6 and +6 degrees over 3400ms each way. The period differs
    // from floatY's, so the two motions drift in and out of phase and never repeat together
    // quickly.
    val steeringAngle by infiniteTransition.animateFloat(
        initialValue   = -6f,
        targetValue    = 6f,
        animationSpec  = infiniteRepeatable(
            animation  = tween(3400, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label          = "steer_angle",
    )

    // These theme colours are read here because the gradient brush below needs plain Color values.
    val bgColor      = MaterialTheme.colorScheme.background
    val primary      = MaterialTheme.colorScheme.primary
    val primaryCont  = MaterialTheme.colorScheme.primaryContainer
    val tertiary     = MaterialTheme.colorScheme.tertiary

    // The hero weight of 0.42 and the content weight of 1f divide the height in proportion, about
    // 30% and 70%. statusBarsPadding comes after background in the hero chain, so the gradient
    // reaches behind the status bar while the hero's contents start below it.
    Column(
        modifier            = Modifier
            .fillMaxSize()
            .background(bgColor),
        verticalArrangement  = Arrangement.Top,
        horizontalAlignment  = Alignment.Start,
    )
    {
        // ── Top gradient hero panel ───────────────────────────────────────────
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.42f)
                .background(
                    Brush.linearGradient(
                        listOf(primary, primaryCont, tertiary)
                    )
                )
                .statusBarsPadding()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            contentAlignment    = Alignment.TopStart,
        ) {
            // Road stripes decoration
            RoadStripes(
                modifier = Modifier
                    .fillMaxSize()
            )

            // Floating illustration
            Box(
                modifier         = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 16.dp)
                    .offset(y = floatY.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Illustration
                DrivingIllustration(
                    steeringAngle = steeringAngle,
                    modifier      = Modifier.size(130.dp),
                )

            }

            // BottomStart puts the title and stat pill at the bottom of the hero, while the
            // illustration is pinned to TopCenter. Both live in the same Box, so a short hero lets
            // them overlap.
            Column(modifier = Modifier.align(Alignment.BottomStart), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Scaling starts at 70% with a damping ratio of 0.75, which lets the spring
                // overshoot slightly before settling. The high stiffness of 1500 keeps that settle
                // quick.
                AnimatedVisibility(
                    visible = showTitle,
                    enter   = scaleIn(initialScale = 0.7f, animationSpec = spring(dampingRatio = 0.75f, stiffness = 1500f)) + fadeIn(),
                ) {
                    Text(
                        text      = stringResource(R.string.welcome_title),
                        style     = MaterialTheme.typography.headlineLarge.copy(
                            fontWeight = FontWeight.Black,
                            color      = Color.White,
                        ),
                    )
                }

                // This spacer sits outside both AnimatedVisibility blocks, so its 10dp stays in
                // the layout from the first frame, before the title or pill appear.
                Spacer(Modifier.height(10.dp))

                // Stats row
                AnimatedVisibility(
                    visible = showStats,
                    enter   = slideInVertically(initialOffsetY = { 60 }, animationSpec = spring(stiffness = 400f)) + fadeIn(animationSpec = tween(400)),
                ) {
                    // The pill slides up from 60 pixels, not dp, so the travel looks shorter on
                    // denser screens.
                    welcomeStatCard(value = stringResource(R.string.welcome_stat_price),    label = stringResource(R.string.welcome_stat_price_label))
                }
            }


        }

        // ── Bottom sheet / content panel ──────────────────────────────────────
        Column(
            modifier            = Modifier
                .weight(1f)
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp))
                .background(bgColor)
                .padding(horizontal = 24.dp)
                .padding(top = 24.dp, bottom = 24.dp),
            verticalArrangement  = Arrangement.SpaceBetween,
            horizontalAlignment  = Alignment.Start,
        ) {
            // Body text and feature cards
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The body text has no visibility flag, so it shows immediately while the cards
                // below are still hidden.
                Text(
                    text  = stringResource(R.string.welcome_body),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    ),
                )
                Spacer(Modifier.height(16.dp))

                Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
                    // The three cards slide in from 40, 50 and 60 pixels, and their fades are
                    // increasingly long. Together with the staggered flags, each later card
                    // appears to travel a little further.
                    AnimatedVisibility(visible = showF1, enter = slideInVertically { 40 } + fadeIn()) {
                        WelcomeFeatureCard(
                            icon     = Icons.Default.CalendarMonth,
                            iconBg   = MaterialTheme.colorScheme.primary.copy(alpha = 0.12f),
                            iconTint = MaterialTheme.colorScheme.primary,
                            title    = stringResource(R.string.welcome_feature_1_title),
                            desc     = stringResource(R.string.welcome_feature_1_desc),
                        )
                    }
                    AnimatedVisibility(visible = showF2, enter = slideInVertically { 50 } + fadeIn(animationSpec = tween(300))) {
                        WelcomeFeatureCard(
                            icon     = Icons.Default.AccessTime,
                            iconBg   = MaterialTheme.colorScheme.tertiary.copy(alpha = 0.12f),
                            iconTint = MaterialTheme.colorScheme.tertiary,
                            title    = stringResource(R.string.welcome_feature_2_title),
                            desc     = stringResource(R.string.welcome_feature_2_desc),
                        )
                    }
                    AnimatedVisibility(visible = showF3, enter = slideInVertically { 60 } + fadeIn(animationSpec = tween(450))) {
                        // This green is a fixed colour rather than a theme role, so it stays the
                        // same in light and dark themes.
                        WelcomeFeatureCard(
                            icon     = Icons.Default.Verified,
                            iconBg   = Color(0xFF4CAF50).copy(alpha = 0.12f),
                            iconTint = Color(0xFF4CAF50),
                            title    = stringResource(R.string.welcome_feature_3_title),
                            desc     = stringResource(R.string.welcome_feature_3_desc),
                        )
                    }
                }
            }

            // CTA button
            AnimatedVisibility(
                visible = showButton,
                enter   = fadeIn(tween(500)),
            )

            {
                // The parent column uses SpaceBetween, which keeps this button at the bottom of
                // the content panel and the text and cards at the top. onClick passes straight
                // through, so each tap calls onGetStarted.
                Button(
                    onClick  = onGetStarted,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    shape    = RoundedCornerShape(16.dp),
                    colors   = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
                ) {
                    // The label colour is set explicitly. The arrow icon takes the button's
                    // content colour, which buttonColors defaults to onPrimary when only the
                    // container colour is overridden.
                    Text(stringResource(R.string.welcome_get_started), fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.onPrimary)

                    Spacer(Modifier.width(8.dp))

                    Icon(
                        imageVector        = Icons.Default.ArrowForward,
                        contentDescription = null,
                        modifier           = Modifier.size(18.dp),
                    )
                }
            }
        }
    }
}

// ─── Stat pill on the hero ────────────────────────────────────────────────────
@Composable
fun welcomeStatCard(value: String, label: String) {
    // A translucent white pill, so the hero gradient shows through behind the value and label.
    Row(
        modifier              = Modifier
            .clip(RoundedCornerShape(50))
            .background(Color.White.copy(alpha = 0.2f))
            .padding(horizontal = 14.dp, vertical = 6.dp),
        verticalAlignment     = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // RoundedCornerShape(50) is a percentage, so the pill has half-circle ends at any height.
        // The bold value and its label sit on one line, 6dp apart.
        Text(
            text  = value,
            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Black, color = Color.White),
        )
        // The label is drawn at 90% white, so it reads as secondary next to the full-white value.
        Text(
            text  = label,
            style = MaterialTheme.typography.bodySmall.copy(color = Color.White.copy(alpha = 0.9f)),
        )
    }
}
