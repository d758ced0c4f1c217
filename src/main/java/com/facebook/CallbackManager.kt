package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

interface CallbackManager {
    /**
     * Handles an activity result.
     *
     * @param requestCode The integer request code originally supplied to startActivityForResult(),
     * allowing you to identify who this result came from.
     * @param resultCode The integer result code returned by the child activity through its
     * setResult().
     * @param data An Intent, which can return result data to the caller (various data can be
     * attached to Intent "extras").
     */
    public fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    /**
     * Bundles the three onActivityResult arguments into one value with generated equals and
     * hashCode.
     */
    public data class ActivityResultParameters(
        public val requestCode: Int,
        public val resultCode: Int,
        public val data: Intent?
    )

    public object Factory {
        /**
         * Lets Java callers write CallbackManager.Factory.create() without going through INSTANCE.
         */
        @JvmStatic
        public fun create(): CallbackManager = CallbackManagerImpl()
    }
}
