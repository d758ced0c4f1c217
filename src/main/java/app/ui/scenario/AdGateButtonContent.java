/*
 * Draws the body of the ad-gate button: an 18 dp outlined video icon, an 8 dp gap, then a bold
 * label. The claiming flag fixed at construction picks the label text. The untyped invoke
 * arguments are the row scope, the Composer and the changed-flags int.
 */
package app.ui.scenario;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.OndemandVideoKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

import com.app.dttireland.R;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class AdGateButtonContent
implements Function3 {
    public final boolean claiming;

    public AdGateButtonContent(boolean claiming) {
        this.claiming = claiming;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        int changed = (Integer)object3;
        // When the 0x11 bits of changed equal 16, no input changed and the composer may skip the
        // body, keeping the earlier output.
        if (!(((Composer)object2).shouldExecute((changed & 0x11) != 16, changed & 1))) {
            ((Composer)object2).skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Trace markers wrap the body only while a composition trace is recording; each start must
        // be paired with the end below.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart((int)-2137852140, (int)changed, (int)-1, (String)"com.app.dttireland.ui.scenario.ScenarioAdGateSheet.<anonymous>.<anonymous>.<anonymous> (ScenarioAdGateSheet.kt:129)");
        }
        // The icon has no content description, so only the label text names the action for
        // accessibility.
        IconKt.Icon_ww6aTOc(OndemandVideoKt.getOndemandVideo(Icons.Outlined.INSTANCE), null, (Modifier)SizeKt.size_3ABfNKs(Modifier.Companion, (float)18), 0L, (Composer)object2, (int)432, (int)8);
        SpacerKt.Spacer(SizeKt.width_3ABfNKs(Modifier.Companion, (float)8), (Composer)object2, (int)6);
        // Label switches to the loading text while the ad is being claimed.
        TextKt.Text_Nvy7gAk(com.google.android.gms.measurement.internal.a_2.g((Composer)object2, (int)(this.claiming ? -1481527010 : -1481523798), (int)(this.claiming ? R.string.result_ad_loading : R.string.scenario_ad_gate_watch_ad_cta), (Composer)object2, (int)0), null, 0L, null, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (Composer)object2, (int)0x180000, (int)0, (int)0x3FFBE);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
