/*
 * Caches one row's looked-up views so recycled rows skip findViewById.
 */
package com.telnevan.eventapp.chat.ui;

import android.widget.TextView;
import android.widget.ToggleButton;

class ViewHolder {
	TextView memberName;
	TextView messageText;
	TextView statusText;
	TextView postTime;
	ToggleButton likeToggle;
}
