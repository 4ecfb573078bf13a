/*
 * Tests the home screen against the stub back end. A helper saves a signed-in user, starts
 * EventActivity with that user id, and waits until the grid has an adapter or an alert dialog is
 * showing, so one helper serves both loads that succeed and loads that fail. Tiles are read by
 * rendering them through the grid adapter. Navigation is checked from the intents the shadow
 * activity recorded, without starting the next screens; only the logout test starts a second
 * screen.
 */
package com.telnevan.eventapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.telnevan.eventapp.activity.AgendaActivity2;
import com.telnevan.eventapp.activity.AttenderActivity;
import com.telnevan.eventapp.activity.EventActivity;
import com.telnevan.eventapp.activity.PhotoGalleryActivity;
import com.telnevan.eventapp.activity.ResourceActivity;
import com.telnevan.eventapp.activity.SpeakerActivity;
import com.telnevan.eventapp.util2.PrefsUtils;

import org.junit.Test;

import java.io.File;

public class HomeTest extends AppTest {

    /**
     * Waiting on either condition keeps a failed load from running into the ten-second timeout. A
     * failed load leaves the grid without an adapter but shows a dialog.
     */
    private EventActivity home(int userId) throws Exception {
        signIn(userId, "anna", "Berg");
        EventActivity home = start(EventActivity.class,
                new Intent(context(), EventActivity.class).putExtra("userid", userId));
        waitFor(() -> ((GridView) home.findViewById(R.id.gv_event)).getAdapter() != null
                || dialog() != null);
        return home;
    }

    private static View tile(EventActivity home, int position) {
        GridView grid = home.findViewById(R.id.gv_event);
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void homeShowsTheEventItsBannerAndTheGrid() throws Exception {
        EventActivity home = home(1);
        assertEquals("Investor Day 2027", ((TextView) home.findViewById(R.id.txt_event_name)).getText().toString());
        assertEquals(1, PrefsUtils.getPreference(home, "pref_event", "pref_event_idr", 0));
        // The wait needs the disk cache directory to list more than one entry before the grid is
        // checked.
        File cache = new File(home.getCacheDir(), "Kalideo_DISK_Cache");
        waitFor(() -> cache.list() != null && cache.list().length > 1);

        // Nine tiles. A null entry means the tile must be INVISIBLE and its text is not checked;
        // the others must be VISIBLE and carry that label.
        String[] names = {"Agenda", "Speakers", "Attendees", "My Agenda", "Resources", "Photo Gallery", null,
                "Event Venue", null};
        for (int i = 0; i < names.length; i++) {
            View tile = tile(home, i);
            assertEquals(names[i] == null ? View.INVISIBLE : View.VISIBLE, tile.getVisibility());
            if (names[i] != null) {
                assertEquals(names[i], ((TextView) tile.findViewById(R.id.txt_grid_item_name)).getText().toString());
            }
        }
    }

    @Test
    public void aUserWithNoEventIsToldAndForgotten() throws Exception {
        // For user 3 the screen clears the saved user id, so reading it back gives the default -1,
        // and the dialog gives the reason.
        EventActivity home = home(3);
        assertEquals(-1, PrefsUtils.getPreference(home, "pref_event", "pref_user_idr", -1));
        assertEquals("Email ID not registered for this event",
                shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void aFailedLoadShowsTheErrorDialogWhoseTryAgainReloads() throws Exception {
        // With the back end stopped, the first load fails with the network-unavailable message.
        // restartBackend points the server property at a new stub, so pressing the dialog's
        // positive button retries against it and fills in the event name.
        backend.stop();
        EventActivity home = home(1);
        AlertDialog shown = dialog();
        assertEquals(home.getString(R.string.err_network_unavailable), shadowOf(shown).getMessage().toString());

        restartBackend();
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView name = home.findViewById(R.id.txt_event_name);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("Investor Day 2027", name.getText().toString());
    }

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        EventActivity home = home(1);
        Class<?>[] screens = {AgendaActivity2.class, SpeakerActivity.class, AttenderActivity.class,
                AgendaActivity2.class, ResourceActivity.class, PhotoGalleryActivity.class};
        // Each click records one started intent, and getNextStartedActivity takes it off, so each
        // pass reads its own tile's intent. Tiles 0 and 3 open the same agenda screen and differ
        // only in IS_MY_AGENDA; the default passed to getBooleanExtra is the opposite of the
        // expected value, so a missing extra fails.
        for (int i = 0; i < screens.length; i++) {
            tile(home, i).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (i == 0 || i == 3) {
                assertEquals("Investor Day 2027", started.getStringExtra("event_name"));
                assertEquals(i == 3, started.getBooleanExtra("IS_MY_AGENDA", i != 3));
            }
        }
        // The venue tile opens an ACTION_VIEW intent for a map link, not a screen of the app.
        tile(home, 7).performClick();
        Intent venue = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, venue.getAction());
        assertEquals("https://goo.gl/maps/vCcHyU1Xh6v", venue.getDataString());
    }

    @Test
    public void logoutClearsTheUserAndClosesEveryScreen() throws Exception {
        // Home is the root and has no up arrow, while the speaker screen shows one. Logging out
        // from the speaker screen's menu must finish both activities, not only the one in front,
        // and clear the saved user id.
        EventActivity home = home(1);
        SpeakerActivity speakers = start(SpeakerActivity.class, new Intent(context(), SpeakerActivity.class));
        assertEquals(0, home.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertTrue((speakers.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        shadowOf(speakers).clickMenuItem(R.id.action_logout);
        idle();
        assertTrue(home.isFinishing());
        assertTrue(speakers.isFinishing());
        assertEquals(-1, PrefsUtils.getPreference(home, "pref_event", "pref_user_idr", -1));
    }

    @Test
    public void theUpArrowClosesAScreen() {
        // Pressing the up item (android.R.id.home) finishes the screen. Nothing waits for back-end
        // data here.
        SpeakerActivity speakers = start(SpeakerActivity.class, new Intent(context(), SpeakerActivity.class));
        assertFalse(speakers.isFinishing());
        shadowOf(speakers).clickMenuItem(android.R.id.home);
        assertTrue(speakers.isFinishing());
    }
}
