/*
 * Receives the id of a post the user asked to like.
 */
package com.telnevan.eventapp.chat.ui;

public interface LikeActionListener {

	public void onLikeRequested(int id);

}
