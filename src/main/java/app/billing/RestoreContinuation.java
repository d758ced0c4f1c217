/*
 * Holds a flag, a sku, the result and the state of a suspended EntitlementManager.persistLocally
 * call.
 */
package app.billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RestoreContinuation extends ContinuationImpl {
    public boolean flag;
    public final EntitlementManager owner;
    public Object result;
    public String sku;
    public int state;

    public RestoreContinuation(EntitlementManager entitlementManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = entitlementManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // After setting the sign bit of state, re-enters persistLocally with null, this object and
        // false as its arguments.
        return this.owner.persistLocally(null, this, false);
    }
}
