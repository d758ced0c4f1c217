/*
 * A Runnable that carries a database and a SQL string. Code 0 passes both to
 * QueryInterceptorDatabase.H, and any other code passes them to QueryInterceptorDatabase.o.
 */
package androidx.room;

public final class d_2 implements Runnable {

    public final QueryInterceptorDatabase b;
    public final String c;
    public final int a;

    public d_2(QueryInterceptorDatabase database, String sql, int i) {
        this.a = i;
        this.b = database;
        this.c = sql;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                QueryInterceptorDatabase.H(this.b, this.c);
                return;
            default:
                QueryInterceptorDatabase.o(this.b, this.c);
                return;
        }
    }
}
