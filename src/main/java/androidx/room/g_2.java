/*
 * A Runnable bound to one QueryInterceptorStatement that calls one of five static
 * QueryInterceptorStatement methods on it, chosen by code a: 0 calls A, 1 calls C, 2 calls o, 3
 * calls B, and any other value calls D.
 */
package androidx.room;

public final class g_2 implements Runnable {

    public final QueryInterceptorStatement b;
    public final int a;

    public g_2(QueryInterceptorStatement statement, int i) {
        this.a = i;
        this.b = statement;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                QueryInterceptorStatement.A(this.b);
                return;
            case 1:
                QueryInterceptorStatement.C(this.b);
                return;
            case 2:
                QueryInterceptorStatement.o(this.b);
                return;
            case 3:
                QueryInterceptorStatement.B(this.b);
                return;
            default:
                QueryInterceptorStatement.D(this.b);
                return;
        }
    }
}
