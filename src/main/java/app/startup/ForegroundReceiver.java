/*
 * A one-shot broadcast receiver. On a broadcast, it stops every registered FirebaseQuizRepository
 * while holding the shared repository lock, then unregisters itself from the context it was built
 * with.
 */
package app.startup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.collection.ValuesView;

import java.util.concurrent.atomic.AtomicReference;

public final class ForegroundReceiver extends BroadcastReceiver {

    public static final AtomicReference<ForegroundReceiver> receiverRef = new AtomicReference<>();

    public final Context context;

    public ForegroundReceiver(Context context) {
        this.context = context;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        synchronized (FirebaseQuizRepository.lock) {
            // Stopping happens under the same lock that AppBackgroundListener holds while it walks
            // the repositories.
            for (FirebaseQuizRepository firebaseQuizRepository : (Iterable<FirebaseQuizRepository>) (ValuesView) FirebaseQuizRepository.instances.values()) {
                firebaseQuizRepository.stop();
            }
        }
        // Must be the context the receiver was registered on; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        this.context.unregisterReceiver(this);
    }
}
