// Stand-in for the Facebook Audience Network Ad interface.
package com.facebook.ads;

/**
 * Unlike the real interface, this declares no methods, not even destroy.
 */
public interface Ad {
}
