// Stand-in for Unity Ads (not served here): options of a load; the app passes none.
package com.unity3d.ads;

public class UnityAdsLoadOptions {
}
