/*
 * A stateless purchase result, exposed as one shared INSTANCE.
 */
package app.billing;

public final class IdlePurchaseResult extends ContentLambda {
    public static final IdlePurchaseResult INSTANCE = new IdlePurchaseResult();
}
