/*
 * Wraps a Firestore listener registration as a no-argument function that, when invoked, removes
 * the listener and returns Unit.
 */
package app.data.repository;

import com.google.firebase.firestore.ListenerRegistration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListenerRemover implements Function0 {
    public final int kind;
    public final ListenerRegistration registration;

    public ListenerRemover(ListenerRegistration listenerRegistration, int i) {
        this.kind = i;
        this.registration = listenerRegistration;
    }

    @Override
    public final Object invoke() {
        // Every branch, default included, calls remove, so the kind value never changes the
        // outcome and any int is accepted.
        switch (kind) {
            case 0:
                registration.remove();
                break;
            case 1:
                registration.remove();
                break;
            case 2:
                registration.remove();
                break;
            case 3:
                registration.remove();
                break;
            default:
                registration.remove();
                break;
        }
        return Unit.INSTANCE;
    }
}
