package app.ui.scenario;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import com.app.dttireland.data.model.DifficultyConfig;
import com.app.dttireland.data.model.MasteryLevel;

import analytics.AnalyticsTracker;
import analytics.CrashReporter;
import app.ads.rewarded.RewardedAdManager;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import app.navigation.AppNavigationKt;
import app.progress2.ProgressState;
import kotlin.Unit;
import remoteconfig.RemoteConfigRepository;

/**
 * Restart lambda that serves two unrelated composables from one class, and the constructor decides
 * which. The first constructor sets mode 0 and replays ScenarioPlayScreenKt.IntroCard; the second
 * sets mode 1 and replays AppNavigationKt.AppNavigation. Both constructors fill the same untyped
 * Object fields, so what each field holds depends on mode, and invoke casts the fields back to the
 * types its branch expects.
 */
public final class ScenarioScreenLambda implements Function2 {

    /**
     * 0 means the IntroCard constructor and 1 the AppNavigation one; invoke treats any value other
     * than 0 as AppNavigation.
     */
    public final int mode;
    /**
     * These Object slots are shared by both modes. In mode 0 they hold actionLabel, masteryLevel,
     * onAction, onBack, config and the Integer extraArg. In mode 1 they hold the nav controller,
     * progress state, analytics, crash reporter, remote config repository and ad manager.
     */
    public final Object primaryArg;
    public final Object secondaryArg;
    public final Object onPrimary;
    public final Object onSecondary;
    public final Object config;
    public final Object extraArg;
    public final String title;
    public final String subtitle;
    /**
     * Mode 0 stores secondsRemaining here and mode 1 stores the index.
     */
    public final int level;
    public final Modifier modifier;
    public final int changedFlags;

    public ScenarioScreenLambda(
            String title,
            String subtitle,
            String actionLabel,
            int secondsRemaining,
            MasteryLevel masteryLevel,
            Function0 onAction,
            Function0 onBack,
            Modifier modifier,
            DifficultyConfig config,
            Integer extraArg,
            int changed
    ) {
        this.mode = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.primaryArg = actionLabel;
        // The int is passed back as IntroCard's fourth argument. The Integer extraArg is passed
        // last, just before the composer.
        this.level = secondsRemaining;
        this.secondaryArg = masteryLevel;
        this.onPrimary = onAction;
        this.onSecondary = onBack;
        this.modifier = modifier;
        this.config = config;
        this.extraArg = extraArg;
        this.changedFlags = changed;
    }


    public ScenarioScreenLambda(
            NavHostController navController,
            String title,
            ProgressState uiState,
            AnalyticsTracker analytics,
            CrashReporter crashReporter,
            RemoteConfigRepository remoteConfigRepository,
            RewardedAdManager rewardedAdManager,
            String subtitle,
            int index,
            Modifier modifier,
            int changed) {
        this.mode = 1;
        this.primaryArg = navController;
        this.title = title;
        this.secondaryArg = uiState;
        this.onPrimary = analytics;
        this.onSecondary = crashReporter;
        this.config = remoteConfigRepository;
        // In this mode extraArg holds the RewardedAdManager, not an Integer.
        this.extraArg = rewardedAdManager;
        this.subtitle = subtitle;
        this.level = index;
        this.modifier = modifier;
        this.changedFlags = changed;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        // The casts in each branch must match what that mode's constructor stored; a mismatch
        // throws ClassCastException during recomposition.
        switch (this.mode) {
            case 0: {
                String actionLabel = (String) this.primaryArg;
                MasteryLevel masteryLevel = (MasteryLevel) this.secondaryArg;
                Function0 onAction = (Function0) this.onPrimary;
                Function0 onBack = (Function0) this.onSecondary;
                DifficultyConfig config = (DifficultyConfig) this.config;
                Integer remainingSeconds = (Integer) this.extraArg;
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ScenarioPlayScreenKt.IntroCard(this.title, this.subtitle, actionLabel, this.level, masteryLevel, onAction, onBack, this.modifier, config, remainingSeconds, composer, updatedFlags);
                break;
            }
            default: {
                NavHostController navController = (NavHostController) this.primaryArg;
                ProgressState uiState = (ProgressState) this.secondaryArg;
                AnalyticsTracker analytics = (AnalyticsTracker) this.onPrimary;
                CrashReporter crashReporter = (CrashReporter) this.onSecondary;
                RemoteConfigRepository remoteConfigRepository = (RemoteConfigRepository) this.config;
                RewardedAdManager rewardedAdManager = (RewardedAdManager) this.extraArg;
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                // As in mode 0, bit 0 forces this restart to run instead of skip.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AppNavigationKt.AppNavigation(navController, this.title, uiState, analytics, crashReporter, remoteConfigRepository, rewardedAdManager, this.subtitle, this.level, this.modifier, composer, updatedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }


}
