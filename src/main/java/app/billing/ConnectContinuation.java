/*
 * Stores the suspension state of BillingManager.queryProductDetails and resumes it by calling that
 * method again with this object.
 */
package app.billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectContinuation extends ContinuationImpl {
    public final BillingManager owner;
    public Object result;
    public int state;

    public ConnectContinuation(BillingManager billingManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = billingManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state and leaves the lower bits unchanged before re-entering.
        this.state |= Integer.MIN_VALUE;
        return this.owner.queryProductDetails(this);
    }
}
