package com.telnevan.eventapp.model;

/**
 * One time slot of a session. Its id is the AgendaTimingMappingID that a preference is saved for,
 * and it is selected when it is the user's chosen slot.
 */
public class TimeSlot {
    private String startTime;
    private String endTime;
    private String startDate;
    private String endDate;
    private int timingMappingId;
    private boolean selectedPreference;

    public int getId() {
        return timingMappingId;
    }

    public void setTimingMappingId(int timingMappingId) {
        this.timingMappingId = timingMappingId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * The slot's start date, under which AgendaActivity2 groups the sessions.
     */
    public String getLabel() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public boolean isSelected() {
        return selectedPreference;
    }

    public boolean isHighlighted() {
        return selectedPreference;
    }

    public void setSelected(boolean selected) {
        this.selectedPreference = selected;
    }

    public void setSelectedPreference(boolean selectedPreference) {
        this.selectedPreference = selectedPreference;
    }
}
