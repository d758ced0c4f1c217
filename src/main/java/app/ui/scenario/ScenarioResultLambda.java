package app.ui.scenario;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.app.dttireland.data.model.DifficultyConfig;
import com.app.dttireland.data.model.MasteryLevel;
import com.app.dttireland.data.model.ScenarioDefinition;
import com.app.dttireland.data.model.ScenarioOutcome;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Restart lambda that reruns ScenarioPlayScreenKt.RecapCard with the twelve arguments saved from
 * its first call. The composer passes itself as the first argument when the card's scope must
 * recompose; the second argument is an int that is unboxed and ignored.
 */
public final class ScenarioResultLambda implements Function2 {
    public final ScenarioOutcome outcome;
    public final int attempt;
    public final ScenarioDefinition definition;
    public final MasteryLevel level;
    public final int score;
    public final Function0 onPlayAgain;
    public final Function0 onNextDifficulty;
    public final Function0 onBackToTrack;
    public final Function0 onShare;
    public final Modifier modifier;
    public final boolean isLoggedIn;
    public final DifficultyConfig config;
    public final int changedFlags;
    /**
     * RecapCard has more parameters than one changed-flags int can describe, so its flags are
     * split across two ints.
     */
    public final int changedFlags2;

    public ScenarioResultLambda(
            ScenarioOutcome outcome,
            int attempt,
            ScenarioDefinition definition,
            MasteryLevel level,
            int score,
            Function0 onPlayAgain,
            Function0 onNextDifficulty,
            Function0 onBackToTrack,
            Function0 onShare,
            Modifier modifier,
            boolean isLoggedIn,
            DifficultyConfig config,
            int changed,
            int changed1
    ) {
        this.outcome = outcome;
        this.attempt = attempt;
        this.definition = definition;
        this.level = level;
        this.score = score;
        this.onPlayAgain = onPlayAgain;
        this.onNextDifficulty = onNextDifficulty;
        this.onBackToTrack = onBackToTrack;
        this.onShare = onShare;
        this.modifier = modifier;
        this.isLoggedIn = isLoggedIn;
        this.config = config;
        // The constructor's changed and changed1 become changedFlags and changedFlags2, in that
        // order.
        this.changedFlags = changed;
        this.changedFlags2 = changed1;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).intValue();
        // Only the first flag word gets bit 0, the force flag. The second word goes through
        // updateChangedFlags without it.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // The two flag words are passed last, first word then second, in the order they were
        // captured.
        ScenarioPlayScreenKt.RecapCard(
                this.outcome,
                this.attempt,
                this.definition,
                this.level,
                this.score,
                this.onPlayAgain,
                this.onNextDifficulty,
                this.onBackToTrack,
                this.onShare,
                this.modifier,
                this.isLoggedIn,
                this.config,
                composer,
                updatedFlags,
                updatedFlags2);
        return Unit.INSTANCE;
    }

}
