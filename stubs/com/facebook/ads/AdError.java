/*
 * Stand-in for the Facebook Audience Network ad SDK, which no registry serves: what the app calls,
 * and no more.
 */
package com.facebook.ads;

/**
 * Why an ad did not load.
 */
public class AdError {

    /** There was no ad to serve. */
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
