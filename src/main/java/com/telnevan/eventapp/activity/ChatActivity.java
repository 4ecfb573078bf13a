/*
 * Shows the comment timeline for one session and lets the user post comments and like posts. The
 * session and user name arrive as intent extras from createIntent. onCreate requires the session,
 * builds a ChatManager and a ConnectivityChecker, then binds the views. User actions pass a
 * connectivity check before reaching ChatManager, which reports back through the ChatCallback
 * methods: showTimeline and onTimelineLoaded update the adapter, and scheduleRetry queues the next
 * fetch on a Handler. onResume and onPause resume and pause the manager, and onPause also drops
 * any queued fetch.
 */
package com.telnevan.eventapp.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telnevan.eventapp.R;
import com.telnevan.eventapp.chat.ChatCallback;
import com.telnevan.eventapp.chat.ChatManager;
import com.telnevan.eventapp.chat.ui.LikeActionListener;
import com.telnevan.eventapp.chat.ui.TimelineAdapter;
import com.telnevan.eventapp.model.Session;
import com.telnevan.eventapp.util2.ConnectivityChecker;

import java.util.List;

public class ChatActivity extends AppCompatActivity implements View.OnClickListener, LikeActionListener,
        ChatCallback {

    private Toolbar toolbar;

    private ListView commentList;
    private Button refreshButton;

    private ProgressDialog progressDialog;
    private TimelineAdapter commentAdapter;
    private EditText messageInput;
    private ImageButton postButton;
    ChatManager chatPresenter;

    /**
     * The session travels as a Parcelable under "key_agenda", which onCreate reads back and
     * requires.
     */
    public static Intent createIntent(Context context, Session selectedSession, String userName) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("key_agenda", selectedSession);
        intent.putExtra("key_user", userName);
        return intent;

    }

    private LinearLayout composeLayout;
    private Session selectedSession;

    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * UI thread.
     */
    private Handler handler = new Handler();
    /**
     * There is a single runnable instance, so removeCallbacks in onPause finds every pending post
     * of it.
     */
    private Runnable fetchRunnable = new ChatRunnable(this);

    /**
     * Moves the toolbar 100 px up and the compose bar 100 px down and makes the content
     * transparent. Both bars then slide back over 600 ms while the content fades in over 200 ms.
     * Precondition: rootLayout, toolbar and composeLayout are already bound.
     */
    final void playIntroAnimation() {
        composeLayout.setTranslationY(100);
        toolbar.setTranslationY(-100);
        rootLayout.setAlpha(0);
        toolbar.animate().translationY(0)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(600)
                .start();
        composeLayout.animate().translationY(0)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(600)
                .start();
        rootLayout.animate().alpha(1).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
    }

    LinearLayout rootLayout;


    private void bindViews() {

        toolbar = (Toolbar) findViewById(R.id.toolbar_chat_screen);
        composeLayout = (LinearLayout) findViewById(R.id.llMsgCompose);
        rootLayout = (LinearLayout) findViewById(R.id.contentRoot);
        rootLayout.getViewTreeObserver().addOnPreDrawListener(new ChatPreDrawListener(this));
        // setupToolbar reads selectedSession, so onCreate must set the session before bindViews.
        setupToolbar();
        commentList = (ListView) findViewById(R.id.commentList);
        refreshButton = (Button) findViewById(R.id.refresh);
        messageInput = (EditText) findViewById(R.id.txt_comment_message);
        postButton = (ImageButton) findViewById(R.id.btn_post_comment);
        postButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // The adapter starts with null items; showTimeline supplies them later.
        commentAdapter = new TimelineAdapter(this, null, this);
        commentList.setAdapter(commentAdapter);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(selectedSession.getTitle());
    }


    @Override
    public void onLikeRequested(int id) {
        // When offline, the like is dropped and only the no-network dialog opens.
        if (connectivityChecker.isConnected()) {
            chatPresenter.likePost(id);
        } else {
            showNoNetworkDialog();
        }
    }

    @Override
    public void scheduleRetry(long delay) {
        // The delay is in milliseconds, and the same runnable is reused for every retry.
        // Called once each fetch ends, so it also closes the refresh's progress dialog.
        progressDialog.dismiss();
        handler.postDelayed(fetchRunnable, delay);
    }

    @Override
    public void showMessage(String message) {
        // Messages go only to standard output and are never shown on screen.
        System.out.println(message);
    }

    @Override
    public void showTimeline(List timeline) {
        commentAdapter.setItems(timeline);
    }

    @Override
    public void onTimelineLoaded() {
        commentAdapter.notifyDataSetChanged();
    }

    ConnectivityChecker connectivityChecker;


    public void showNoNetworkDialog() {
        new AlertDialog.Builder(this)
                .setTitle("No network")
                .setMessage("Please check your network connection and retry.")
                .setPositiveButton(android.R.string.ok, new ChatCancelClickListener(this))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    @Override
    public void onClick(View view) {
        // When offline, neither refresh nor post goes ahead; only the no-network dialog opens.
        if (connectivityChecker.isConnected()) {
            if (view == refreshButton) {
                progressDialog.show();
                chatPresenter.fetchTimeline();
            } else if (view == postButton) {
                String comment = messageInput.getText().toString();
                // Whitespace-only text such as "   " trims to length 0 and is not posted, but the
                // input is cleared either way.
                if (comment.trim().length() > 0) {
                    chatPresenter.postComment(comment);
                }
                messageInput.setText("");
            }
        } else {
            showNoNetworkDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session must be set before bindViews, whose setupToolbar uses its title. A missing
        // extra ends onCreate with an exception.
        selectedSession = getIntent().getParcelableExtra("key_agenda");
        if (selectedSession == null) {
            throw new IllegalStateException("Connected session can not be empty");
        }
        String userName = getIntent().getStringExtra("key_user");
        chatPresenter = new ChatManager(selectedSession, this, userName);
        // Both onClick and onLikeRequested need the checker, so it is created before any view can
        // be tapped.
        connectivityChecker = new ConnectivityChecker(this);
        setContentView(R.layout.activity_chat);
        bindViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // Up navigation closes the screen, and the event still passes to super.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        chatPresenter.pause();
        // A pending retry is dropped; resume fetches again.
        handler.removeCallbacks(fetchRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here avoids a leaked-window error if the dialog is still showing.
        progressDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        chatPresenter.resume();
    }
}
