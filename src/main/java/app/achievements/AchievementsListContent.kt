/*
 * Builds the lazy achievements list as a function over LazyListScope: invoking it with a scope
 * appends a header, the animated streak section and category progress, followed by either the
 * achievement entries or an empty-state item. The same MutableState holders for details, share and
 * delete are handed to the section, the showcase and every row, so all of them toggle shared flags
 * rather than owning their own. Items are added in the order they appear on screen, so moving a
 * call moves that block in the list.
 */
package app.achievements

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.app.dttireland.data.model.Achievement

/**
 * Lambda for building the achievements list
 */
class AchievementsListContent(
    private val achievements: List<Achievement>,
    private val columnScope: ColumnScope,
    private val expandedState: State<Boolean>,
    private val categories: List<Any>,
    private val sections: List<Any>,
    private val callback: () -> Unit,
    private val showDetails: MutableState<Boolean>,
    private val showShare: MutableState<Boolean>,
    private val showDelete: MutableState<Boolean>,
    private val tabIndex: Int
) : (LazyListScope) -> Unit {
    
    /**
     * Each call appends to the given scope, so invoking this twice on one scope would add the
     * whole list twice.
     */
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // Tab header
            item {
                AchievementsTabHeader()
            }
            
            // Streak section
            item {
                // The section object is built and then invoked with this item's LazyItemScope, so
                // a new instance is created each time this item composes.
                AnimatedAchievementSection(
                    columnScope,
                    expandedState,
                    categories,
                    sections,
                    achievements,
                    callback,
                    showDetails,
                    showShare,
                    showDelete
                )(this)
            }
            
            // Category progress section
            item {
                CategoryProgressSection(
                    achievements = achievements,
                    tabIndex = tabIndex
                )
            }
            
            // Main content
            if (achievements.isNotEmpty()) {
                // Find a featured achievement (the first unlocked one)
                val featuredAchievement = achievements.find { it.isUnlocked }
                
                // When no achievement is unlocked, no showcase item is added.
                if (featuredAchievement != null) {
                    // Featured achievement
                    item {
                        AchievementShowcase(
                            columnScope = columnScope,
                            achievement = featuredAchievement,
                            onViewDetails = showDetails,
                            onShare = showShare,
                            onUpdateProgress = showDelete
                        )
                    }
                }
                
                // All achievements
                val remainingAchievements = achievements.filter { it.id != featuredAchievement?.id }
                
                // Filtering is by id, so every achievement sharing the featured one's id is left
                // out, not just the showcased one. For example, ids [a, b, a] with the first a
                // unlocked leave only b in this list. The showDelete flag is passed here as
                // onUpdateProgress.
                items(
                    items = remainingAchievements
                ) { achievement ->
                    CategoryUiState(
                        achievement = achievement,
                        onViewDetails = showDetails,
                        onShare = showShare,
                        onUpdateProgress = showDelete
                    )
                }
                
                // Footer
                item {
                    AchievementsFooter()
                }
            } else {
                // Empty state
                item {
                    EmptyAchievementsState(
                        onStartQuiz = callback
                    )
                }
            }
        }
    }
}
