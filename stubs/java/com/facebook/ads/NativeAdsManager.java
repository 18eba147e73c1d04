// Stand-in for the Facebook Audience Network NativeAdsManager (only used as a field type).
package com.facebook.ads;

public class NativeAdsManager {
}
