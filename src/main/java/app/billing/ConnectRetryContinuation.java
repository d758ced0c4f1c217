/*
 * Stores the suspension state of the static EntitlementManager.readLocalEntitlement and resumes it
 * by calling it again with the owner and this object.
 */
package app.billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectRetryContinuation extends ContinuationImpl {
    public final EntitlementManager owner;
    public Object result;
    public int state;

    public ConnectRetryContinuation(EntitlementManager entitlementManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = entitlementManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state without changing its lower bits.
        this.state |= Integer.MIN_VALUE;
        return EntitlementManager.readLocalEntitlement(this.owner, this);
    }
}
