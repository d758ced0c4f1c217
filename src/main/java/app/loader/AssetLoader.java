/*
 * Holds what is needed to load one named asset: an executor and callback, a key array picked by
 * platform API level, a fallback directory, and mutable buffer and entry fields. dispatch wraps a
 * stage and a result in an AnimationTransitions task and runs it on the executor, so delivery
 * happens on that executor's thread. openAssetStream opens the asset through its file descriptor.
 */
package app.loader;

import android.content.res.AssetManager;
import android.os.Build;

import dispatch.AnimationTransitions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetLoader {

    public final Executor executor;
    public final LoadCallback callback;
    public final String assetName;

    public final byte[] key;

    public byte[] buffer;
    public AssetEntry[] entries;

    public boolean started = false;

    public final File file;

    public AssetLoader(AssetManager assets,
                            Executor executor,
                            LoadCallback callback,
                            String assetName,
                            File fallbackDir
    ) {
        this.executor = executor;
        this.callback = callback;
        this.assetName = assetName;
        this.file      = fallbackDir;

        // Pick the key bytes that match the running platform version; unsupported versions get none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            this.key = SigningKeys.KEY_API_31;
        } else switch (Build.VERSION.SDK_INT) {

            case 26: this.key = SigningKeys.KEY_API_26;
            break;
            case 27: this.key = SigningKeys.KEY_API_27;
            break;
            case 28:
            case 29:
            // API levels 28 through 30 share one key.
            case 30: this.key = SigningKeys.KEY_API_28;
            break;
            // API levels below 26 fall here, which leaves key null.
            default: this.key = null;
        }
    }

    public final void dispatch(int stage, Serializable result) {
        executor.execute(new AnimationTransitions(this, stage, result, 2));
    }

    public final FileInputStream openAssetStream(AssetManager assets,
                                            String assetName)
            throws IOException {
        try {
            return assets.openFd(assetName).createInputStream();
        } catch (FileNotFoundException e) {

            String msg = e.getMessage();
            if (msg != null) {
                msg.contains("compressed");
            }
            // openFd cannot open assets stored compressed, so a compressed asset and a missing one
            // both end here, and the caller gets null instead of an exception.
            return null;
        }
    }
}
