/*
 * Holder for one resource, read back through getFileName and getUrl.
 */
package com.telnevan.eventapp.model;

/**
 * A downloadable resource: its display name and URL.
 */
public class Resource {
    private String displayName;
    private String url;
    private int sessionId;

    /**
     * Returns displayName, as set by setDisplayName.
     */
    public String getFileName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }
}
