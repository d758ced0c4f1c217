/*
 * A Runnable that calls one of six static QueryInterceptorDatabase methods on the captured
 * database, chosen by code a: 0 calls A, 1 calls I, 2 calls D, 3 calls B, 4 calls E, and any other
 * value calls G. It returns nothing and keeps no state beyond its two fields.
 */
package androidx.room;

public final class c_2 implements Runnable {

    public final QueryInterceptorDatabase b;
    public final int a;

    public c_2(QueryInterceptorDatabase database, int i) {
        this.a = i;
        this.b = database;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                QueryInterceptorDatabase.A(this.b);
                return;
            case 1:
                QueryInterceptorDatabase.I(this.b);
                return;
            case 2:
                QueryInterceptorDatabase.D(this.b);
                return;
            case 3:
                QueryInterceptorDatabase.B(this.b);
                return;
            case 4:
                QueryInterceptorDatabase.E(this.b);
                return;
            default:
                QueryInterceptorDatabase.G(this.b);
                return;
        }
    }
}
