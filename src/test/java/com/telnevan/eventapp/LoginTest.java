package com.telnevan.eventapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.telnevan.eventapp.activity.EventActivity;
import com.telnevan.eventapp.activity.LoginActivity;
import com.telnevan.eventapp.util2.PrefsUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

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
        LoginActivity login = launch();
        signInWith(login, "  ");
        assertEquals(login.getString(R.string.msg_invalid_user_name),
                ((EditText) login.findViewById(R.id.txt_username)).getError().toString());
        assertTrue(sent.isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
