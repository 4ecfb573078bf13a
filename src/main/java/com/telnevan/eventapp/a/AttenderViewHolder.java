/*
 * Holds the name and email text views of an attendee row, looked up once at creation, plus its
 * AttenderAdapter.
 */
package com.telnevan.eventapp.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telnevan.eventapp.R;

class AttenderViewHolder extends RecyclerView.ViewHolder {
    final AttenderAdapter adapter;
    public TextView nameView;
    public TextView emailView;

    public AttenderViewHolder(AttenderAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        nameView = (TextView) itemView.findViewById(R.id.txt_user_name);
        emailView = (TextView) itemView.findViewById(R.id.txt_user_email_id);
    }
}
