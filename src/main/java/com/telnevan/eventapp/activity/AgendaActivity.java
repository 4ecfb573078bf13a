/*
 * Shows an event's sessions in a RecyclerView and lets the user mark one time slot. onCreate
 * builds the views and presenter, then loadAgenda asks AgendaPresenter for sessions, which come
 * back through onAgendaLoaded or onAgendaError. Choosing a slot goes through onTimeSlotSelected,
 * which stores the slot and its sibling slots in fields and asks the presenter to save the choice.
 * onPreferencesSaved later reads those fields to update the selection flags and redraw. Each
 * request shows a progress indicator that the matching success or error callback hides.
 */
package com.telnevan.eventapp.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.telnevan.eventapp.EventAppApplication;
import com.telnevan.eventapp.R;
import com.telnevan.eventapp.a.SessionAdapter;
import com.telnevan.eventapp.view.AgendaView;
import com.telnevan.eventapp.view.SessionListener;
import com.telnevan.eventapp.model.Session;
import com.telnevan.eventapp.model.TimeSlot;
import com.telnevan.eventapp.presenter.AgendaPresenter;
import com.telnevan.eventapp.util2.DividerItemDecoration;
import com.telnevan.eventapp.util2.PrefsUtils;
import com.telnevan.eventapp.widget.ItemClickSupport;

import java.util.List;
import java.util.ListIterator;

public class AgendaActivity extends BaseActivity implements AgendaView, SessionListener {

    private String eventName;
    private TextView eventNameView;
    private boolean myAgendaOnly;
    AgendaPresenter agendaPresenter;
    SessionAdapter agendaAdapter;
    private RecyclerView agendaList;
    private LinearLayoutManager layoutManager;
    int eventId;
    int agendaId;
    TimeSlot selectedSlot;
    private List slots;

    /**
     * Starts the session detail screen with the intent built by
     * SessionDetailsActivity.createIntent for the given session.
     */
    void openSessionDetails(Session connectedSession) {

//        Start new activity
        startActivity(SessionDetailsActivity.createIntent(this, connectedSession));
    }

    private void setupViews() {
        // Reads the event name and the My Agenda flag from the launching intent; a missing flag
        // means the full agenda is shown.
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
        agendaList = (RecyclerView) findViewById(R.id.rv_agenda_list);
        agendaAdapter = new SessionAdapter(this, this);
        layoutManager = new LinearLayoutManager(this);
        agendaList.setLayoutManager(layoutManager);
        agendaList.addItemDecoration(new DividerItemDecoration(this));
        agendaList.setAdapter(agendaAdapter);
        // Row taps go through ItemClickSupport to AgendaItemClickListener, which holds a reference
        // to this activity.
        ItemClickSupport.addTo(agendaList).setOnItemClickListener(new AgendaItemClickListener(this));
    }

    /**
     * The progress indicator stays up until onAgendaLoaded or an error callback hides it.
     */
    final void loadAgenda() {
        showProgress("Loading Agenda List");
        // The user id comes from the "pref_event" preferences and is 0 when none is stored; the
        // event id sent is the constant 1.
        int userId = PrefsUtils.getPreference(this, "pref_event",
                "pref_user_idr", 0);
        agendaPresenter.loadAgenda(1, userId);
    }


    /**
     * Keeps the selected slot and the slot list for a later onPreferencesSaved, and saves the
     * choice.
     */
    @Override
    public void onTimeSlotSelected(int slotId, int eventId, int agendaId, TimeSlot slot, List slots) {
        showProgress("Loading");
        this.selectedSlot = slot;
        this.eventId = eventId;
        this.agendaId = agendaId;
        this.slots = slots;
        int userId = PrefsUtils.getPreference(this, "pref_event",
                "pref_user_idr", 0);
        agendaPresenter.savePreferences(userId, eventId, agendaId, slotId);
    }

    @Override
    public void onAgendaError(VolleyError volleyError) {
        hideProgress();
        // Passes reloadAgenda=true here, while onSessionError passes false. The flag only reaches
        // the positive-button listener.
        showErrorDialog(toErrorMessage(volleyError).getMessage(), true, false);
    }

    @Override
    public void onPreferencesSaved(String message) {
        hideProgress();
        // Needs selectedSlot from an earlier onTimeSlotSelected. It flips the selected slot and
        // clears all others, so at most one slot stays selected.
        if (selectedSlot.isSelected()) {
            selectedSlot.setSelected(false);
        } else {
            selectedSlot.setSelected(true);
        }
        // Slots are compared with equals. Example: slots [A, B, C] with B selected, and the user
        // taps C: C was unselected and becomes selected, then the loop clears A and B. Tapping C
        // again clears C, and the others stay false.
        for (TimeSlot slot : (List<TimeSlot>) slots) {
            if (!slot.equals(selectedSlot)) {
                slot.setSelected(false);
            }
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // Redraws the whole list so the changed flags appear.
        agendaAdapter.notifyDataSetChanged();
    }

    /**
     * The positive button always goes through AgendaConfirmClickListener, which receives
     * reloadAgenda. isCancellable decides whether back-button or outside-touch cancellation is
     * possible, and with it whether AgendaCancelListener can run.
     */
    public void showErrorDialog(String message, boolean reloadAgenda, boolean isCancellable) {
        Log.e("Network", "Error");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.error_string));
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.try_again), new AgendaConfirmClickListener(this, reloadAgenda));
        builder.setOnCancelListener(new AgendaCancelListener(this));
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
                agendaAdapter.setSessions(items);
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
        // setupViews must run before loadAgenda, because loadAgenda uses agendaPresenter and the
        // callbacks use agendaAdapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_agenda);
        setupViews();
        loadAgenda();
    }


    @Override
    protected void onDestroy() {
        // Cancels pending requests tagged with this class's name before the activity is torn down.
        EventAppApplication.getInstance().cancelAllRequests(AgendaActivity.class.getName());
        super.onDestroy();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }
}
