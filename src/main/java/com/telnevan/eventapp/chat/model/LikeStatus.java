/*
 * The current user's like state for a post, which the timeline adapter reads.
 */
package com.telnevan.eventapp.chat.model;

public enum LikeStatus {

	UNKOWN, LIKE, DISLIKE, IN_PROGRESS

}
