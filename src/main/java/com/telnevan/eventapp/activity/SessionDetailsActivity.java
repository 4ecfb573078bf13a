/*
 * Shows one session's title, venue, details, time slots, speakers and rating, and lets the user
 * rate it, open its chat or mark attendance. The session comes from the application's current
 * session, which callers set before starting this activity; the key_agenda extra from createIntent
 * is not read here. Rating and attendance go to SessionDetailsPresenter, which replies through the
 * SessionView and feedback callbacks. Each reply closes the progress dialog, and successful
 * replies also update the held session object. The user id sent with both kinds of request comes
 * from the login preferences, defaulting to 0.
 */
package com.telnevan.eventapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.telnevan.eventapp.EventAppApplication;
import com.telnevan.eventapp.R;
import com.telnevan.eventapp.fragment.FeedbackListener;
import com.telnevan.eventapp.model.Feedback;
import com.telnevan.eventapp.model.Session;
import com.telnevan.eventapp.model.Speaker;
import com.telnevan.eventapp.model.TimeSlot;
import com.telnevan.eventapp.presenter.SessionDetailsPresenter;
import com.telnevan.eventapp.util2.DateUtils;
import com.telnevan.eventapp.util2.PrefsUtils;
import com.telnevan.eventapp.view.SessionView;

import java.util.List;

/**
 * Session Details Activity
 */
public class SessionDetailsActivity extends BaseActivity implements
        FeedbackListener, SessionView {

    private Session session;
    private RatingBar ratingBar;
    NetworkImageView bannerImage;
    private SessionDetailsPresenter presenter;
    /**
     * rating and feedbackComment keep the values last submitted, so onFeedbackSaved can store them
     * once the server accepts them.
     */
    private int rating;
    private String feedbackComment;
    private Button attendanceButton;
    private LinearLayout footerLayout;

    /**
     * Create the Intent to start the Activity
     *
     * @param context Context
     * @param session Session to display the details of
     * @return Returns an Intent
     */
    public static Intent createIntent(Context context, Session session) {
        Intent intent = new Intent(context, SessionDetailsActivity.class);
        intent.putExtra("key_agenda", session);
        return intent;
    }

    /**
     * True as soon as any slot is marked selected; an empty list gives false. The raw list is cast
     * to TimeSlot elements.
     */
    private boolean hasSelectedTimeSlot(List timeSlots) {
        for (TimeSlot timeSlot : (List<TimeSlot>) timeSlots) {
            if (timeSlot.isSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Create the view for Speaker list item
     *
     * @param speaker       {@link Speaker} Objects
     * @param speakerLayout Container Layout
     * @return Returns the item view
     */
    private View createSpeakerView(Speaker speaker,
                                   LinearLayout speakerLayout) {
        // Inflated with the container as parent only to get layout params, not attached; the
        // caller adds it. The photo shows a default person icon while loading.
        View view = LayoutInflater.from(this).inflate(
                R.layout.speaker_listitem, speakerLayout, false);
        TextView txtName = (TextView) view.findViewById(R.id.nametext);
        TextView txtDesignation = (TextView) view
                .findViewById(R.id.designationtext);
        TextView txtAbout = (TextView) view.findViewById(R.id.emailtext);
        NetworkImageView imgPhoto = (NetworkImageView) view
                .findViewById(R.id.photo);
        imgPhoto.setDefaultImageResId(R.drawable.ic_person_outline_grey600_48dp);
        imgPhoto.setImageUrl(speaker.getPhotoUrl(),
                EventAppApplication.getInstance().getImageLoader());
        txtName.setText(speaker.getName());
        txtDesignation.setText(speaker.getDesignation());
        txtAbout.setText(speaker.getEmail());
        return view;
    }

    private void markAttendance() {
        int userId = PrefsUtils.getPreference(this, "pref_event",
                "pref_user_idr", 0);
        presenter.markAttendance(userId, session.getEventId(),
                session.getId());
    }

    /**
     * Ignores its argument: the bar is set from the session's saved feedback, or 0 when there is
     * none.
     */
    @Override
    public void showRating(int rating) {
        if (session.getFeedback() != null) {
            ratingBar.setRating(session.getFeedback().getRating());
        } else {
            ratingBar.setRating(0);
        }
    }

    @Override
    public void submitFeedback(int rating, String feedback) {
        this.rating = rating;
        this.feedbackComment = feedback;
        // The values are stashed before the request because the success callback carries only a
        // message.
        showProgress(getString(R.string.saving_feedback));
        int userId = PrefsUtils.getPreference(this, "pref_event",
                "pref_user_idr", 0);
        presenter.postFeedback(userId, session.getEventId(),
                session.getId(), rating, feedback);
    }

    @Override
    public void onFeedbackError(VolleyError error) {
        // Puts the bar back to the last saved rating, undoing the user's unsaved change.
        showRating(session.getFeedback() != null ? session.getFeedback().getRating() : 0);
        error.printStackTrace();
        hideProgress();
        Toast.makeText(this, "Failed to save feedback. Please try again later", Toast.LENGTH_SHORT)
                .show();
    }

    public void bindSession(Session session) {
        TextView txtTitle = (TextView) findViewById(R.id.txt_agenda_title);
        TextView txtLocation = (TextView) findViewById(R.id.txt_agenda_location);
        TextView txtDescription = (TextView) findViewById(R.id.txt_agenda_details);
        attendanceButton = (Button) findViewById(R.id.btn_session_details_attendance);

        LinearLayout timeSlotContainer = (LinearLayout) findViewById(R.id.ll_horizontal);
        LinearLayout timeSlotVerticalContainer = (LinearLayout) findViewById(R.id.ll_vetical);

        // Highlighting is applied only when some slot is selected; otherwise every slot keeps the
        // layout's default look.
        boolean hasSelected = hasSelectedTimeSlot(session.getTimeSlots());
        for (int i = 0; i < this.session.getTimeSlots().size(); i++) {

            TimeSlot timeSlot = (TimeSlot) this.session.getTimeSlots().get(i);
            // Inflated without a parent, so the layout params below are set explicitly.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_time, null);
            TextView txtTime = (TextView) view.findViewById(R.id.txt_time);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f);

            // Converts each stored time to hours and minutes. A start of 09:30:00 AM and an end of
            // 10:15:00 AM show as 09:30 AM-10:15 AM.
            txtTime.setText(DateUtils.formatDate(timeSlot.getStartTime(), "MM/dd/yyyy hh:mm:ss a", "hh:mm a") + "-" +
                    DateUtils.formatDate(timeSlot.getEndTime(), "MM/dd/yyyy hh:mm:ss a", "hh:mm a"));
            view.setTag(timeSlot.getId());

            if (hasSelected) {
                if (timeSlot.isSelected()) {
                    view.setBackgroundResource(R.drawable.container_border_fill_background);
                    txtTime.setTextColor(getResources().getColor(R.color.white));
                } else {
                    view.setBackgroundResource(R.drawable.container_border_background);
                    txtTime.setTextColor(getResources().getColor(R.color.text_sub_heading));
                }
            }

            // Slots get a right margin of 20 except in the single-slot case and for the third
            // slot. With three slots, slots 0 and 1 use 20,20,20,0 and slot 2 uses 20,20,0,0.
            if (this.session.getTimeSlots().size() != 1 && i != 2) {
                layoutParams.setMargins(20, 20, 20, 0);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                view.setLayoutParams(layoutParams);
            } else {
                layoutParams.setMargins(20, 20, 0, 0);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                view.setLayoutParams(layoutParams);
            }

            // The first two slots go in the horizontal row and the third in the vertical
            // container. Any later slot is built but never added to the screen.
            if (i < 2) {
                timeSlotContainer.addView(view);
            } else if (i == 2) {
                timeSlotVerticalContainer.addView(view);
            }
        }
        // An already attended session has its attendance button disabled.
        if (session.isAttended()) {
            attendanceButton.setClickable(false);
            attendanceButton.setEnabled(false);
        } else {
            attendanceButton.setClickable(true);
            attendanceButton.setEnabled(true);
        }
        ratingBar = (RatingBar) findViewById(R.id.rb_session_details);
        LinearLayout speakerLayout = (LinearLayout) findViewById(R.id.ll_session_details_speaker_list);
        txtTitle.setText(session.getTitle());
        txtLocation.setText("Venue: " + session.getVenue());
        txtDescription.setText(session.getDetails());

        List<Speaker> speakers = session.getSpeakers();
        // A null speaker list simply shows no speakers.
        if (speakers != null) {
            for (Speaker speaker : speakers) {
                View detailsView = createSpeakerView(speaker, speakerLayout);
                speakerLayout.addView(detailsView);
            }
        }
        // The listener is set before the initial setRating below, so it is also invoked for that
        // programmatic change, with fromUser false.
        ratingBar.setOnRatingBarChangeListener(new SessionRatingChangeListener(this, session));
        if (session.getFeedback() != null) {
            ratingBar.setRating(session.getFeedback().getRating());
        } else {
            ratingBar.setRating(0);
        }
    }

    @Override
    public void onFeedbackSaved(String message) {
        hideProgress();
        // A session rated for the first time gets a new Feedback object before the rating and
        // comment are copied in.
        if (session.getFeedback() == null) {
            session.setFeedback(new Feedback());
        }
        session.getFeedback().setRating(rating);
        session.getFeedback().setComment(feedbackComment);
        ratingBar.setRating(rating);
        Toast.makeText(this, "Thank you for your feedback", Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onAttendanceError(VolleyError error) {
        Toast.makeText(this, "Sorry!!! Unable to mark your attendance", Toast.LENGTH_SHORT).show();
        hideProgress();
    }

    /**
     * Handles both buttons by view id. Chat passes the stored first and last names, joined by a
     * space, as the display name.
     */
    public void btnViewClick(View view) {
        switch (view.getId()) {

            case R.id.btn_session_details_chat:
                String displayName = PrefsUtils.getPreference(this, "pref_event", "pref_user_first_name", "")
                        + " " + PrefsUtils.getPreference(this, "pref_event", "pref_user_last_name", "");
                startActivity(ChatActivity.createIntent(this, session, displayName));
                break;
            case R.id.btn_session_details_attendance:
                // Progress shows before the request, and both attendance callbacks hide it.
                showProgress("Marking Attendance");
                markAttendance();
                break;
        }
    }

    @Override
    public void onAttendanceMarked(String response) {
        Button btnAttendance = (Button) findViewById(R.id.btn_session_details_attendance);
        btnAttendance.setBackgroundColor(Color.GRAY);
        Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
        btnAttendance.setText("Attended");
        // Because attendance is recorded on the session, bindSession disables the button whenever
        // this session object is bound again.
        session.setAttended(true);
        hideProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session_details);
        bannerImage = (NetworkImageView) findViewById(R.id.banner);
        bannerImage.setDefaultImageResId(R.drawable.background26);
        footerLayout = (LinearLayout) findViewById(R.id.ll_footer_session_detail);
        setTitle("Session");
        // Reads the session shared through the application, which must already be set before this
        // activity starts.
        session = EventAppApplication.getInstance().getCurrentSession();
        bindSession(session);
        // The banner URL is requested only when it is non-empty; otherwise the default background
        // image stays.
        if (session.getBannerUrl() != null && session.getBannerUrl().length() > 0) {
            bannerImage.setImageUrl(session.getBannerUrl(),
                    EventAppApplication.getInstance().getImageLoader());
        }
        presenter = new SessionDetailsPresenter(this);
    }

    @Override
    protected void onDestroy() {
        // Requests filed under this class's name are cancelled before the activity is torn down.
        EventAppApplication.getInstance().cancelAllRequests(SessionDetailsActivity.class.getName());
        super.onDestroy();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }
}
