/*
 * Plain holder for one registered user, filled through setters and read through getters; some
 * getters go by other names than their fields, so getEmailId reads email and getId reads userId.
 */
package com.telnevan.eventapp.model;

/**
 * A registered user: the signed-in user, or one of an event's attendees.
 */
public class Attendee {
    private String firstName;
    private String lastName;
    private String email;
    private String companyName;
    private String mobileNumber;
    private int userId;
    private int eventId;
    private String imageLink;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Returns the value stored by setEmail.
     */
    public String getEmailId() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    /**
     * Returns userId as set by setUserId, not eventId.
     */
    public int getId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getEventId() {
        return eventId;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }
}
