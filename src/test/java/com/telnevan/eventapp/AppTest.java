package com.telnevan.eventapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.telnevan.eventapp.h.HttpStackAdapter;
import com.telnevan.eventapp.host.BackendStub;
import com.telnevan.eventapp.util2.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: a fresh stand-in back end per test, the app pointed at it, and waiting
 * for Volley's replies on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected BackendStub backend;
    /** Every request the app queued, in order. */
    protected final List<com.android.volley.Request<?>> sent = new ArrayList<>();

    /** Starts a fresh stand-in back end and points the app at it. */
    protected void restartBackend() throws Exception {
        backend = BackendStub.start();
        System.setProperty(HttpStackAdapter.SERVER_PROPERTY, backend.url());
    }

    @Before
    public void startBackend() throws Exception {
        restartBackend();
        EventAppApplication.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                sent.add(request);
            }
        });
    }

    @After
    public void stopBackend() {
        EventAppApplication.getInstance().getRequestQueue().stop();
        backend.stop();
        System.clearProperty(HttpStackAdapter.SERVER_PROPERTY);
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs the user in as LoginActivity leaves it. */
    protected static void signIn(int userId, String firstName, String lastName) {
        PrefsUtils.savePreference(context(), "pref_event", "pref_user_idr", userId);
        PrefsUtils.savePreference(context(), "pref_event", "pref_user_first_name", firstName);
        PrefsUtils.savePreference(context(), "pref_event", "pref_user_last_name", lastName);
        PrefsUtils.savePreference(context(), "pref_event", "pref_event_idr", 1);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** Starts the activity that a startActivity call of the given activity asked for. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + type.getSimpleName() + " to be started", next != null
                && type.getName().equals(next.getComponent().getClassName()));
        return start(type, next);
    }

    /** The dialog in front, if it is an AlertDialog other than a progress dialog. */
    protected static AlertDialog dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && !(dialog instanceof ProgressDialog) && dialog.isShowing() ? dialog : null;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
