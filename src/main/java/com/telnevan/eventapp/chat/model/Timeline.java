package com.telnevan.eventapp.chat.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Contains the recent state of the timeline for an event
 * 
 * 
 * 
 */
public class Timeline {
	/**
	 * Holder for the events with events id and event collection map.
	 */
	public HashMap eventsById;

	/**
	 * List of event objects
	 */
	public ArrayList events;

	/**
	 * Last event id sent by the backend on timeline reponse
	 */
	public int lastEventId;

	/**
	 * Used in the timeline and post request URLs.
	 */
	public int eventId;

	/**
	 * Current username of the logged in user.
	 */
	public String userName;

	/**
	 * Checking whether a event has occurred from the current user or not
	 * 
	 * @param displayName
	 * @return true if the current event match the current user that is user has
	 *         invoked the api call
	 */
	public boolean isCurrentUser(String displayName) {
		// False when userName is null. The match is exact and case-sensitive.
		if (userName != null && userName.equals(displayName))
			return true;
		else
			return false;
	}

}
