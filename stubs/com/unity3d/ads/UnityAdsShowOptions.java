// Stand-in for Unity Ads (not served here): options of a show; the app passes none.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
