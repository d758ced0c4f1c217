/*
 * Holds the suspended locals of BillingManager.handlePurchase (an iterator, the current Purchase,
 * a token and an index) plus the result and state.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PurchaseListContinuation extends ContinuationImpl {
    public Iterator iterator;
    public Purchase purchase;
    public final BillingManager owner;
    public Object result;
    public int state;
    public String token;
    public int index;

    public PurchaseListContinuation(BillingManager billingManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = billingManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // After setting the sign bit of state, re-enters handlePurchase with null as its first
        // argument and this object as the continuation.
        return this.owner.handlePurchase(null, this);
    }
}
