/*
 * Builds the category list from CategoryViewModel's uiState in one LazyColumn, with a start button
 * drawn over it inside a Box. The chosen category id lives in selectedId, a saveable state owned
 * by this screen. Each row's click action is given that state, each CategoryCard reads it to
 * choose its highlight, and the start button reads it to decide whether to appear and which id to
 * pass to onCategorySelected. The quick-access cards bypass the selection and call their callbacks
 * directly. localizedCategoryName resolves display names for the same eight ids that
 * QuizCategoryMapper handles.
 */
package app.quiz.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Bookmark
import androidx.compose.material.icons.outlined.CalendarToday
import androidx.compose.material.icons.outlined.DirectionsCar
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.progress.CategoryCardContent
import app.ui.celebration.PathwayCard
import app.ui.celebration.PrimaryButton
import app.ui.celebration.SkeletonCard
import com.app.dttireland.R
import com.app.dttireland.data.model.QuizCategory
import com.app.dttireland.ui.quiz.CategoryViewModel

/**
 * Practice categories: header, quick-access cards (weak areas, hazard awareness, flagged
 * questions, spaced review, scenarios), then the categories. Tapping a category selects it (a
 * second tap clears the selection) and the start button practises the selected one.
 */
@Composable
fun CategoryScreen(
    onCategorySelected: (String) -> Unit,
    onBack: () -> Unit,
    onMistakes: () -> Unit,
    onBookmarks: () -> Unit,
    onSpacedReview: () -> Unit,
    onScenarios: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: CategoryViewModel = hiltViewModel(),
) {
    // Collected with the lifecycle, so state updates pause while the screen is stopped.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // rememberSaveable keeps the selected id across configuration changes and process recreation.
    // null means nothing is selected, which also hides the start button.
    val selectedId: MutableState<String?> = rememberSaveable { mutableStateOf(null) }

    // A Box rather than a Column, so the start button can sit on top of the list at the bottom.
    Box(modifier = modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().statusBarsPadding(),
            contentPadding = PaddingValues(horizontal = 20.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            item { CategoryHeader() }
            // The offline notice is just one more text item in the list; the items after it are
            // unchanged.
            if (!uiState.isOnline) {
                item {
                    Text(
                        text = stringResource(R.string.offline_banner_message),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.error,
                    )
                }
            }
            // The hazard card calls onCategorySelected with the fixed id "hazard_awareness"
            // directly, without touching the selection or the start button.
            item {
                QuickAccessCards(
                    onWeak = onMistakes,
                    onHazard = { onCategorySelected("hazard_awareness") },
                    onFlagged = onBookmarks,
                    onReview = onSpacedReview,
                    onScenarios = onScenarios,
                )
            }
            item {
                Text(
                    text = stringResource(R.string.category_section_label),
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = FontWeight.Bold,
                    ),
                )
            }
            when {
                // While loading, four skeleton cards stand in for the list, whatever categories
                // the state already holds.
                uiState.isLoading -> items(4) { SkeletonCard(metricsHeight = 72.dp) }
                // The error replaces the list only when there are no categories. When categories
                // are present, the error is not shown and the list renders.
                uiState.errorMessage != null && uiState.categories.isEmpty() -> item {
                    Text(text = uiState.errorMessage.orEmpty(), color = MaterialTheme.colorScheme.error)
                }
                else -> items(uiState.categories, key = { it.id }) { category ->
                    val onClick = remember(category) { QuizClickAction(0, category, selectedId) }
                    // Items are keyed by category id, so rows keep their identity when the list
                    // reorders. The click action above is remembered per category object and
                    // receives the same selectedId state that this comparison reads.
                    CategoryCard(category, category.id == selectedId.value, onClick)
                }
            }
            // Room for the start button over the end of the list.
            item { Spacer(Modifier.height(120.dp)) }
        }
        // Read once into a local, so the button's lambda captures a non-null id instead of reading
        // the state again at tap time.
        val selected = selectedId.value
        if (selected != null) {
            // The 120 dp spacer at the end of the list lets the last card scroll up above this
            // button.
            PrimaryButton(
                text = stringResource(R.string.category_start_cta),
                onClick = { onCategorySelected(selected) },
                modifier = Modifier.align(Alignment.BottomCenter).padding(20.dp),
            )
        }
    }
}

@Composable
private fun CategoryHeader() {
    // Static header: overline, title and subtitle from string resources, separated by small
    // spacers.
    Column {
        Spacer(Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.category_overline),
            style = MaterialTheme.typography.labelSmall.copy(
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.Bold,
            ),
        )
        Spacer(Modifier.height(6.dp))
        Text(
            text = stringResource(R.string.category_title),
            style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.ExtraBold),
        )
        Spacer(Modifier.height(6.dp))
        Text(
            text = stringResource(R.string.category_subtitle),
            style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurfaceVariant),
        )
    }
}

@Composable
private fun QuickAccessCards(
    onWeak: () -> Unit,
    onHazard: () -> Unit,
    onFlagged: () -> Unit,
    onReview: () -> Unit,
    onScenarios: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(
            text = stringResource(R.string.category_quick_access_label),
            style = MaterialTheme.typography.labelSmall.copy(
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.Bold,
            ),
        )
        // Height IntrinsicSize.Max, with fillMaxHeight on both cards, makes each pair as tall as
        // its taller card, so the row stays even when one subtitle wraps.
        Row(Modifier.fillMaxWidth().height(IntrinsicSize.Max), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Each card's enabled parameter receives the click callback itself.
            PathwayCard(
                icon = Icons.Outlined.History,
                title = stringResource(R.string.home_pathway_weak_title),
                subtitle = stringResource(R.string.category_quick_weak_subtitle),
                enabled = onWeak,
                modifier = Modifier.weight(1f).fillMaxHeight(),
            )
            PathwayCard(
                icon = Icons.Outlined.Warning,
                title = stringResource(R.string.home_pathway_hazard_title),
                subtitle = stringResource(R.string.home_pathway_hazard_subtitle),
                enabled = onHazard,
                modifier = Modifier.weight(1f).fillMaxHeight(),
            )
        }
        Row(Modifier.fillMaxWidth().height(IntrinsicSize.Max), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            PathwayCard(
                icon = Icons.Outlined.Bookmark,
                title = stringResource(R.string.home_pathway_flagged_title),
                subtitle = stringResource(R.string.home_pathway_flagged_subtitle),
                enabled = onFlagged,
                modifier = Modifier.weight(1f).fillMaxHeight(),
            )
            PathwayCard(
                icon = Icons.Outlined.CalendarToday,
                title = stringResource(R.string.home_pathway_review_title),
                subtitle = stringResource(R.string.category_quick_review_subtitle),
                enabled = onReview,
                modifier = Modifier.weight(1f).fillMaxHeight(),
            )
        }
        // The scenarios card takes the full width on a row of its own.
        PathwayCard(
            icon = Icons.Outlined.DirectionsCar,
            title = stringResource(R.string.home_pathway_scenarios_title),
            subtitle = stringResource(R.string.home_pathway_scenarios_subtitle),
            enabled = onScenarios,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/** One practice category, drawn by [CategoryCardContent] kind 1; highlighted when selected. */
@Composable
fun CategoryCard(category: QuizCategory, isSelected: Boolean, onClick: () -> Unit) {
    // Selection changes only the container colour: primaryContainer when selected, otherwise
    // surfaceContainerLowest.
    Card(
        onClick = onClick,
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (isSelected) MaterialTheme.colorScheme.primaryContainer
            else MaterialTheme.colorScheme.surfaceContainerLowest,
        ),
        modifier = Modifier.fillMaxWidth(),
    ) {
        // CategoryCardContent returns a composable lambda, which runs here with the Card's
        // ColumnScope as receiver.
        CategoryCardContent(category, 1)(this)
    }
}

/** The category's name in the app language, or null for an id without its own string. */
@Composable
fun localizedCategoryName(categoryId: String): String? {
    // Uses the same eight ids as QuizCategoryMapper.localizedCategory, which returns the category
    // unchanged where this returns null. A new id should be added to both.
    val res = when (categoryId) {
        "road_signs" -> R.string.category_name_road_signs
        "rules_of_road" -> R.string.category_name_rules_of_road
        "traffic_lights" -> R.string.category_name_traffic_lights
        "speed_limits" -> R.string.category_name_speed_limits
        "hazard_awareness" -> R.string.category_name_hazard_awareness
        "vehicle_mechanics" -> R.string.category_name_vehicle_mechanics
        "first_aid" -> R.string.category_name_first_aid
        "environment" -> R.string.category_name_environment
        else -> return null
    }
    // stringResource reads the current composition's configuration, so the name follows the locale
    // in effect there.
    return stringResource(res)
}
