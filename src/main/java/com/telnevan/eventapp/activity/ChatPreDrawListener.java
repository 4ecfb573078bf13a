/*
 * Runs the chat intro animation once, just before the root layout first draws. It removes itself
 * first so that later frames do not replay the animation.
 */
package com.telnevan.eventapp.activity;

import android.view.ViewTreeObserver;

/**
 * Starts animation.
 */
class ChatPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ChatActivity activity;

    ChatPreDrawListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        activity.rootLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        activity.playIntroAnimation();
        return true;
    }
}
