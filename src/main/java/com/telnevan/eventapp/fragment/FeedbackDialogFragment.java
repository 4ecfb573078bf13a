/*
 * Shows a title-less dialog where the user sets a star rating and types a comment, both prefilled
 * from the values given to newInstance. The arguments bundle carries those values into onCreate,
 * which copies them to fields that onCreateView then pushes into the rating bar and text field, so
 * onCreate must run before onCreateView, as the fragment lifecycle ensures. The hosting activity
 * must implement FeedbackListener; onAttach casts it and onDetach clears it. Cancel reports only
 * the current rating, while submit reports rating and comment but keeps the dialog open while the
 * comment is empty.
 */
package com.telnevan.eventapp.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;

import com.telnevan.eventapp.R;

public class FeedbackDialogFragment extends DialogFragment implements View.OnClickListener {

    private TextInputLayout commentLayout;
    private RatingBar ratingBar;
    /**
     * Host activity callback, set in onAttach and set back to null in onDetach; onClick calls it
     * without a null check.
     */
    FeedbackListener listener;
    private String comment;
    private int previousRating;

    public FeedbackDialogFragment() {
    }

    /**
     * Values go through the arguments bundle rather than straight into fields, so they survive the
     * framework recreating the fragment.
     */
    public static FeedbackDialogFragment newInstance(String comment, int previousRating) {
        FeedbackDialogFragment fragment = new FeedbackDialogFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read back in onCreate(Bundle).
        args.putString("comment", comment);
        args.putInt("previous_rating", previousRating);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);

        ratingBar = (RatingBar) view.findViewById(R.id.rb_session_feeback);
        // The stored int is widened to a float, so a previous rating of 3 becomes 3.0; with no
        // arguments it stays 0.
        ratingBar.setRating(previousRating);

        commentLayout = (TextInputLayout) view.findViewById(R.id.til2);
        commentLayout.getEditText().setText(comment);
        commentLayout.getEditText().requestFocus(View.FOCUS_RIGHT);

        Button cancel = (Button) view.findViewById(R.id.btn_feedback_cancel);
        Button submit = (Button) view.findViewById(R.id.btn_feedback_submit);

        cancel.setOnClickListener(this);
        submit.setOnClickListener(this);
        return view;


    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the host activity does not implement
        // FeedbackListener.
        listener = (FeedbackListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the fragment is built with the bare constructor; comment
        // then stays null and previousRating 0.
        if (getArguments() != null) {
            comment = getArguments().getString("comment");
            previousRating = getArguments().getInt("previous_rating");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before the dialog's content is set, so it is done
        // here right after the dialog is created.
        dialog.getWindow().requestFeature(
                Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_feedback_cancel:
                // The cast drops any fraction, so a bar reading 3.5 is reported as 3; no comment
                // is passed on cancel.
                listener.showRating((int) ratingBar.getRating());
                this.dismiss();
                break;
            case R.id.btn_feedback_submit:
                String commentData = commentLayout.getEditText().getText().toString();
                // Only a zero-length comment is rejected; a lone space has length 1 and is
                // submitted.
                if (commentData.length() == 0) {
                    commentLayout.setError("Please enter comment");
                } else {
                    // Clears any error left from an earlier empty submit before the dialog closes.
                    commentLayout.setError(null);
                    listener.submitFeedback((int) ratingBar.getRating(), commentData);
                    this.dismiss();
                }

                break;
        }
    }
}
