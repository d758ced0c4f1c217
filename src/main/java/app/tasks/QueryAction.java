/*
 * Runs read queries on the event store for one context. Kind 0 reports whether any event is stored
 * for it. Any other kind returns the events loaded by CallbackDispatcher's default branch inside a
 * store transaction.
 */
package app.tasks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.persistence.EventStore;
import app.synchronization.CriticalSection;
import app.transport.EventContext;

public final class QueryAction implements CriticalSection {
    public final int kind;
    public final AnimatedStepContent source;
    public final EventContext context;

    public QueryAction(AnimatedStepContent source, EventContext context, int kind) {
        this.kind = kind;
        this.source = source;
        this.context = context;
    }

    @Override
    public final Object execute() {
        boolean found;
        switch (this.kind) {
            case 0:
                EventContext eventContext = this.context;
                EventStore store = (EventStore) this.source.eventStore;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                try {
                    // A context with no stored id has no events, so the query is skipped and the
                    // answer is false.
                    Long contextId = EventStore.getContextId(database, eventContext);
                    if (contextId == null) {
                        found = false;
                    } else {
                        // LIMIT 1 stops at the first match, since only whether a row exists is
                        // used.
                        Cursor cursor = store.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
                        try {
                            found = cursor.moveToNext();
                        } finally {
                            cursor.close();
                        }
                    }
                    // Marking success before the return lets endTransaction in finally commit. If
                    // an exception skips this line, the transaction is rolled back.
                    database.setTransactionSuccessful();
                    return Boolean.valueOf(found);
                } finally {
                    database.endTransaction();
                }
            default:
                EventStore eventStore = (EventStore) this.source.eventStore;
                return (Iterable) eventStore.inTransaction(new CallbackDispatcher(4, eventStore, this.context));
        }
    }
}
