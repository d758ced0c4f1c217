/*
 * Three-argument suspend lambdas in which caseIndex picks the job. invoke casts the arguments,
 * builds a fresh instance that holds them in payload and context, and runs invokeSuspend on it at
 * once. Cases 0 and 3 log or record a Throwable into the UI state of a ProfileViewModel or a
 * BookmarkedViewModel. Case 1 merges entries from payload into a copy of a MutablePreferences, and
 * case 2 builds a ProgressUiState from a UserProgress and a badge list. What payload and context
 * hold depends on caseIndex.
 */
package app.flow;

import androidx.lifecycle.ViewModel;

import com.app.dttireland.data.model.UserProgress;
import com.app.dttireland.ui.bookmarks.BookmarkedViewModel;
import com.app.dttireland.ui.profile.ProfileViewModel;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.bookmarks.BookmarkedUiState;
import app.progress.SnapshotUtils;
import app.progress.screen.ProgressUiState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Three-argument suspend lambdas: profile and bookmark error handlers, copying SharedPreferences
 * entries into preferences, and building the progress state.
 */
public final class ProfileLoadSuspendLambda extends SuspendLambda implements Function3 {
    /**
     * Selects the branch in both invoke and invokeSuspend; invoke copies it into the instance it
     * creates, so both switches pick the same case.
     */
    public final int caseIndex;
    /**
     * Holds the view model for cases 0 and 3, the MutablePreferences for case 1 and the badge list
     * for case 2.
     */
    public Object context;
    /**
     * Holds the Throwable for cases 0 and 3, the source of preference entries for case 1 and the
     * UserProgress for case 2.
     */
    public Object payload;

    /**
     * Fixes the arity at 3 and stores the view model in context; the error-handling cases 0 and 3
     * use this constructor.
     */
    public ProfileLoadSuspendLambda(ViewModel viewModel, Continuation completion, int caseIndex) {
        super(3, completion);
        this.caseIndex = caseIndex;
        this.context = viewModel;
    }

    /**
     * Leaves context and payload null; the caller fills them in, as invoke does for cases 1 and 2.
     */
    public ProfileLoadSuspendLambda(int arity, int caseIndex, Continuation completion) {
        super(arity, completion);
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        switch (caseIndex) {
            case 0:
                FlowCollector errorCollector2 = (FlowCollector) arg0;
                Throwable exception4 = (Throwable) arg1;
                Continuation continuation4 = (Continuation) arg2;
                // Each call builds its own instance, so each call keeps its own Throwable in
                // payload.
                ProfileLoadSuspendLambda exception3 = new ProfileLoadSuspendLambda((ProfileViewModel) context, continuation4, 0);
                exception3.payload = exception4;
                Unit unitValue3 = Unit.INSTANCE;
                // The result of invokeSuspend is dropped and Unit is returned directly.
                exception3.invokeSuspend(unitValue3);
                return unitValue3;
            case 1:
                i1.f_2 flow = (i1.f_2) arg0;
                androidx.datastore.preferences.core.MutablePreferences dataStore = (androidx.datastore.preferences.core.MutablePreferences) arg1;
                Continuation completion = (Continuation) arg2;
                ProfileLoadSuspendLambda prefs = new ProfileLoadSuspendLambda(3, 1, completion);
                prefs.payload = flow;
                prefs.context = dataStore;
                // Unlike the error cases, this case returns the result of invokeSuspend, which is
                // the merged MutablePreferences.
                return prefs.invokeSuspend(Unit.INSTANCE);
            case 2:
                UserProgress progress = (UserProgress) arg0;
                List badges = (List) arg1;
                Continuation continuation2 = (Continuation) arg2;
                ProfileLoadSuspendLambda progress2 = new ProfileLoadSuspendLambda(3, 2, continuation2);
                progress2.payload = progress;
                progress2.context = badges;
                return progress2.invokeSuspend(Unit.INSTANCE);
            default:
                FlowCollector errorCollector = (FlowCollector) arg0;
                Throwable exception = (Throwable) arg1;
                Continuation continuation3 = (Continuation) arg2;
                ProfileLoadSuspendLambda exception2 = new ProfileLoadSuspendLambda((BookmarkedViewModel) context, continuation3, 3);
                exception2.payload = exception;
                Unit unitValue = Unit.INSTANCE;
                exception2.invokeSuspend(unitValue);
                return unitValue;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Used as longestStreak in case 2 when progress is null.
        int fallbackLongestStreak = 0;
        switch (caseIndex) {
            case 0:
                Throwable e = (Throwable) payload;
                // Rethrows if the coroutine resumed with a failure, before any state is touched.
                ResultKt.throwOnFailure(result);
                // The Throwable is passed to Log.e as well as its message, so the stack trace is
                // logged too.
                android.util.Log.e("ProfileViewModel", "loadProfile: observeCurrentUser failed: " + e.getMessage(), e);
                MutableStateFlow mutableState = ((ProfileViewModel) context)._uiState;
                // Retries until compareAndSet succeeds and recomputes the copy from a fresh value
                // each time, so a concurrent update to _uiState between getValue and compareAndSet
                // is not lost.
                while (true) {
                    Object old = mutableState.getValue();
                    ProfileUiState profileUiState = (ProfileUiState) old;
                    ProfileUiState copyState = ProfileUiState.copy(profileUiState, null, null, null, 62);
                    if (mutableState.compareAndSet(old, copyState)) {
                        break;
                    }
                }
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(result);
                i1.f_2 preferences = (i1.f_2) payload;
                androidx.datastore.preferences.core.MutablePreferences dataStore2 = (androidx.datastore.preferences.core.MutablePreferences) context;
                Iterable<androidx.datastore.preferences.core.Preferences.Key> preferenceKeys = (Iterable<androidx.datastore.preferences.core.Preferences.Key>) dataStore2.asMap().keySet();
                // Collects key2.a of each key already in the MutablePreferences; the merge below
                // skips any entry whose key is in this list.
                List<String> keyNames = new ArrayList(q8.s_2.O(preferenceKeys, 10));
                for (androidx.datastore.preferences.core.Preferences.Key key2 : preferenceKeys) {
                    keyNames.add(key2.a);
                }
                Map<String, ?> allDecodedKeys = preferences.a.getAll();
                // getClass throws NullPointerException here if getAll returned null.
                allDecodedKeys.getClass();
                // Keep only the keys selected for copying; a null selection means every key.
                Map<String, Object> filteredRaw = new LinkedHashMap();
                for (Map.Entry<String, ?> entry : allDecodedKeys.entrySet()) {
                    String key3 = entry.getKey();
                    Set keyFilter = preferences.b;
                    if (keyFilter == null || keyFilter.contains(key3)) {
                        filteredRaw.put(entry.getKey(), entry.getValue());
                    }
                }
                int capacity = q8.f0.O(filteredRaw.size());
                Map typedRaw = new LinkedHashMap(capacity);
                for (Map.Entry entry2 : filteredRaw.entrySet()) {
                    Object typedKey = entry2.getKey();
                    Object value = entry2.getValue();
                    // Set values are converted through q8.r_2.L0 before they are copied, and all
                    // other values pass through as they are.
                    if (value instanceof Set) {
                        value = q8.r_2.L0((Iterable) value);
                    }
                    typedRaw.put(typedKey, value);
                }
                // Entries whose key already exists in the preferences are left alone.
                Map extraEntries = new LinkedHashMap();
                for (Map.Entry entry3 : (Set<Map.Entry>) typedRaw.entrySet()) {
                    String it = (String) entry3.getKey();
                    // keyNames is a list, so each lookup scans it; for n copied entries and m
                    // existing keys this takes about n times m comparisons.
                    if (!keyNames.contains(it)) {
                        extraEntries.put(entry3.getKey(), entry3.getValue());
                    }
                }
                Map currentEntries = dataStore2.asMap();
                // The merge writes into a copy built from the current entries, not into context
                // itself.
                androidx.datastore.preferences.core.MutablePreferences descriptor = new androidx.datastore.preferences.core.MutablePreferences(new LinkedHashMap(currentEntries), false);
                for (Map.Entry entry5 : (Set<Map.Entry>) extraEntries.entrySet()) {
                    String key = (String) entry5.getKey();
                    Object value2 = entry5.getValue();
                    // Only Boolean, Float, Integer, Long, String and Set values are written; a
                    // value of any other type, such as a Double, is dropped without an error.
                    if (value2 instanceof Boolean) {
                        descriptor.set(new androidx.datastore.preferences.core.Preferences.Key(key), value2);
                    } else if (value2 instanceof Float) {
                        descriptor.set(new androidx.datastore.preferences.core.Preferences.Key(key), value2);
                    } else if (value2 instanceof Integer) {
                        descriptor.set(new androidx.datastore.preferences.core.Preferences.Key(key), value2);
                    } else if (value2 instanceof Long) {
                        descriptor.set(new androidx.datastore.preferences.core.Preferences.Key(key), value2);
                    } else if (value2 instanceof String) {
                        descriptor.set(new androidx.datastore.preferences.core.Preferences.Key(key), value2);
                    } else if (value2 instanceof Set) {
                        descriptor.set(new androidx.datastore.preferences.core.Preferences.Key(key), (Set) value2);
                    }
                }
                // Returns a further copy of the merged map, created with the flag true where the
                // working copy used false.
                return new androidx.datastore.preferences.core.MutablePreferences(new LinkedHashMap(descriptor.asMap()), true);
            case 2:
                UserProgress progress = (UserProgress) payload;
                List badges = (List) context;
                ResultKt.throwOnFailure(result);
                DateTimeFormatter dateFormatter = SnapshotUtils.DATE_FORMATTER;
                Map dailySnapshots;
                // A null progress and a null snapshot map both fall back to q8.z_2.a before
                // toSnapshotList is called.
                if (progress == null || (dailySnapshots = progress.getDailySnapshots()) == null) {
                    dailySnapshots = q8.z_2.a;
                }
                ArrayList snapshotList = SnapshotUtils.toSnapshotList(dailySnapshots);
                // With progress null both streaks are 0, which gives ProgressUiState(false, 0, 0,
                // snapshots, badges); otherwise values such as dayStreak 4 and longestStreak 9
                // pass straight through.
                int dayStreak = progress != null ? progress.getDayStreak() : 0;
                int longestStreak = progress != null ? progress.getLongestStreak() : fallbackLongestStreak;
                return new ProgressUiState(false, dayStreak, longestStreak, snapshotList, badges);
            default:
                Throwable error = (Throwable) payload;
                ResultKt.throwOnFailure(result);
                MutableStateFlow bookmarkState = ((BookmarkedViewModel) context)._uiState;
                while (true) {
                    Object oldBookmarks = bookmarkState.getValue();
                    BookmarkedUiState bookmarkedUiState = (BookmarkedUiState) oldBookmarks;
                    // The Throwable's message, which may be null, is written into the copied
                    // bookmark state inside the same compareAndSet retry loop.
                    BookmarkedUiState copyBookmarks = BookmarkedUiState.copy(bookmarkedUiState, null, error.getMessage(), 2);
                    if (bookmarkState.compareAndSet(oldBookmarks, copyBookmarks)) {
                        break;
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
