package com.talrafen.estore.auth;

/**
 * What the sign-in forms ask of the screen that hosts them.
 */
public interface AuthFragmentCallback {

    /**
     * Shows the string res, formatted with arg where arg is not null.
     */
    void showMessage(int res, String arg);

    void notifyOnLoginSubmit(int operatorIndex, String phone, String password);

    void notifyOnRegSubmit(int operatorIndex, String phone, String password);

    void moveToRegister();

    void moveToLogin();

    /**
     * Leaves the sign-in screens for the main page.
     */
    void exit();
}
