// Stand-in for Unity Ads' MetaData (not served here): takes the consent values the app sets; with
// no ad network here, committing them changes nothing.
package com.unity3d.ads.metadata;

import android.content.Context;

public class MetaData {
    public MetaData(Context context) {
    }

    public boolean set(String key, Object value) {
        return true;
    }

    public void commit() {
    }
}
