/*
 * Holder for one speaker, written through setters and read back through getters that go by other
 * names than some fields.
 */
package com.telnevan.eventapp.model;

/**
 * A speaker, from the speaker list or a session's SpeakerList.
 */
public class Speaker {
    private int speakerId;
    private String name;
    private String designation;
    private String mobile;
    private String emailId;
    private String employeeCode;
    private String image;

    public void setSpeakerId(int speakerId) {
        this.speakerId = speakerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Returns emailId, as set by setEmailId.
     */
    public String getEmail() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    /**
     * Same value as getPhotoUrl; both return image, as set by setImage.
     */
    public String getImageUrl() {
        return image;
    }

    public String getPhotoUrl() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
