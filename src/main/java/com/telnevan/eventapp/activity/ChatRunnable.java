package com.telnevan.eventapp.activity;

/**
 * Start the chat network communication.
 */
class ChatRunnable implements Runnable {
    final ChatActivity activity;

    ChatRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * When there is no connection, messages are never requested; the no-network dialog is shown
     * instead.
     */
    @Override
    public void run() {
        // Check network connection and load the chat messages.
        boolean isConnected = activity.connectivityChecker.isConnected();
        if (isConnected) {
            activity.chatPresenter.fetchTimeline();
        } else {
            activity.showNoNetworkDialog();
        }
    }
}
