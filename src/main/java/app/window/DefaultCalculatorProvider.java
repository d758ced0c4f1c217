/*
 * Chooses one shared metrics calculator instance at construction, based on the device's Android
 * API level.
 */
package app.window;

import android.os.Build;

import app.metrics.Api34MetricsCalculator;
import app.metrics.LegacyMetricsCalculator;
import app.metrics.MetricsCalculator;
import app.util2.ArraysUtil;

public final class DefaultCalculatorProvider implements WindowCalculatorProvider {
    public final MetricsCalculator calculator;

    public DefaultCalculatorProvider() {
        MetricsCalculator windowCalculator;
        // API 34 and newer get their own calculator implementation
        if (Build.VERSION.SDK_INT >= 34) {
            windowCalculator = Api34MetricsCalculator.instance;
        } else {
            windowCalculator = LegacyMetricsCalculator.instance;
        }
        this.calculator = windowCalculator;

        ArraysUtil.listOf(new Integer[]{1, 2, 4, 8, 16, 32, 64, 128});
    }
}
