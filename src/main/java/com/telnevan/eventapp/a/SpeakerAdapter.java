/*
 * ListView adapter that shows each Speaker's photo, name, designation and email, loading the photo
 * with the given Volley ImageLoader. Rows are recycled, but with no view holder every child view
 * is looked up again on each getView call.
 */
package com.telnevan.eventapp.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.telnevan.eventapp.R;
import com.telnevan.eventapp.model.Speaker;

import java.util.List;

public class SpeakerAdapter extends BaseAdapter {

    List speakers;
    Context context;
    ImageLoader imageLoader;
    /**
     * These fields hold the views of whichever row was bound last; each getView call reassigns
     * them.
     */
    NetworkImageView photoView;
    TextView emailView;
    TextView designationView;
    TextView nameView;

    public SpeakerAdapter(List speakers, Context context, ImageLoader imageLoader) {
        this.speakers = speakers;
        this.context = context;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return speakers.size();
    }

    @Override
    public Object getItem(int position) {
        return speakers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Elements must be Speaker objects; the cast is unchecked.
        Speaker speaker = (Speaker) speakers.get(position);

        String name = speaker.getName();
        String designation = speaker.getDesignation();
        String email = speaker.getEmail();


        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.speaker_listitem, parent, false);

        }

        photoView = (NetworkImageView) convertView.findViewById(R.id.photo);
        // The placeholder is set before the URL so NetworkImageView has an image to show while the
        // photo loads.
        photoView.setDefaultImageResId(R.drawable.ic_person_outline_grey600_48dp);
        // Called on every bind, so a recycled row switches to this speaker's URL.
        photoView.setImageUrl(speaker.getImageUrl(), imageLoader);

        nameView = (TextView) convertView.findViewById(R.id.nametext);
        nameView.setText(name);

        designationView = (TextView) convertView.findViewById(R.id.designationtext);
        designationView.setText(designation);

        emailView = (TextView) convertView.findViewById(R.id.emailtext);
        emailView.setText(email);

        return convertView;
    }
}
