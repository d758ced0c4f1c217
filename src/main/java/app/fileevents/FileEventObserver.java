/*
 * Watches one path for files moved into it and forwards each event's file name to every registered
 * UnaryFunction listener.
 */
package app.fileevents;

import android.os.FileObserver;

import app.functions.UnaryFunction;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FileEventObserver extends FileObserver {
    public final CopyOnWriteArrayList listeners;
    public static final Object LOCK = new Object();
    public static final LinkedHashMap watchers = new LinkedHashMap();

    public FileEventObserver(String str) {
        // 128 is FileObserver.MOVED_TO
        super(str, 128);
        this.listeners = new CopyOnWriteArrayList();
    }

    @Override // android.os.FileObserver
    public final void onEvent(int i, String str) {
        // Iterates a snapshot of the copy-on-write list, so listeners added or removed during
        // dispatch do not affect this event. The event mask i is not passed on.
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((UnaryFunction) it.next()).invoke(str);
        }
    }
}
