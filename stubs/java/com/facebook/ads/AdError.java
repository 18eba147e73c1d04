// Stand-in for the Facebook Audience Network AdError.
package com.facebook.ads;

/**
 * Unlike the real AdError, this carries no code or message.
 */
public class AdError {
}
