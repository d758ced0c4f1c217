/*
 * A Runnable that holds a database, a SqlQuery and a QueryInterceptorProgram. Code 0 passes all
 * three to QueryInterceptorDatabase.J, and any other code passes them to
 * QueryInterceptorDatabase.K. Nothing happens until run is called, so the query and program are
 * used in whatever state they are in at that moment.
 */
package androidx.room;

import app.db.SqlQuery;

public final class f_2 implements Runnable {

    public final QueryInterceptorDatabase b;
    public final SqlQuery c;
    public final QueryInterceptorProgram d;
    public final int a;

    public f_2(QueryInterceptorDatabase database, SqlQuery sqlQuery, QueryInterceptorProgram program, int i) {
        this.a = i;
        this.b = database;
        this.c = sqlQuery;
        this.d = program;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                SqlQuery query = this.c;
                QueryInterceptorProgram queryParams = this.d;
                QueryInterceptorDatabase.J(this.b, query, queryParams);
                return;
            default:
                SqlQuery query2 = this.c;
                QueryInterceptorProgram queryParams2 = this.d;
                QueryInterceptorDatabase.K(this.b, query2, queryParams2);
                return;
        }
    }
}
