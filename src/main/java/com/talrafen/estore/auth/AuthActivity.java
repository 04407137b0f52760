/*
 * Hosts the sign-in forms and sends their requests to the server. Forms call back through
 * AuthFragmentCallback, and login and register both build an AuthRequest from the chosen operator,
 * phone and password. Both post it with the same callback, whose success stores the token and user
 * id in UserManager, saves them and opens MainActivity. Each form replaces the one before it in
 * android.R.id.content.
 */
package com.talrafen.estore.auth;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.talrafen.estore.R;
import com.talrafen.estore.auth.rest.AuthApi;
import com.talrafen.estore.auth.rest.AuthRequest;
import com.talrafen.estore.auth.rest.AuthResponse;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.main.MainActivity;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The sign-in screen: hosts the login and registration forms and signs in at the server.
 */
public class AuthActivity extends AppCompatActivity implements AuthFragmentCallback {

    /**
     * Built on first use by getApi and reused after that.
     */
    private AuthApi api;

    /**
     * Keeps the token and user id that the server gave and leaves for the main page.
     */
    private final Callback<AuthResponse> signInCallback = new Callback<AuthResponse>() {
        @Override
        public void success(AuthResponse authResponse, Response response) {
            UserManager.getInstance().setToken(authResponse.getToken());
            UserManager.getInstance().setUserId(authResponse.getUserId());
            // save() writes to the preferences; without it the token would stay only in memory and
            // be lost when the process ends.
            UserManager.getInstance().save();
            exit();
        }

        @Override
        public void failure(RetrofitError error) {
            // Any failed request, whether network or server, shows the same message, and the form
            // stays as it is.
            showMessage(R.string.auth_error_request, null);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the form that was shown, so only a fresh
        // start adds the login form.
        if (savedInstanceState == null) {
            moveToLogin();
        }
    }

    private AuthApi getApi() {
        if (api == null) {
            api = new RestAdapter.Builder()
                    .setLogLevel(RestAdapter.LogLevel.BASIC)
                    .setEndpoint(getString(R.string.mobile_url))
                    .build().create(AuthApi.class);
        }
        return api;
    }

    private AuthRequest getRequest(int operatorIndex, String phone, String password) {
        // operatorIndex is a position in R.array.operator_codes, so the form's operator list must
        // keep its entries in the same order; an index past its end throws.
        String operatorCode = getResources().getStringArray(R.array.operator_codes)[operatorIndex];
        return new AuthRequest(UserManager.getInstance().getApplicationId(), operatorCode, phone, password);
    }

    private void showForm(Fragment form) {
        // No back stack entry is added, so back press leaves the activity instead of returning to
        // the earlier form.
        getFragmentManager().beginTransaction().replace(android.R.id.content, form).commit();
    }

    @Override
    public void showMessage(int res, String arg) {
        Toast.makeText(this, arg == null ? getString(res) : getString(res, arg), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void notifyOnLoginSubmit(int operatorIndex, String phone, String password) {
        getApi().login(getRequest(operatorIndex, phone, password), signInCallback);
    }

    @Override
    public void notifyOnRegSubmit(int operatorIndex, String phone, String password) {
        getApi().register(getRequest(operatorIndex, phone, password), signInCallback);
    }

    @Override
    public void moveToRegister() {
        showForm(new RegistrationFragment());
    }

    @Override
    public void moveToLogin() {
        showForm(new LoginFragment());
    }

    @Override
    public void exit() {
        startActivity(new Intent(this, MainActivity.class));
        // finish() means back press from the main page does not return to sign-in.
        finish();
    }
}
