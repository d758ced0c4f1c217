package app.state

import app.home.HomeUiState
import app.data.repository.practiceCategories
import app.progress2.ActivityStats
import app.progress2.QuizCategoryMapper
import com.app.dttireland.data.model.QuizCategory
import com.app.dttireland.data.model.UserProgress
import com.app.dttireland.ui.home.HomeViewModel
import java.time.LocalDate

/**
 * Builds the dashboard from the user's progress, the practice categories and the selected
 * language: the category to practise next (the one with the lowest progress; for a new user the
 * first), today's study tip and this week's readiness per day.
 */
class HomeStateCombiner(
    private val viewModel: HomeViewModel,
) : suspend (UserProgress?, List<QuizCategory>, String) -> HomeUiState {

    override suspend fun invoke(user: UserProgress?, categories: List<QuizCategory>, language: String): HomeUiState {
        val context = QuizCategoryMapper.localizedContext(viewModel.appContext, language)
        // minBy keeps the first of equal values, so with no progress the first category wins. Only
        // the practice categories count.
        val weakest = categories.practiceCategories().minByOrNull { category -> user?.categoryProgress?.get(category.id) ?: 0 }
        // One tip per day of the year, cycling through the 30 tips.
        val tips = HomeViewModel.STUDY_TIP_RES_IDS
        val tipRes = tips[LocalDate.now().dayOfYear % tips.size]
        return HomeUiState(
            isLoading = false,
            user = user,
            recommendedCategory = weakest?.let { QuizCategoryMapper.localizedCategory(it, context) },
            studyTip = context.getString(tipRes),
            weeklyProgress = ActivityStats.thisWeekCounts(user?.dailySnapshots ?: emptyMap()),
        )
    }
}
