/*
 * Stand-in for Google Play services' GoogleApiClient, a device service that no registry serves as
 * a jar: what the app calls, and no more. There is no service to connect to.
 */
package com.google.android.gms.common.api;

import android.content.Context;

/**
 * A client of Google Play services.
 */
public class GoogleApiClient {

    /**
     * Does nothing here; the real client connects to Play services asynchronously.
     */
    public void connect() {
    }

    public void disconnect() {
    }

    /**
     * Builds a client for the APIs added to it.
     */
    public static class Builder {

        public Builder(Context context) {
        }

        public Builder addApi(String api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
