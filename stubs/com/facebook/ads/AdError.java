// Stand-in for the Audience Network SDK (not served): no ad ever loads.
package com.facebook.ads;

/**
 * Only a message here; the SDK's AdError also carries an error code.
 */
public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
