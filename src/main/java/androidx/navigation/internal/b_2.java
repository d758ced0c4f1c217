/*
 * A lifecycle observer whose code a picks what happens to the target object b on each event. Code
 * 0 hands the owner and the event to NavControllerImpl.c. Codes 1, 3 and 4 refresh a progress,
 * achievements or exam view model on ON_RESUME. Code 2 switches a Restarter's canRestore flag on
 * ON_START and ON_STOP. Any other code rechecks the notification permission on ON_RESUME.
 */
package androidx.navigation.internal;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.savedstate.Restarter;

import com.app.dttireland.ui.achievements.AchievementsViewModel;
import com.app.dttireland.ui.exam.ExamViewModel;
import com.app.dttireland.ui.notifications.NotificationSettingsViewModel;
import com.app.dttireland.ui.progress.ProgressViewModel;

public final class b_2 implements LifecycleEventObserver {

    /**
     * The code also fixes the type that b must have, because every event casts b to that type; a
     * mismatched pair fails with ClassCastException on the first event.
     */
    public final int a;
    public final Object b;

    public b_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (this.a) {
            case 0:
                NavControllerImpl.c((NavControllerImpl) this.b, lifecycleOwner, event);
                return;
            case 1:
                ProgressViewModel this$0 = (ProgressViewModel) this.b;
                // These getClass calls throw NullPointerException for a null owner or event before
                // the event is compared.
                lifecycleOwner.getClass();
                event.getClass();
                if (event == Lifecycle.Event.ON_RESUME) {
                    this$0.refresh();
                }
                return;
            case 2:
                Restarter owner = (Restarter) this.b;
                lifecycleOwner.getClass();
                event.getClass();
                // canRestore is true only between ON_START and ON_STOP; other events, such as
                // ON_RESUME, leave it unchanged.
                if (event == Lifecycle.Event.ON_START) {
                    owner.canRestore = true;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    owner.canRestore = false;
                }
                return;
            case 3:
                AchievementsViewModel this$03 = (AchievementsViewModel) this.b;
                lifecycleOwner.getClass();
                event.getClass();
                if (event == Lifecycle.Event.ON_RESUME) {
                    this$03.refresh();
                }
                return;
            case 4:
                ExamViewModel this$04 = (ExamViewModel) this.b;
                lifecycleOwner.getClass();
                event.getClass();
                if (event == Lifecycle.Event.ON_RESUME) {
                    this$04.refresh();
                }
                return;
            // Code 5 and any other unlisted value land here.
            default:
                NotificationSettingsViewModel this$02 = (NotificationSettingsViewModel) this.b;
                lifecycleOwner.getClass();
                event.getClass();
                if (event == Lifecycle.Event.ON_RESUME) {
                    this$02.refreshSystemPermission();
                }
                return;
        }
    }
}
