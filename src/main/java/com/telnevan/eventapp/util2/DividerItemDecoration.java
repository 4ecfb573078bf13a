package com.telnevan.eventapp.util2;

import android.content.Context;

/**
 * The theme's list divider between the rows of a vertical RecyclerView.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
