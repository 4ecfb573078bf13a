package com.telnevan.eventapp.inkedIn;

/*
 * STAND-IN for LinkedIn sign-in. LinkedIn is a sign-in service and is not rebuilt here: instead of
 * LinkedIn's own screens, the member types the email that LinkedIn would have returned. It is posted
 * to the back end's UserRegister/CheckLogin as LoginRequest posts it, and the reply's text goes back
 * to the caller as the "KEY_DETAILS" extra with RESULT_OK. A failed request, or leaving this screen,
 * gives RESULT_CANCELED.
 */

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telnevan.eventapp.EventAppApplication;
import com.telnevan.eventapp.api.LoginRequest;

import java.nio.charset.StandardCharsets;

public class LinkedInLoginActivity extends Activity implements View.OnClickListener,
        Response.Listener<String>, Response.ErrorListener {

    EditText emailField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        emailField = new EditText(this);
        emailField.setHint("LinkedIn email");
        Button continueButton = new Button(this);
        continueButton.setText("Continue with LinkedIn");
        continueButton.setOnClickListener(this);
        layout.addView(emailField);
        layout.addView(continueButton);
        setContentView(layout);
        setResult(RESULT_CANCELED);
    }

    @Override
    public void onClick(View view) {
        LoginRequest request = new LoginRequest(emailField.getText().toString().trim(), this, this) {
            @Override
            protected Response parseNetworkResponse(NetworkResponse response) {
                return Response.success(new String(response.data, StandardCharsets.UTF_8),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        EventAppApplication.getInstance().addToRequestQueue(request, LinkedInLoginActivity.class.getName());
    }

    @Override
    public void onResponse(String details) {
        setResult(RESULT_OK, new Intent().putExtra("KEY_DETAILS", details));
        finish();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        setResult(RESULT_CANCELED);
        finish();
    }
}
