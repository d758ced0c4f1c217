/*
 * Stores a flag, the result and the state of the suspended static
 * BillingManager.connectAndRestore, and calls it again with the owner when resumed.
 */
package app.billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PurchaseFlowContinuation extends ContinuationImpl {
    public boolean flag;
    public final BillingManager owner;
    public Object result;
    public int state;

    public PurchaseFlowContinuation(BillingManager billingManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = billingManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state and keeps its low bits.
        this.state |= Integer.MIN_VALUE;
        return BillingManager.connectAndRestore(this.owner, this);
    }
}
