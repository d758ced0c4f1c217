/*
 * Receives Firestore query snapshots of scenario masteries and forwards one result into a
 * coroutine channel on every event. Errors are logged and reported through QuizHelpers, then the
 * initial value of masteries is sent; otherwise each document is converted with toScenarioMastery
 * and the list of non-null results is sent.
 */
package app.data.repository;

import android.util.Log;

import app.util.QuizHelpers;

import com.app.dttireland.data.model.ScenarioMastery;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

public final class MasteryListener implements EventListener {
    public final kotlinx.coroutines.channels.u channel;

    public MasteryListener(kotlinx.coroutines.channels.u channel, FirebaseScenarioRepository firebaseScenarioRepository) {
        this.channel = channel;
    }

    @Override
    public final void onEvent(Object obj, FirebaseFirestoreException firebaseFirestoreException) {
        // The cast happens before the error check; a null snapshot casts without error.
        QuerySnapshot snapshot = (QuerySnapshot) obj;
        kotlinx.coroutines.channels.u channel = this.channel;
        // Empty result is sent on error or when there is no snapshot
        Object masteries = q8.y.a;
        if (firebaseFirestoreException != null) {
            String message = firebaseFirestoreException.getMessage();
            Log.e("FirebaseScenarioRepo", "getMasteryStates failed: " + message, firebaseFirestoreException);
            QuizHelpers.logException(firebaseFirestoreException);
            // The send's return value is not checked, and the early return keeps the success path
            // from sending a second time.
            channel.trySend_JP2dKIU(masteries);
            return;
        }
        if (snapshot != null) {
            List<DocumentSnapshot> documents = snapshot.getDocuments();
            // If the snapshot or its document list is null, masteries keeps its initial value and
            // that is what gets sent.
            if (documents != null) {
                ArrayList<ScenarioMastery> list = new ArrayList<>();
                masteries = list;
                for (DocumentSnapshot document : documents) {
                    // Documents that toScenarioMastery turns into null are left out, so the list
                    // can be shorter than the snapshot.
                    ScenarioMastery mastery = FirebaseScenarioRepository.toScenarioMastery(document);
                    if (mastery != null) {
                        list.add(mastery);
                    }
                }
            }
        }
        channel.trySend_JP2dKIU(masteries);
    }
}
