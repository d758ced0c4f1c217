/*
 * Shows the user's bookmarked questions. It collects the view model's UI state and draws a top bar
 * and an optional error line, then one of three bodies: a loading indicator, an empty state or a
 * lazy list of cards. Each card gets a remove action built from the view model and its question,
 * and an open callback that passes the question's category id on to the caller.
 * BookmarkedQuestionCard holds no state and only routes its two kinds of click.
 */
package app.bookmarks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BookmarkBorder
import androidx.compose.material.icons.outlined.BookmarkRemove
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.quiz.ui.QuizClickAction
import app.quiz.ui.localizedCategoryName
import app.ui.celebration.DttEmptyState
import app.ui.celebration.DttTopBar
import app.ui.celebration.LoadingIndicator
import com.app.dttireland.R
import com.app.dttireland.data.model.Question
import com.app.dttireland.ui.bookmarks.BookmarkedViewModel

/**
 * Bookmarked questions. Tapping a card practises its category; the bookmark icon removes it (the
 * card comes back with a message if removing fails).
 */
@Composable
fun BookmarkedScreen(
    onBack: () -> Unit,
    onQuestionCategory: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: BookmarkedViewModel = hiltViewModel(),
) {
    // Collection follows the lifecycle, so new states are not collected while the screen is below
    // the started state; reading through `by` recomposes the screen on each new state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    Column(modifier = modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        DttTopBar(title = stringResource(R.string.home_pathway_flagged_title), showBack = true, onBack = onBack)
        // The error sits outside the `when` below, so it can appear above the loader, the empty
        // state or a partly loaded list.
        uiState.error?.let { error ->
            Text(
                text = error,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(horizontal = 20.dp),
            )
        }
        when {
            // Loading is checked first, so an empty list during a load shows the indicator and not
            // the empty state.
            uiState.isLoading -> LoadingIndicator(Modifier.fillMaxSize())
            // This branch runs only once loading is false; if there is also an error, the error
            // line and the empty state show together.
            uiState.questions.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                DttEmptyState(
                    icon = Icons.Outlined.BookmarkBorder,
                    title = stringResource(R.string.bookmarks_empty_title),
                    subtitle = stringResource(R.string.home_pathway_flagged_subtitle),
                )
            }
            else -> LazyColumn(
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Keying by id ties each card's state to its question rather than to its position;
                // LazyColumn requires these keys to be unique, so two questions with one id would
                // throw.
                items(uiState.questions, key = { it.id }) { question ->
                    val onRemove = remember(viewModel, question) { QuizClickAction(1, viewModel, question) }
                    // The category id is passed, not the question id, so tapping a card opens
                    // practice for the whole category.
                    BookmarkedQuestionCard(question, onRemove, onOpen = { onQuestionCategory(question.categoryId) })
                }
            }
        }
    }
}

/** A bookmarked question: its category and text, with a remove button. */
@Composable
fun BookmarkedQuestionCard(question: Question, onRemove: () -> Unit, onOpen: () -> Unit = {}) {
    // The card's onClick makes the whole surface open the category; the icon button inside handles
    // its own taps.
    Card(
        onClick = onOpen,
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLowest),
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Only the start, top and bottom are padded; the remove button sits at the end edge inside
        // its own touch area.
        Row(Modifier.padding(start = 16.dp, top = 8.dp, bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The weight gives the text every width the button does not use, so long question text
            // wraps and does not push the button out.
            Column(Modifier.weight(1f)) {
                // When localizedCategoryName returns null, the raw category id is shown instead.
                Text(
                    text = localizedCategoryName(question.categoryId) ?: question.categoryId,
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.primary,
                )
                Text(text = question.text, style = MaterialTheme.typography.bodyMedium)
            }
            // onRemove is the remembered action from the list, passed straight through.
            IconButton(onClick = onRemove) {
                Icon(Icons.Outlined.BookmarkRemove, contentDescription = stringResource(R.string.bookmarks_remove_cd))
            }
        }
    }
}
