// Stand-in for the Facebook Audience Network banner AdSize.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
