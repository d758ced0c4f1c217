/*
 * Runs one of four fixed app-level actions, picked by the integer mode given at construction,
 * whenever it is invoked as a no-argument function. invoke switches on that mode, so a given
 * instance always performs the same action. Activity launches return Unit. Modes 1 and 2 return a
 * File that a DataStore can use as its backing file.
 */
package app.navigation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.functions.Function0;

import java.io.File;

import androidx.datastore.DataStoreFile;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * mode 0 opens the app's Play Store page: first tries the market:// URI, then
 * falls back to the https:// URL if no app handles it.
 * Modes 1 and 2 return the Firebase Sessions data store files.
 * Any other mode opens the app's notification settings.
 */
public final class AppActionRunner implements Function0 {
    public final int mode;
    /**
     * Used to start activities, to read the package name, and in modes 1 and 2 to resolve the data
     * store file paths.
     */
    public final Context context;

    public AppActionRunner(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0: {
                Context context = this.context;
                String packageName = context.getPackageName();
                Uri marketUri = Uri.parse("market://details?id=" + packageName);
                Uri fallbackUri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
                Intent marketIntent = new Intent("android.intent.action.VIEW", marketUri);
                marketIntent.addFlags(0x48080000);
                // startActivity throws ActivityNotFoundException when no installed app handles the
                // market scheme. Only in that case is the https page opened instead, and that
                // second intent gets none of the extra flags.
                try {
                    context.startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    Intent webIntent = new Intent("android.intent.action.VIEW", fallbackUri);
                    context.startActivity(webIntent);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // dataStoreFile resolves the name under the app's files directory. checkNotNull
                // throws instead of letting a null file reach the caller.
                File file = DataStoreFile.dataStoreFile(this.context, "firebaseSessions/sessionConfigsDataStore.data");
                Intrinsics.checkNotNull(file);
                return file;
            }
            case 2: {
                File file = DataStoreFile.dataStoreFile(this.context, "firebaseSessions/sessionDataStore.data");
                Intrinsics.checkNotNull(file);
                return file;
            }
            default: {
                Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                Context context = this.context;
                // The package extra tells the system settings screen whose notification settings
                // to show.
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                context.startActivity(intent);
                return Unit.INSTANCE;
            }
        }
    }
}
