/*
 * Stores the activity, product id, result and state of a suspended
 * BillingManager.launchPurchaseFlow call.
 */
package app.billing;

import android.app.Activity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LaunchFlowContinuation extends ContinuationImpl {
    public Activity activity;
    public final BillingManager owner;
    public String productId;
    public Object result;
    public int state;

    public LaunchFlowContinuation(BillingManager billingManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = billingManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // After setting the sign bit of state, re-enters launchPurchaseFlow with null for its
        // first two arguments and this object as the continuation.
        return this.owner.launchPurchaseFlow(null, null, this);
    }
}
