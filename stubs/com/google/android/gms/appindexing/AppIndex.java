/*
 * Stand-in for Google Play services' app indexing, a device service that no registry serves as a
 * jar: what the app calls, and no more. Nothing is indexed.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * The app-indexing API.
 */
public final class AppIndex {

    public static final String API = "AppIndex.API";

    private AppIndex() {
    }

    /**
     * Starts and ends the record of what the user views.
     */
    public static final class AppIndexApi {

        private AppIndexApi() {
        }

        /**
         * Both methods do nothing here, unlike Play services, which records the action.
         */
        public static void start(GoogleApiClient client, Action action) {
        }

        public static void end(GoogleApiClient client, Action action) {
        }
    }
}
