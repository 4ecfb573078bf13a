/*
 * Turns a tap on a grid tile into navigation, choosing the screen by GridItem id. Ids 1 and 4 both
 * open AgendaActivity2 and differ only in the IS_MY_AGENDA extra; 2 opens speakers, 3 attendees, 6
 * resources, 7 the photo gallery and 9 a web address. Any other id does nothing. Every screen is
 * started from the adapter's context.
 */
package com.telnevan.eventapp.a;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telnevan.eventapp.activity.AgendaActivity2;
import com.telnevan.eventapp.activity.AttenderActivity;
import com.telnevan.eventapp.activity.PhotoGalleryActivity;
import com.telnevan.eventapp.activity.ResourceActivity;
import com.telnevan.eventapp.activity.SpeakerActivity;
import com.telnevan.eventapp.model.GridItem;

class GridClickListener implements View.OnClickListener {
    final GridAdapter adapter;
    final GridItem item;
    GridClickListener(GridAdapter adapter, GridItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        switch (item.getId()) {
            case 1:
                Intent agendaIntent = new Intent(adapter.context, AgendaActivity2.class);
                // Ids 1 to 4 pass the adapter's event name under the event_name key.
                agendaIntent.putExtra("event_name", adapter.eventName);
                // Case 4 opens the same screen with this flag set to true.
                agendaIntent.putExtra("IS_MY_AGENDA", false);
                adapter.context.startActivity(agendaIntent);
                break;
            case 2:
                Intent speakerIntent = new Intent(adapter.context, SpeakerActivity.class);
                speakerIntent.putExtra("event_name", adapter.eventName);
                adapter.context.startActivity(speakerIntent);
                break;
            case 3:
                Intent attendIntent = new Intent(adapter.context, AttenderActivity.class);
                attendIntent.putExtra("event_name", adapter.eventName);
                adapter.context.startActivity(attendIntent);
                break;
            case 4:
                Intent myAgendaIntent = new Intent(adapter.context, AgendaActivity2.class);
                myAgendaIntent.putExtra("event_name", adapter.eventName);
                myAgendaIntent.putExtra("IS_MY_AGENDA", true);
                adapter.context.startActivity(myAgendaIntent);
                break;
            case 6:
                // The resource and gallery screens receive no extras.
                Intent resourceIntent = new Intent(adapter.context, ResourceActivity.class);
                adapter.context.startActivity(resourceIntent);
                break;
            case 7:
                Intent galleryIntent = new Intent(adapter.context, PhotoGalleryActivity.class);
                adapter.context.startActivity(galleryIntent);
                break;
            case 9:
                // A generic ACTION_VIEW intent lets the system choose which app handles the
                // address.
                Uri gmmIntentUri = Uri.parse("https://goo.gl/maps/vCcHyU1Xh6v");
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                adapter.context.startActivity(mapIntent);

            default:
                break;
        }
    }
}
