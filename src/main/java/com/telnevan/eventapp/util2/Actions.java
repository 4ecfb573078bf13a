package com.telnevan.eventapp.util2;

/**
 * Local broadcast actions.
 */
public final class Actions {

    /**
     * Sent on logout; every open screen built on BaseActivity closes.
     */
    public static final String logoutAction = "com.telnevan.eventapp.action.LOGOUT";

    private Actions() {
    }
}
