/*
 * Holder for one agenda session that can also cross screens as a Parcel. writeToParcel and the
 * private Parcel constructor must agree on one field order, since a parcel carries no names. Only
 * the ids, display order, name, description, location, image URL and the two attendance flags make
 * the trip. A copy read back has null dates, times and speaker texts, active false, disc room 0
 * and feedback null. Its speaker and time-slot lists are empty, since their field initialisers run
 * before the Parcel constructor body. Several getter pairs read one field, for example getId and
 * getAgendaId, or getTimings and getTimeSlots.
 */
package com.telnevan.eventapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One session (agenda item) of an event, as read from the agenda list. It travels between screens
 * as the "key_agenda" extra, so it is Parcelable; the parcel keeps the plain values, not the
 * speaker, time slot and feedback lists.
 */
public class Session implements Parcelable {

    /**
     * Android's Parcelable contract looks for this public static CREATOR to rebuild sessions;
     * createFromParcel hands the parcel to the private constructor.
     */
    public static final Parcelable.Creator<Session> CREATOR = new Parcelable.Creator<Session>() {
        @Override
        public Session createFromParcel(Parcel in) {
            return new Session(in);
        }

        @Override
        public Session[] newArray(int size) {
            return new Session[size];
        }
    };

    private String agendaName;
    private String agendaDescription;
    private String startDate;
    private String endDate;
    private String startTime;
    private String endTime;
    private boolean active;
    private int eventId;
    private String imageUrl;
    private int agendaId;
    private int discRoomId;
    private String location;
    private boolean attended;
    private boolean attending;
    private String speakerName;
    private String speakerDesignation;
    private String speakerEmailId;
    private String speakerEmployeeCode;
    private String speakerMobile;
    /**
     * The API's DisplayOrder, which orders the agenda.
     */
    private int displayOrder;
    /**
     * Initialised at the field so that both constructors, the Parcel one included, give empty
     * lists rather than null.
     */
    private List<Speaker> speakerList = new ArrayList<Speaker>();
    private List<TimeSlot> timings = new ArrayList<TimeSlot>();
    /**
     * Null until setFeedback is called; it is not written to the parcel.
     */
    private Feedback feedback;

    public Session() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: three ints (agendaId, eventId,
     * displayOrder), then four strings, then two flags. Adding, removing or swapping a value on
     * one side without the other makes every later value land in the wrong field.
     */
    private Session(Parcel in) {
        agendaId = in.readInt();
        eventId = in.readInt();
        displayOrder = in.readInt();
        agendaName = in.readString();
        agendaDescription = in.readString();
        location = in.readString();
        imageUrl = in.readString();
        // Flags travel as ints, 1 for true and 0 for false; any other value reads as false.
        attended = in.readInt() == 1;
        attending = in.readInt() == 1;
    }

    /**
     * Must stay in step with the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(agendaId);
        dest.writeInt(eventId);
        dest.writeInt(displayOrder);
        dest.writeString(agendaName);
        dest.writeString(agendaDescription);
        dest.writeString(location);
        dest.writeString(imageUrl);
        dest.writeInt(attended ? 1 : 0);
        dest.writeInt(attending ? 1 : 0);
    }

    /**
     * 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same value as getAgendaId.
     */
    public int getId() {
        return agendaId;
    }

    public int getAgendaId() {
        return agendaId;
    }

    public void setAgendaId(int agendaId) {
        this.agendaId = agendaId;
    }

    /**
     * Same value as getTitle; both return agendaName.
     */
    public String getName() {
        return agendaName;
    }

    public String getTitle() {
        return agendaName;
    }

    public void setAgendaName(String agendaName) {
        this.agendaName = agendaName;
    }

    /**
     * Returns agendaDescription.
     */
    public String getDetails() {
        return agendaDescription;
    }

    public void setAgendaDescription(String agendaDescription) {
        this.agendaDescription = agendaDescription;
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

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    /**
     * Returns imageUrl, as set by setImageUrl.
     */
    public String getBannerUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDiscRoomId(int discRoomId) {
        this.discRoomId = discRoomId;
    }

    /**
     * Returns location, as set by setLocation.
     */
    public String getVenue() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean isAttended() {
        return attended;
    }

    public void setAttended(boolean attended) {
        this.attended = attended;
    }

    public boolean isAttending() {
        return attending;
    }

    public void setAttending(boolean attending) {
        this.attending = attending;
    }

    public void setSpeakerName(String speakerName) {
        this.speakerName = speakerName;
    }

    public void setSpeakerDesignation(String speakerDesignation) {
        this.speakerDesignation = speakerDesignation;
    }

    public void setSpeakerEmailId(String speakerEmailId) {
        this.speakerEmailId = speakerEmailId;
    }

    public void setSpeakerEmployeeCode(String speakerEmployeeCode) {
        this.speakerEmployeeCode = speakerEmployeeCode;
    }

    public void setSpeakerMobile(String speakerMobile) {
        this.speakerMobile = speakerMobile;
    }

    /**
     * Returns displayOrder, the value the agenda is ordered by.
     */
    public int getRank() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    /**
     * Returns the list held by this session, so adding to or changing it through the result
     * changes the session; getSpeakers returns the same list.
     */
    public List<Speaker> getSpeakerList() {
        return speakerList;
    }

    public List<Speaker> getSpeakers() {
        return speakerList;
    }

    /**
     * Like getTimeSlots, hands out the session's own list, so marking a slot selected through it
     * changes this session.
     */
    public List<TimeSlot> getTimings() {
        return timings;
    }

    public List<TimeSlot> getTimeSlots() {
        return timings;
    }

    public Feedback getFeedback() {
        return feedback;
    }

    public void setFeedback(Feedback feedback) {
        this.feedback = feedback;
    }
}
