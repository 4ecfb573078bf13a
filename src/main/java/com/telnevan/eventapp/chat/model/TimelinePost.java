package com.telnevan.eventapp.chat.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimelinePost {
	private int id;

	private String displayName;

	private String text;

	private Date createdOn;

	/**
	 * Display names are appended by the parser with no duplicate check. The list is never null.
	 */
	private List likedBy = new ArrayList();

	private List dislikedBy = new ArrayList();

	/**
	 * Stays UNKOWN until a like event from the current user arrives or the user taps like.
	 */
	private LikeStatus status = LikeStatus.UNKOWN;
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setStatus(LikeStatus status) {
		this.status = status;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setCreatedOn(Date date) {
		this.createdOn = date;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return this.text;
	}

	public Date getCreatedOn() {
		return createdOn;
	}

	/**
	 * @return the status
	 */
	public LikeStatus getStatus() {
		return status;
	}
	/**
	 * Return all the people who have liked the post 
	 * @return
	 */
	public List getLikedBy() {
		// Returns the live list, so adding to it changes the post.
		return likedBy;
	}
	/**
	 * Return all the people who have disliked the post 
	 * @return
	 */
	public List getDislikedBy() {
		return dislikedBy;
	}
}
