/*
 * Plain holder for one event: each field is written by its setter, and the name, image link and id
 * are read back through getters whose names differ from the fields. The date, time, description
 * and flag fields are set here but not read by any method of this class.
 */
package com.telnevan.eventapp.model;

/**
 * An event the user is registered for.
 */
public class Event {
    private String eventName;
    private String eventDescription;
    private String startDate;
    private String endDate;
    private String startTime;
    private String endTime;
    private boolean active;
    private boolean attended;
    private String imageLink;
    private int eventId;

    /**
     * Returns eventName, as set by setEventName.
     */
    public String getName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAttended(boolean attended) {
        this.attended = attended;
    }

    /**
     * Returns imageLink, as set by setImageLink.
     */
    public String getImageUrl() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    /**
     * Returns eventId, as set by setEventId.
     */
    public int getId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }
}
