/*
 * Makes the rows of one RecyclerView clickable. On creation it registers for child attach events.
 * Each row attached afterwards gets this object as its click listener. A click is turned into the
 * row's adapter position and passed on to the listener.
 */
package com.telnevan.eventapp.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives a RecyclerView row clicks: each row attached to the list reports its tap, with its
 * adapter position, to the ItemClickListener.
 */
public class ItemClickSupport implements View.OnClickListener,
        RecyclerView.OnChildAttachStateChangeListener {

    private final RecyclerView recyclerView;
    private ItemClickListener listener;

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Rows are wired when they are attached, so rows already on screen before addTo runs get
        // no click listener until they are attached again.
        recyclerView.addOnChildAttachStateChangeListener(this);
    }

    /**
     * Registering in the constructor makes the RecyclerView hold this instance through its
     * listener list, so the caller need not keep the result.
     */
    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        return new ItemClickSupport(recyclerView);
    }

    public ItemClickSupport setOnItemClickListener(ItemClickListener listener) {
        // Returns this for chaining; a null listener makes taps do nothing.
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        int position = recyclerView.getChildAdapterPosition(view);
        // NO_POSITION means the row has no known adapter position at this moment, so the tap is
        // dropped rather than reported with a wrong index.
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onItemClick(recyclerView, position, view);
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Replaces any click listener the adapter had set on the row's root view.
        view.setOnClickListener(this);
    }

    /**
     * Nothing to undo; the detached view keeps this click listener until it is attached again.
     */
    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }
}
