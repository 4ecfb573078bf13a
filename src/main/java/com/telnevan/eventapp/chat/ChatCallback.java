/*
 * Callbacks the chat manager uses to report errors, hand over timeline lists and schedule
 * refreshes.
 */
package com.telnevan.eventapp.chat;

import java.util.List;

public interface ChatCallback {

	public void showMessage(String readableError);

	public void showTimeline(List timeline);

	public void onTimelineLoaded();

	public void scheduleRetry(long time);

}
