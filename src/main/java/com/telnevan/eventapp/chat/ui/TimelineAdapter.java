/*
 * Renders TimelinePost items into reused row views, showing name, text, time and a like summary
 * chosen by the post's LikeStatus. Each row's views are cached in a ViewHolder stored as both the
 * row tag and the toggle tag. Each bind attaches a fresh LikeToggleListener, so toggling reports
 * the post id to likeListener. setItems only swaps the list reference, and the adapter does not
 * notify the list by itself.
 */
package com.telnevan.eventapp.chat.ui;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.telnevan.eventapp.R;
import com.telnevan.eventapp.chat.model.LikeStatus;
import com.telnevan.eventapp.chat.model.TimelinePost;

import java.util.Date;
import java.util.List;

public class TimelineAdapter extends BaseAdapter {

	private Context context;

	private List items;

	/**
	 * Package-visible so LikeToggleListener can forward a like through it.
	 */
	LikeActionListener likeListener;

	/**
	 * Adapter to render the content in the list
	 * 
	 * @param context
	 * @param postList
	 * @param likeListener
	 */
	public TimelineAdapter(Context context, List postList,
			LikeActionListener likeListener) {
		this.context = context;
		this.items = postList;
		this.likeListener = likeListener;
	}

	public void setItems(List newItems) {
		this.items = newItems;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be created before the first timeline
		// arrives.
		return items == null ? 0 : items.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return items.indexOf(getItem(position));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ViewHolder holder;
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.detailed_item_layout,
					parent, false);

			holder = new ViewHolder();
			holder.memberName = (TextView) convertView
					.findViewById(R.id.member_name);
			holder.statusText = (TextView) convertView.findViewById(R.id.status);
			holder.messageText = (TextView) convertView
					.findViewById(R.id.msg_text);
			holder.postTime = (TextView) convertView.findViewById(R.id.post_time);
			holder.likeToggle = (ToggleButton) convertView
					.findViewById(R.id.toggle_like);

			// The holder is stored on the toggle too, because the change listener receives only
			// the button and reads the row views from its tag.
			holder.likeToggle.setTag(holder);

			convertView.setTag(holder);
		} else {

			// The listener is cleared before the checked state is set below; otherwise setChecked
			// on a recycled row would fire the previous post's listener and send a like for it.
			holder = (ViewHolder) convertView.getTag();
			// important to remove any previous listeners.
			holder.likeToggle.setOnCheckedChangeListener(null);
		}

		TimelinePost post = (TimelinePost) items.get(position);

		holder.memberName.setText(post.getDisplayName());
		holder.messageText.setText(post.getText());

		Date date = post.getCreatedOn();
		// Shows day, short month, 12-hour time and AM/PM marker in upper case, for example 05 MAR
		// 07:45 PM.
		holder.postTime.setText(DateFormat.format("dd MMM hh:mm a ", date)
				.toString().toUpperCase());
		/**
		 * Treat if the post has been liked by the current user we should not
		 * allow the current user to update
		 */
		if (post.getStatus() == LikeStatus.LIKE) {
			// The count of others subtracts one for the user's own entry in likedBy; with three
			// likers and one disliker the text reads Liked by You & 2 others and disliked by 1.
			String likeMessage = "Liked by You";
			/**
			 * show who else have liked the post
			 */
			int remaining = post.getLikedBy().size() - 1;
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
			 * initialize the view;
			 */
			holder.statusText.setText(likeMessage);
			holder.statusText.setVisibility(View.VISIBLE);
			// Disabling the toggle keeps an already liked post from being liked again; no listener
			// is attached yet, so setChecked sends nothing.
			holder.likeToggle.setEnabled(false);
			holder.likeToggle.setChecked(true);
			holder.likeToggle.setVisibility(View.VISIBLE);

		} else if (post.getStatus() == LikeStatus.DISLIKE) {
			// Disliked posts hide the toggle, so the user cannot switch to a like from this row.
			String likeMessage = "Disliked by You";
			/**
			 * show who else have disliked the post
			 */
			int dislikedRemaining = post.getDislikedBy().size() - 1;

			int likedRemaining = post.getLikedBy().size();

			if (dislikedRemaining > 0) {
				likeMessage = likeMessage + " & ";
				if (dislikedRemaining == 1)
					likeMessage = likeMessage + dislikedRemaining + " other";
				else
					likeMessage = likeMessage + dislikedRemaining + " others";
			}

			if (likedRemaining > 0) {

				likeMessage = likeMessage + " and liked by " + likedRemaining;
			}

			holder.statusText.setText(likeMessage);
			holder.statusText.setVisibility(View.VISIBLE);
			holder.likeToggle.setVisibility(View.GONE);

		} else if (post.getStatus() == LikeStatus.IN_PROGRESS) {
			/**
			 * like operation in progress
			 */

			holder.statusText.setText("Updating... ");
			holder.statusText.setVisibility(View.VISIBLE);
			holder.likeToggle.setVisibility(View.GONE);

		} else {
			/**
			 * The current user have not done any like to the post show it like
			 * he can like the post.
			 */
			String likeCountMessage = "";
			// With no own status only the counts are listed; zero likes and zero dislikes leave
			// the status text empty but visible.
			int likeCount = post.getLikedBy().size();
			int dislikeCount = post.getDislikedBy().size();

			if (likeCount > 0) {
				likeCountMessage = likeCountMessage + " Liked by " + likeCount;

				if (dislikeCount > 0) {
					likeCountMessage = likeCountMessage + " and disliked by "
							+ dislikeCount;
				}
			} else if (dislikeCount > 0) {
				likeCountMessage = likeCountMessage + " Disliked by "
						+ dislikeCount;
			}

			holder.statusText.setText(likeCountMessage);
			holder.statusText.setVisibility(View.VISIBLE);
			holder.likeToggle.setVisibility(View.VISIBLE);
			holder.likeToggle.setEnabled(true);
			// Resetting enabled and checked matters for recycled rows that last showed a liked
			// post.
			holder.likeToggle.setChecked(false);
		}

		holder.likeToggle.refreshDrawableState();
		// A new listener per bind ties the toggle to this row's current post rather than the post
		// the recycled view held before.
		holder.likeToggle.setOnCheckedChangeListener(new LikeToggleListener(
				this, post));

		return convertView;
	}
}
