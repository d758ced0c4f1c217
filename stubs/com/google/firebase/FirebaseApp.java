/*
 * Stand-in for Firebase core (not served here): one FirebaseApp per running Application.
 * The Auth and Firestore stand-ins keep their state per FirebaseApp, so a new Application (each
 * Robolectric test makes one) starts with no users and the seed documents. The Application is
 * found the same way everywhere (ActivityThread.currentApplication()) and held only weakly.
 */
package com.google.firebase;

import java.util.Map;
import java.util.WeakHashMap;

public class FirebaseApp {
    private static final Map<Object, FirebaseApp> APPS = new WeakHashMap<>();

    private FirebaseApp() {
    }

    /** The FirebaseApp of the current Application (one shared app when there is none). */
    public static synchronized FirebaseApp getInstance() {
        Object application = currentApplication();
        FirebaseApp app = APPS.get(application);
        if (app == null) {
            app = new FirebaseApp();
            APPS.put(application, app);
        }
        return app;
    }

    private static Object currentApplication() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
