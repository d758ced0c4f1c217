/*
 * Holds the suspended locals of BillingManager.restorePurchases (an iterator, a purchase list and
 * a label) and re-enters that method with itself when resumed.
 */
package app.billing;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AcknowledgeContinuation extends ContinuationImpl {
    public Iterator iterator;
    public int label;
    public ArrayList purchases;
    public final BillingManager owner;
    public Object result;
    public int state;

    public AcknowledgeContinuation(BillingManager billingManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = billingManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state and keeps its low bits, then re-enters restorePurchases with
        // the stored result.
        this.state |= Integer.MIN_VALUE;
        return this.owner.restorePurchases(this);
    }
}
