// Stand-in for the Google Mobile Ads AdSize.
package com.google.android.gms.ads;

public enum AdSize {
    SMART_BANNER
}
