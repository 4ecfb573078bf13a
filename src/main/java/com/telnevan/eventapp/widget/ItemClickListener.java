package com.telnevan.eventapp.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Receives a tap on a row of a RecyclerView that ItemClickSupport was added to.
 */
public interface ItemClickListener {

    void onItemClick(RecyclerView parent, int position, View view);
}
