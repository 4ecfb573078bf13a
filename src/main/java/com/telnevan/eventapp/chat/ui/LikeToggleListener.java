package com.telnevan.eventapp.chat.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.telnevan.eventapp.chat.model.LikeStatus;
import com.telnevan.eventapp.chat.model.TimelinePost;

/**
 * Sends a like when the toggle is checked and updates the row at once, without waiting for the
 * server.
 */
class LikeToggleListener implements CompoundButton.OnCheckedChangeListener {

	final TimelineAdapter adapter;
	final TimelinePost post;

	LikeToggleListener(TimelineAdapter adapter, TimelinePost post) {
		this.adapter = adapter;
		this.post = post;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking does nothing, since the row disables the toggle after a like.
		if (isChecked) {
			/*
			 * The current user has indicated that he has liked the post hence
			 * send the like status after marking the current user like.
			 */
			adapter.likeListener.onLikeRequested(post.getId());
			// The like request goes out before the model and view change.
			ViewHolder holder = (ViewHolder) buttonView.getTag();

			/**
			 * Update the model as well so that the like is kept when the list
			 * is rendered again.
			 */
			post.setStatus(LikeStatus.LIKE);
			String likeMessage = "Liked by You";
			/**
			 * show who else have liked the post
			 */
			int remaining = post.getLikedBy().size();
			int dislikedRemaining = post.getDislikedBy().size();
			
			if (remaining > 0) {
				likeMessage = likeMessage + " & ";
				if (remaining == 1)
					likeMessage = likeMessage + remaining + " other";
				else
					likeMessage = likeMessage + remaining + " others";
			}

			if (dislikedRemaining > 0) {
				likeMessage = likeMessage + " and disliked by "
						+ dislikedRemaining;
			}

			/**
			 * initialize the view by updating the viewholder with the
			 * corresponding message from the model.
			 */
			holder.statusText.setText(likeMessage);
			holder.statusText.setVisibility(View.VISIBLE);
			// The button is already checked, so setChecked does not fire this listener again.
			holder.likeToggle.setChecked(true);
			holder.likeToggle.setEnabled(false);
		}
	}

}
