/*
 * Renders one question of a quiz or exam session from QuizViewModel's uiState and sends each user
 * action back to the view model. The screen starts the session through
 * viewModel.start(categoryId). Depending on the state flags it then shows a loading indicator, an
 * error state, or the question with its header, options, lifeline chip, explanation and next
 * button. Effects keyed on state scroll the list to the bottom when an answer is revealed or
 * selected, and return it to the top when the question changes. Once isFinished turns true, they
 * report the score, question count and wrong IDs through onFinished. Exam sessions add a countdown
 * chip and a warning dialog driven by showTimerWarning.
 */
package app.quiz.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.outlined.AccessTime
import androidx.compose.material.icons.outlined.BookmarkBorder
import androidx.compose.material.icons.outlined.ChevronLeft
import androidx.compose.material.icons.outlined.OndemandVideo
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.dttireland.R
import com.app.dttireland.ui.components.OptionState
import com.app.dttireland.ui.quiz.QuizViewModel
import app.ui.celebration.DttEmptyState
import app.ui.celebration.DttProgressBar
import app.ui.celebration.LoadingIndicator
import app.ui.celebration.PrimaryButton
import app.ui.celebration.QuizOptionCard
import app.ads.rewarded.showRewardedAd
import kotlinx.coroutines.launch

private val SuccessGreen = Color(0xFF2E7D32)
private val WarningAmber = Color(0xFFFF8F00)
private val ErrorRed = Color(0xFFD32F2F)
/**
 * Timer tint for the middle band of ExamTimerChip, from 61 to 300 seconds left.
 */
private val TimerWarningAmber = Color(0xFFFF8F00)

/**
 * Shows remainingSeconds as zero-padded mm:ss beside a clock icon. For example, 125 splits into
 * minutes 2 and seconds 5 and displays "02:05".
 */
@Composable
private fun ExamTimerChip(remainingSeconds: Int) {
    // Minutes are not capped at 59, so 3725 seconds shows as "62:05" rather than rolling into
    // hours.
    val minutes = remainingSeconds / 60
    val seconds = remainingSeconds % 60
    val timeText = String.format("%02d:%02d", minutes, seconds)

    // The branches are checked in order, so 60 or below takes the theme error colour before the
    // 300 test is reached. For example, 45 gives error, 200 gives amber and 400 gives
    // onSurfaceVariant.
    val color = when {
        remainingSeconds <= 60  -> MaterialTheme.colorScheme.error
        remainingSeconds <= 300 -> TimerWarningAmber // < 5 min
        else                    -> MaterialTheme.colorScheme.onSurfaceVariant
    }

    Row(
        verticalAlignment     = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The icon is tinted with the same colour as the text, so both change band together.
        Icon(
            imageVector        = Icons.Outlined.AccessTime,
            contentDescription = stringResource(R.string.exam_timer_cd),
            modifier           = Modifier.size(14.dp),
            tint               = color
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text  = timeText,
            style = MaterialTheme.typography.labelMedium.copy(
                color      = color,
                fontWeight = FontWeight.Bold
            )
        )
    }
}

/**
 * Hosts a session for categoryId. When the view model marks the session finished, onFinished
 * receives uiState.score, the full question count and wrongAnswerIds.
 */
@Composable
fun QuizScreen(
    categoryId: String,
    onFinished: (correctCount: Int, totalQuestions: Int, wrongIds: List<String>) -> Unit,
    onBack: () -> Unit,
    viewModel: QuizViewModel = hiltViewModel(),
    modifier: Modifier = Modifier
) {
    // collectAsStateWithLifecycle collects the view model's state only while the lifecycle is at
    // least STARTED, and each new value recomposes the screen.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // This one scroll state is shared by the scrolling question column and the two scroll effects
    // below.
    val scrollState = rememberScrollState()
    // A coroutine scope tied to this composition. The rewarded-ad call is run inside it, and it is
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    // Set once the answer is shown and the list has scrolled down to the next button.
    var highlightNextButton by remember { mutableStateOf(false) }

    // Keyed on both flags, so the effect reruns whenever either changes. animateScrollTo suspends
    // until the animation ends, so the next button is highlighted only after it has been scrolled
    // into view. If a key changes mid-scroll, the effect is cancelled before the highlight is set.
    LaunchedEffect(uiState.isAnswerRevealed, uiState.examAnswerSelected) {
        if (uiState.isAnswerRevealed || uiState.examAnswerSelected) {
            scrollState.animateScrollTo(scrollState.maxValue)
            highlightNextButton = true
        } else {
            highlightNextButton = false
        }
    }

    // Each new question jumps back to the top at once, without animation.
    LaunchedEffect(uiState.currentIndex) {
        scrollState.scrollTo(0)
    }

    // Keyed on categoryId, so recomposition alone does not repeat start. It does run again
    // whenever this composable enters composition anew or categoryId changes.
    LaunchedEffect(categoryId) { viewModel.start(categoryId) }

    // Fires on each change of isFinished and returns early while it is false, so onFinished runs
    // once per move to finished.
    LaunchedEffect(uiState.isFinished) {
        if (!uiState.isFinished) return@LaunchedEffect
        // The total passed is questions.size, not a count of answered questions.
        onFinished(uiState.score, uiState.questions.size, uiState.wrongAnswerIds)
    }

    // Loading is checked before the error and the question and returns early. The effects above
    // were already registered, so they stay active while the indicator shows.
    if (uiState.isLoading) {
        LoadingIndicator(
                modifier = modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background)
                        .statusBarsPadding()
        )
        return
    }

    // A local copy lets the compiler smart-cast errorMessage to non-null for the subtitle, which a
    // delegated property read cannot get.
    val errorMessage = uiState.errorMessage
    if (errorMessage != null) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            DttEmptyState(
                    icon = Icons.Outlined.Warning,
                    title = stringResource(R.string.quiz_empty_title),
                    subtitle = errorMessage,
                    ctaText = stringResource(R.string.common_back),
                    onCta = onBack
            )
        }
        return
    }

    // With no current question and neither loading nor error, the screen draws nothing.
    val currentQuestion = uiState.currentQuestion ?: return

    // The dialog is drawn over the question. Dismissing it and tapping its button both call
    // dismissTimerWarning, so it stays up until the view model clears showTimerWarning.
    if (uiState.showTimerWarning) {
        AlertDialog(
                onDismissRequest = { viewModel.dismissTimerWarning() },
                confirmButton = {
                    TextButton(onClick = { viewModel.dismissTimerWarning() }) {
                        Text(text = stringResource(R.string.exam_timer_warning_cta))
                    }
                },
                icon = { Icon(Icons.Outlined.AccessTime, contentDescription = null) },
                title = { Text(text = stringResource(R.string.exam_timer_warning_title)) },
                text = { Text(text = stringResource(R.string.exam_timer_warning_body)) }
        )
    }

    Column(
            modifier = modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surfaceContainerLow)
                    .statusBarsPadding(),
    ) {
        // Progress header (back, counter, flag)
        Row(
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Back goes straight to the caller through onBack and does not notify the view model.
            IconButton(onClick = onBack) {
                Icon(Icons.Outlined.ChevronLeft, contentDescription = "Back")
            }

            Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The counter is 1-based: currentIndex 0 of 20 questions passes 1 and 20 as the
                // format arguments.
                Text(
                        text =
                                stringResource(
                                        R.string.quiz_question_counter,
                                        uiState.currentIndex + 1,
                                        uiState.questions.size
                                ),
                        style =
                                MaterialTheme.typography.labelMedium.copy(
                                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                                        fontWeight = FontWeight.Bold
                                )
                )

                Spacer(Modifier.height(6.dp))

                // Progress bar
                val progress =
                        if (uiState.questions.isEmpty()) 0f
                        else (uiState.currentIndex + 1).toFloat() / uiState.questions.size
                // Progress uses the same 1-based index and guards against an empty list. Index 4
                // of 20 gives 5/20 = 0.25, and the last question already shows 1.0 before the
                // session finishes.
                DttProgressBar(progress = progress, modifier = Modifier.padding(horizontal = 8.dp))

                // Only exam sessions get the countdown, under the progress bar.
                if (uiState.isExamSession) {
                    Spacer(Modifier.height(4.dp))
                    ExamTimerChip(remainingSeconds = uiState.remainingSeconds)
                }
            }

            // Read from flaggedInSession on every recomposition, so the icon follows
            // flagCurrentQuestion with no local state.
            val isFlagged = uiState.flaggedInSession.contains(currentQuestion.id)
            // The click only forwards to flagCurrentQuestion; the icon and tint come from
            // isFlagged above.
            IconButton(onClick = { viewModel.flagCurrentQuestion() }) {
                Icon(
                        imageVector =
                                if (isFlagged) Icons.Filled.Bookmark
                                else Icons.Outlined.BookmarkBorder,
                        contentDescription = stringResource(R.string.quiz_action_flag_cd),
                        tint =
                                if (isFlagged) MaterialTheme.colorScheme.primary
                                else MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }

        // Only this column scrolls, so the header row with back, counter and flag stays fixed
        // above it.
        Column(
                modifier =
                        Modifier.fillMaxSize()
                                .verticalScroll(scrollState)
                                .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(4.dp))

            // Question Text Card
            Card(
                    shape = RoundedCornerShape(12.dp),
                    colors =
                            CardDefaults.cardColors(
                                    containerColor =
                                            MaterialTheme.colorScheme.surfaceContainerLowest
                            ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
            ) {
                // The question text sits on the lowest surface container with a small elevation,
                // setting it apart from the option cards.
                Text(text = currentQuestion.text, modifier = Modifier.padding(16.dp))
            }

            // Lifeline chip (fades in/out)
            AnimatedVisibility(
                    visible =
                            uiState.showLifelineChip &&
                                    !uiState.isAnswerRevealed &&
                                    !uiState.examAnswerSelected,
                    enter = fadeIn(),
                    exit = fadeOut()
            ) {
                // The lifeline is unlocked by a rewarded ad; only a granted reward uses it.
                AssistChip(
                        onClick = {
                            scope.launch {
                                // The placement name is passed to the ads manager held by the view
                                // model. useLifeline runs in the same coroutine, only after
                                // showRewardedAd has returned.
                                if (viewModel.adsManager.showRewardedAd("last_question_lifeline")) {
                                    viewModel.useLifeline()
                                }
                            }
                        },
                        label = { Text(text = stringResource(R.string.quiz_lifeline_chip)) },
                        leadingIcon = { Icon(Icons.Outlined.OndemandVideo, contentDescription = null) }
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            // Options Layout
            currentQuestion.options.forEach { option ->
                val state =
                        when {
                            // Before reveal, only the current selection is marked. After reveal,
                            // the correct option is checked before the selected one, so a right
                            // pick shows CORRECT. For example, with B correct and C picked, B is
                            // CORRECT, C is INCORRECT and the rest are UNSELECTED.
                            !uiState.isAnswerRevealed && uiState.selectedOptionId == option.id ->
                                    OptionState.SELECTED
                            !uiState.isAnswerRevealed -> OptionState.UNSELECTED
                            option.id == currentQuestion.correctOptionId -> OptionState.CORRECT
                            option.id == uiState.selectedOptionId -> OptionState.INCORRECT
                            else -> OptionState.UNSELECTED
                        }
                // The arguments are positional: id, text, display state, then a click handler that
                // always forwards the option id to selectAnswer.
                QuizOptionCard(
                        option.id,
                        option.text,
                        state,
                        { viewModel.selectAnswer(option.id) }
                )
            }

            // Feedback Card
            if (uiState.isAnswerRevealed) {
                Spacer(modifier = Modifier.height(4.dp))
                // Correctness decides only the tint here: primaryContainer at 0.3 alpha for a
                // right answer, errorContainer at 0.4 for a wrong one. The explanation text is the
                // same either way.
                val isCorrect = uiState.selectedOptionId == currentQuestion.correctOptionId
                Card(
                        shape = RoundedCornerShape(12.dp),
                        colors =
                                CardDefaults.cardColors(
                                        containerColor =
                                                if (isCorrect)
                                                        MaterialTheme.colorScheme.primaryContainer
                                                                .copy(alpha = 0.3f)
                                                else
                                                        MaterialTheme.colorScheme.errorContainer
                                                                .copy(alpha = 0.4f)
                                ),
                        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
                ) {
                    Text(
                            text = currentQuestion.explanation,
                            modifier = Modifier.padding(16.dp)
                    )
                }
            }

            Spacer(modifier = Modifier.height(12.dp))

            // Next/Finish Button
            if (uiState.isAnswerRevealed || uiState.examAnswerSelected) {
                // Only the label changes on the last question; nextQuestion() handles both Next and
                // Finish.
                val isLast = uiState.currentIndex == uiState.questions.size - 1
                // With 20 questions, index 19 shows the finish label. highlighted follows
                // highlightNextButton, which turns true only after the scroll-to-bottom animation
                // completes.
                PrimaryButton(
                        text =
                                stringResource(
                                        if (isLast) R.string.quiz_finish_cta
                                        else R.string.quiz_next_cta
                                ),
                        onClick = { viewModel.nextQuestion() },
                        highlighted = highlightNextButton
                )
            }

            // Extra bottom space keeps the button from sitting flush against the end of the
            // scrolled content.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}
