/*
 * Stand-in for Google Play services' app indexing, a device service that no registry serves as a
 * jar: what the app calls, and no more.
 */
package com.google.android.gms.appindexing;

import android.net.Uri;

/**
 * Something the user does in the app, such as viewing a page.
 */
public final class Action {

    public static final String TYPE_VIEW = "http://schema.org/ViewAction";

    private Action() {
    }

    /**
     * The arguments are ignored here; the real Action keeps them.
     */
    public static Action newAction(String type, String name, Uri webUrl, Uri appUri) {
        return new Action();
    }
}
