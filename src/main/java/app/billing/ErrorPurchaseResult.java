/*
 * A purchase result that carries only an integer response code, with equality and hashing based on
 * that code alone.
 */
package app.billing;

import com.google.android.gms.measurement.internal.a_2;

public final class ErrorPurchaseResult extends ContentLambda {
    public final int responseCode;

    public ErrorPurchaseResult(int i) {
        this.responseCode = i;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ErrorPurchaseResult) && this.responseCode == ((ErrorPurchaseResult) obj).responseCode;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Offsets the code's hash by a fixed constant: code 3 gives 3 - 240132874 = -240132871.
        return Integer.hashCode(this.responseCode) - 240132874;
    }

    @Override // java.lang.Object
    public final String toString() {
        // The code is placed between a fixed prefix and a closing parenthesis.
        return a_2.d(this.responseCode, "Error(sku=unknown, responseCode=", ")");
    }
}
