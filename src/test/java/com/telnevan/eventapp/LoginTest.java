/*
 * Tests sign-in. The launcher intent must resolve to LoginActivity, and each test starts that
 * activity from it. Email sign-in types into the username field and clicks login; success shows as
 * the activity finishing, the user saved under "pref_event", and an EventActivity intent carrying
 * the user id. LinkedIn sign-in is followed through LinkedInLoginActivity, and its result intent
 * is handed back to the login screen with receiveResult. A user who is already saved skips the
 * form.
 */
package com.telnevan.eventapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telnevan.eventapp.activity.EventActivity;
import com.telnevan.eventapp.activity.LoginActivity;
import com.telnevan.eventapp.inkedIn.LinkedInLoginActivity;
import com.telnevan.eventapp.util2.PrefsUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    /**
     * Taking the intent from the package manager also checks that LoginActivity is the app's
     * launcher entry.
     */
    private LoginActivity launch() {
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        return start(LoginActivity.class, launcher);
    }

    private void signInWith(LoginActivity login, String email) {
        ((EditText) login.findViewById(R.id.txt_username)).setText(email);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void emptyEmailIsRefusedWithTheFieldsErrorAndNoRequest() {
        // A blank email sets the field's error text, queues no request and starts no screen.
        LoginActivity login = launch();
        signInWith(login, "  ");
        assertEquals(login.getString(R.string.msg_invalid_user_name),
                ((EditText) login.findViewById(R.id.txt_username)).getError().toString());
        assertTrue(sent.isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void knownEmailSignsInSavesTheUserAndOpensTheEvents() throws Exception {
        LoginActivity login = launch();
        signInWith(login, "ben@example.com");
        // Waiting for the activity to finish keeps the looper running until the sign-in reply has
        // been handled and the user saved.
        waitFor(login::isFinishing);
        assertEquals(2, PrefsUtils.getPreference(login, "pref_event", "pref_user_idr", -1));
        assertEquals("Ben", PrefsUtils.getPreference(login, "pref_event", "pref_user_first_name", ""));
        assertEquals("Okafor", PrefsUtils.getPreference(login, "pref_event", "pref_user_last_name", ""));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(EventActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("userid", 0));
    }

    @Test
    public void unknownEmailIsAnUnauthorizedUserAndStays() throws Exception {
        // For an unknown email, the reply produces an "unauthorized user" toast. The screen stays
        // open and no user id is saved.
        LoginActivity login = launch();
        signInWith(login, "nobody@example.com");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("unauthorized user", ShadowToast.getTextOfLatestToast());
        assertTrue(!login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(-1, PrefsUtils.getPreference(login, "pref_event", "pref_user_idr", -1));
    }

    @Test
    public void linkedInSignInTakesTheEmailSignInPath() throws Exception {
        LoginActivity login = launch();
        login.findViewById(R.id.btn_linked_in_login).performClick();
        // The same intent both starts LinkedInLoginActivity and identifies the request when the
        // result is handed back.
        Intent linkedIn = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(LinkedInLoginActivity.class.getName(), linkedIn.getComponent().getClassName());

        LinkedInLoginActivity member = start(LinkedInLoginActivity.class, linkedIn);
        // The form is reached by position: the content root's first child holds the email field
        // first and the submit control second.
        ViewGroup form = (ViewGroup) ((ViewGroup) member.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("anna@example.com");
        form.getChildAt(1).performClick();
        waitFor(member::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(member).getResultCode());

        // Handing the member screen's result intent back sends the login screen down the email
        // sign-in path, which saves user 1 and starts the home screen.
        shadowOf(login).receiveResult(linkedIn, Activity.RESULT_OK, shadowOf(member).getResultIntent());
        assertEquals(1, PrefsUtils.getPreference(login, "pref_event", "pref_user_idr", -1));
        assertEquals(EventActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linkedInDetailsThatAreNoUserFailAndStay() {
        LoginActivity login = launch();
        login.findViewById(R.id.btn_linked_in_login).performClick();
        Intent linkedIn = shadowOf(login).getNextStartedActivityForResult().intent;
        // Details given as the string "null" are not a user: a failure toast is shown, the screen
        // stays, and nothing is saved.
        shadowOf(login).receiveResult(linkedIn, Activity.RESULT_OK, new Intent().putExtra("KEY_DETAILS", "null"));
        assertEquals("Failed to login with LinkedIn", ShadowToast.getTextOfLatestToast());
        assertTrue(!login.isFinishing());
        assertEquals(-1, PrefsUtils.getPreference(login, "pref_event", "pref_user_idr", -1));
    }

    @Test
    public void reopeningWhileSignedInOpensTheEventsAtOnce() {
        // With a user already saved, the login screen starts the home screen at once, never builds
        // its form, since the username field is absent, and sends no request.
        signIn(2, "Ben", "Okafor");
        LoginActivity login = launch();
        assertNull(login.findViewById(R.id.txt_username));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(EventActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("userid", 0));
        assertTrue(sent.isEmpty());
    }
}
