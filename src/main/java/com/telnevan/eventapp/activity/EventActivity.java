/*
 * Home screen: loads the user's event, shows its name and banner, and offers a grid of menu
 * entries. onCreate reads the user id, builds the fixed menu list, then loadEvent asks
 * EventPresenter for events. onEventsLoaded uses the first event to fill the header, store its id
 * in preferences and register it with EventAppApplication, then creates the GridAdapter. An empty
 * result clears the stored event preferences instead, and a network failure opens a retry dialog.
 */
package com.telnevan.eventapp.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.telnevan.eventapp.EventAppApplication;
import com.telnevan.eventapp.R;
import com.telnevan.eventapp.a.GridAdapter;
import com.telnevan.eventapp.view.EventView;
import com.telnevan.eventapp.model.Event;
import com.telnevan.eventapp.model.GridItem;
import com.telnevan.eventapp.presenter.EventPresenter;
import com.telnevan.eventapp.util2.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class EventActivity extends BaseActivity implements EventView {

    private TextView eventNameView;
    private NetworkImageView eventImage;
    private EventPresenter eventPresenter;
    private int userId;
    private GridAdapter eventAdapter;
    private GridView eventGrid;
    private List<GridItem> menuItems = new ArrayList<GridItem>();

    private void setupViews() {
        // A missing "userid" extra means 0.
        userId = getIntent().getIntExtra("userid", 0);
        eventGrid = (GridView) findViewById(R.id.gv_event);
        eventPresenter = new EventPresenter(this);
        eventNameView = (TextView) findViewById(R.id.txt_event_name);
        eventImage = (NetworkImageView) findViewById(R.id.iv_event_image);
        // The default banner stays when no usable image URL arrives.
        eventImage.setDefaultImageResId(R.drawable.investor_banner);
    }

    /**
     * Each call appends to the list, so calling it a second time would double every entry;
     * onCreate calls it once.
     */
    private void buildMenuItems() {
        menuItems.add(new GridItem("Agenda", R.drawable.agenda, false, 1));
        menuItems.add(new GridItem("Speakers", R.drawable.speaker_profile, false, 2));
        menuItems.add(new GridItem("Attendees", R.drawable.attenders, false, 3));
        menuItems.add(new GridItem("My Agenda", R.drawable.my_agenda, false, 4));
        menuItems.add(new GridItem("Resources", R.drawable.resources, false, 6));
        menuItems.add(new GridItem("Photo Gallery", R.drawable.photo_gallery, false, 7));
        menuItems.add(new GridItem("Photo Gallery", R.drawable.photo_gallery, true, 8));
        menuItems.add(new GridItem("Event Venue", R.drawable.ic_location, false, 9));
        menuItems.add(new GridItem("Photo Gallery", R.drawable.photo_gallery, true, 10));
    }

    /**
     * Runs after setupViews and buildMenuItems, because onEventsLoaded needs both userId and the
     * filled menu list.
     */
    final void loadEvent() {
        showProgress("Loading Event Details");
        eventPresenter.loadEvent(userId);
    }

    @Override
    public void onEventError(VolleyError volleyError) {
        hideProgress();
        showErrorDialog(toErrorMessage(volleyError).getMessage(), false);
    }

    public void showErrorDialog(String message, boolean close) {
        Log.e("Network", "Error");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.error_string));
        builder.setMessage(message);
        // close=true labels the button "ok", otherwise "try again". onEventError always passes
        // false.
        builder.setPositiveButton(close ? getString(R.string.ok) : getString(R.string.try_again), new EventClickListener(this, close));
        // The dialog keeps the default cancelable setting, so a back-button cancel goes to
        // EventCancelListener.
        builder.setOnCancelListener(new EventCancelListener(this));
        builder.show();
    }

    @Override
    public void onEventsLoaded(List items) {
        hideProgress();
        if (items != null && items.size() > 0) {
            // Only the first event in the list is used, and any others are ignored.
            eventNameView.setText(((Event) items.get(0)).getName());
            // Its id is stored under "pref_event"/"pref_event_idr", where
            // AgendaActivity2.loadAgenda reads it.
            PrefsUtils.savePreference(this, "pref_event", "pref_event_idr", ((Event) items.get(0)).getId());
            EventAppApplication.getInstance().setProfile(((Event) items.get(0)));
            // The image is requested only for a non-null, non-empty URL.
            if (((Event) items.get(0)).getImageUrl() != null && ((Event) items.get(0)).getImageUrl().length() > 0) {
                eventImage.setImageUrl(((Event) items.get(0)).getImageUrl(), EventAppApplication.getInstance().getImageLoader());
            }
            // The grid gets the header text set above, so this must follow setText.
            eventAdapter = new GridAdapter(this, menuItems, eventNameView.getText().toString());
            eventGrid.setAdapter(eventAdapter);
        }  else {
            // The user is not registered for any event: drop the stored event data
            PrefsUtils.clearPreferences(this, "pref_event");
            showError("Email ID not registered for this event");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event2);
        // setupViews and buildMenuItems must run before loadEvent, because the callbacks use the
        // views, userId and menuItems.
        setupViews();
        buildMenuItems();
        loadEvent();
        setTitle("Home");
    }


    @Override
    protected void onDestroy() {
        // Cancels pending requests tagged with this class's name before the activity is torn down.
        EventAppApplication.getInstance().cancelAllRequests(EventActivity.class.getName());
        super.onDestroy();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }
}
