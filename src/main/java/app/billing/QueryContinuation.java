/*
 * Holds a sku, an index, the result and the state of a suspended EntitlementManager.updateTier
 * call.
 */
package app.billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueryContinuation extends ContinuationImpl {
    public final EntitlementManager owner;
    public Object result;
    public String sku;
    public int state;
    public int index;

    public QueryContinuation(EntitlementManager entitlementManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = entitlementManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // After setting the sign bit of state, re-enters updateTier with a null first argument and
        // this object.
        return this.owner.updateTier(null, this);
    }
}
