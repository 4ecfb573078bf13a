/*
 * Shows an event's sessions in an ExpandableListView, with one group per label of each session's
 * first time slot. onCreate sets up the views and the presenter, then loadAgenda requests sessions
 * for the event id stored in preferences. onAgendaLoaded filters the sessions, groups them with
 * groupByLabel and creates a new AgendaExpandableAdapter. Slot selection runs through
 * onTimeSlotSelected, the presenter's save, and then onPreferencesSaved, which updates the
 * selection flags held in fields and refreshes the adapter. The progress indicator shown before
 * each request is hidden by the matching success or error callback.
 */
package com.telnevan.eventapp.activity;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.telnevan.eventapp.EventAppApplication;
import com.telnevan.eventapp.R;
import com.telnevan.eventapp.a.AgendaExpandableAdapter;
import com.telnevan.eventapp.view.AgendaView;
import com.telnevan.eventapp.view.SessionListener;
import com.telnevan.eventapp.model.Session;
import com.telnevan.eventapp.model.TimeSlot;
import com.telnevan.eventapp.presenter.AgendaPresenter;
import com.telnevan.eventapp.util2.PrefsUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;

public class AgendaActivity2 extends BaseActivity implements AgendaView, SessionListener {

    private String eventName;
    private TextView eventNameView;
    private boolean myAgendaOnly;
    AgendaPresenter agendaPresenter;
    AgendaExpandableAdapter groupAdapter;
    private ExpandableListView agendaList;
    int eventId;
    int agendaId;
    TimeSlot selectedSlot;
    private List slots;

    // Groups the sessions by the label of their first time slot, keeping the original order
    private LinkedHashMap groupByLabel(List sessions) {
        // LinkedHashMap keeps labels in the order they first appear. Example: sessions A("9:00"),
        // B("10:00") and C("9:00") give {"9:00"=[A, C], "10:00"=[B]}.
        LinkedHashMap result = new LinkedHashMap();
        Iterator iter = sessions.iterator();
        while (iter.hasNext()) {
            Session session = (Session) iter.next();
            // Precondition: every session has at least one time slot. Only slot 0's label decides
            // the group.
            if (result.containsKey(((TimeSlot) session.getTimeSlots().get(0)).getLabel())) {
                List list = (List) result.get(((TimeSlot) session.getTimeSlots().get(0)).getLabel());
                list.add(session);
            } else {
                List list = new ArrayList();
                list.add(session);
                result.put(((TimeSlot) session.getTimeSlots().get(0)).getLabel(), list);
            }
        }
        return result;

    }


    private void setupViews() {
        eventName = getIntent().getStringExtra("event_name");
        myAgendaOnly = getIntent().getBooleanExtra("IS_MY_AGENDA", false);
        if (myAgendaOnly) {
            setTitle("My Agenda");
        } else {
            setTitle("Agenda");
        }
        eventNameView = (TextView) findViewById(R.id.txt_event_name);
        eventNameView.setText(eventName);
        agendaPresenter = new AgendaPresenter(this);
        agendaList = (ExpandableListView) findViewById(R.id.elv_agenda_list);
        // Taps on a session row inside a group go to Agenda2ChildClickListener.
        agendaList.setOnChildClickListener(new Agenda2ChildClickListener(this));
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width of the default display in pixels, used to pin the indicator near the right edge.
        int width = dm.widthPixels;

        // Places the group indicator at the right edge of the list
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // setIndicatorBoundsRelative exists only from API 18 (JELLY_BEAN_MR2), so older
            // versions use absolute bounds.
            agendaList.setIndicatorBounds(width - dpToPx(50f), width - dpToPx(20f));
        } else {
            // Example: a width of 1080 px at density 3 gives bounds from 1080-150=930 to
            // 1080-60=1020.
            agendaList.setIndicatorBoundsRelative(width - dpToPx(50f), width - dpToPx(20f));
        }
    }

    final void loadAgenda() {
        showProgress("Loading Agenda List");
        // The event id is the one EventActivity.onEventsLoaded saves under "pref_event_idr". Both
        // ids are 0 when not stored.
        int eventId = PrefsUtils.getPreference(this, "pref_event",
                "pref_event_idr", 0);
        int userId = PrefsUtils.getPreference(this, "pref_event",
                "pref_user_idr", 0);
        agendaPresenter.loadAgenda(eventId, userId);
    }

    public int dpToPx(float dp) {
        Resources r = getResources();
        // Adding 0.5 before truncating rounds to the nearest pixel. Example: 20dp at density 1.33
        // is 26.6, plus 0.5 is 27.1, which gives 27.
        int px = (int) (dp * r.getDisplayMetrics().density + 0.5f);
        return px;
    }

    @Override
    public void onTimeSlotSelected(int slotId, int eventId, int agendaId, TimeSlot slot, List slots) {
        showProgress("Loading");
        this.selectedSlot = slot;
        this.eventId = eventId;
        this.agendaId = agendaId;
        this.slots = slots;
        int userId = PrefsUtils.getPreference(this, "pref_event", "pref_user_idr", 0);
        agendaPresenter.savePreferences(userId, eventId, agendaId, slotId);
    }

    @Override
    public void onAgendaError(VolleyError volleyError) {
        hideProgress();
        // This dialog cannot be cancelled, and its positive listener receives reloadAgenda=true.
        // onSessionError passes false and a cancellable dialog.
        showErrorDialog(toErrorMessage(volleyError).getMessage(), true, false);
    }

    /**
     * Needs selectedSlot and slots from onTimeSlotSelected. groupAdapter must already have been
     * created by onAgendaLoaded.
     */
    @Override
    public void onPreferencesSaved(String message) {
        hideProgress();
        if (selectedSlot.isSelected()) {
            selectedSlot.setSelected(false);
        } else {
            selectedSlot.setSelected(true);
        }
        // Slots are compared with equals. Example: slots [A, B] with A selected, and the user taps
        // A again: A is cleared and B stays false, so nothing is selected.
        for (TimeSlot slot : (List<TimeSlot>) slots) {
            if (!slot.equals(selectedSlot)) {
                slot.setSelected(false);
            }
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // Refreshes the expandable list so the changed flags appear.
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * The positive button always goes through Agenda2ConfirmClickListener with reloadAgenda.
     * isCancellable=false blocks back-button and outside-touch cancellation, and with it
     * Agenda2CancelListener.
     */
    public void showErrorDialog(String message, boolean reloadAgenda, boolean isCancellable) {
        Log.e("Network", "Error");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.error_string));
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.try_again), new Agenda2ConfirmClickListener(this, reloadAgenda));
        builder.setOnCancelListener(new Agenda2CancelListener(this));
        builder.setCancelable(isCancellable);
        builder.show();
    }

    @Override
    public void onAgendaLoaded(List items) {
        hideProgress();
        // A null or empty list only hides the progress indicator. "No data found" appears only
        // when the My Agenda filter removes every session.
        if (items != null && items.size() > 0) {
            // In "My Agenda" mode only sessions the user attends are kept
            if (myAgendaOnly) {
                // Removing through the ListIterator changes the received list in place and avoids
                // a ConcurrentModificationException.
                ListIterator iterator = items.listIterator();
                while (iterator.hasNext()) {
                    Session s = (Session) iterator.next();
                    if (!s.isAttending()) {
                        iterator.remove();
                    }
                }
            }

            if (items != null && items.size() > 0) {
                // Each load builds a new grouping and a new adapter rather than patching the old
                // ones.
                groupAdapter = new AgendaExpandableAdapter(this, groupByLabel(items), this);
                agendaList.setAdapter(groupAdapter);
            } else {
                showError("No data found");
            }
        }


    }

    @Override
    public void onSessionError(VolleyError volleyError) {
        hideProgress();
        showErrorDialog(toErrorMessage(volleyError).getMessage(), false, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupViews must run before loadAgenda, because loadAgenda uses agendaPresenter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_agenda2);
        setupViews();
        loadAgenda();
    }


    @Override
    protected void onDestroy() {
        // Cancels pending requests tagged with this class's name before the activity is torn down.
        EventAppApplication.getInstance().cancelAllRequests(AgendaActivity2.class.getName());
        super.onDestroy();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }
}
