/*
 * Kotlin coroutine continuation for a suspended LocaleSource.getLanguage call.
 */
package app.data.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LanguageContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final LocaleSource source;

    public LanguageContinuation(LocaleSource localeSource, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.source = localeSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // Stores obj, ORs Integer.MIN_VALUE into label, and re-enters getLanguage on the same
        // source with this continuation.
        return source.getLanguage(this);
    }
}
