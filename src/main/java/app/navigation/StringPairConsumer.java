/*
 * Adapts a two-argument function into a language-change analytics call, taking the previous and
 * new language strings in that order.
 */
package app.navigation;

import analytics.AnalyticsTracker;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Forwards the two strings to AnalyticsTracker.logLanguageChanged.
 */
public final class StringPairConsumer implements Function2 {
    public final int mode;
    public final AnalyticsTracker eventLogger;

    public StringPairConsumer(AnalyticsTracker eventLogger, int mode) {
        this.mode = mode;
        this.eventLogger = eventLogger;
    }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        switch (this.mode) {
            case 0: {
                String oldLang = (String) arg0;
                String newLang = (String) arg1;
                // getClass on each argument throws NullPointerException for null, so nothing is
                // logged unless both strings are present.
                oldLang.getClass();
                newLang.getClass();
                eventLogger.logLanguageChanged(oldLang, newLang);
                return Unit.INSTANCE;
            }
            default: {
                // Behaves exactly as mode 0.
                String oldLang = (String) arg0;
                String newLang = (String) arg1;
                oldLang.getClass();
                newLang.getClass();
                eventLogger.logLanguageChanged(oldLang, newLang);
                return Unit.INSTANCE;
            }
        }
    }
}
