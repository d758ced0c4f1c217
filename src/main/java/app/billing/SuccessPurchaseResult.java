/*
 * A purchase result that names the purchased sku, with equality and hash based on the sku string.
 */
package app.billing;

import androidx.compose.animation.c_2;

public final class SuccessPurchaseResult extends ContentLambda {
    public final String sku;

    public SuccessPurchaseResult(String str) {
        this.sku = str;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            // sku must be non-null, because both equals and hashCode call methods on it.
            return (obj instanceof SuccessPurchaseResult) && this.sku.equals(((SuccessPurchaseResult) obj).sku);
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.sku.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        // The sku is placed between a fixed prefix and a closing parenthesis.
        return c_2.r("Success(sku=", this.sku, ")");
    }
}
