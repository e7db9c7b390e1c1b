/*
 * Stand-in for the Facebook Audience Network ad SDK, which no registry serves: what the app calls,
 * and no more. It has no ad to serve.
 */
package com.facebook.ads;

/**
 * An ad, as the listener callbacks name it.
 */
public interface Ad {
}
