/*
 * Robolectric tests of the sign-in screen, driven through its views. They cover the login form's
 * phone grouping and format checks, login and anonymous access, switching to and from the
 * registration form, and the registration form's rows and the order of its checks. Each test
 * starts from a cleared token and user id. Tests that reach the shop server start it first. They
 * then wait for AuthActivity to finish, since the request runs in the background, and read the
 * next started activity and UserManager.
 */
package com.talrafen.estore.auth;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.talrafen.estore.AppTest;
import com.talrafen.estore.R;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AuthActivityTest extends AppTest {

    private AuthActivity activity;

    @Before
    public void openSignIn() {
        // These are cleared so that no earlier test's sign-in carries over; the singleton outlives
        // a single test.
        UserManager.getInstance().setToken(null);
        UserManager.getInstance().setUserId(null);
        activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        idle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Idles after the tap so that work posted to the main looper runs before the assertions.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * The registration form sits in android.R.id.content of the platform fragment manager, and its
     * view is the RecyclerView itself.
     */
    private RecyclerView registrationForm() {
        return (RecyclerView) activity.getFragmentManager().findFragmentById(android.R.id.content).getView();
    }

    private void typeIn(RecyclerView form, int position, int id, String text) {
        ((EditText) row(form, position).findViewById(id)).setText(text);
    }

    /**
     * waitFor gives up after ten seconds; the next started activity must then be MainActivity.
     */
    private void assertOpensMainActivity() throws Exception {
        waitFor(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loginPhoneIsGroupedAndLimitedForPlus380() {
        // Nine digits come out grouped two, three, two, two.
        type(R.id.login_phone, "501234567");
        assertEquals("50 123 45 67", ((EditText) activity.findViewById(R.id.login_phone)).getText().toString());

        // Thirteen digits are cut to the first nine before grouping.
        type(R.id.login_phone, "5012345678901");
        assertEquals("50 123 45 67", ((EditText) activity.findViewById(R.id.login_phone)).getText().toString());
    }

    @Test
    public void loginFormatErrorsAreShown() {
        // Six digits are too few for the phone format.
        type(R.id.login_phone, "501234");
        type(R.id.login_password, "pass1234");
        click(R.id.login_submit);
        assertEquals(activity.getString(R.string.auth_error_phone_format), ShadowToast.getTextOfLatestToast());

        // With a valid phone, a three-letter password gives the password error.
        type(R.id.login_phone, "501234567");
        type(R.id.login_password, "abc");
        click(R.id.login_submit);
        assertEquals(activity.getString(R.string.auth_error_pass_format), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginWithChosenOperatorSignsInAtServer() throws Exception {
        startServer();
        ((Spinner) activity.findViewById(R.id.login_operator)).setSelection(1);
        // Idle so the spinner's selection is delivered before typing.
        idle();
        type(R.id.login_phone, "600100200");
        type(R.id.login_password, "word5678");
        click(R.id.login_submit);

        assertOpensMainActivity();
        assertEquals("18", UserManager.getInstance().getUserId());
        assertNotNull(UserManager.getInstance().getToken());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        startServer();
        type(R.id.login_phone, "501234567");
        type(R.id.login_password, "wrong123");
        click(R.id.login_submit);

        // The refusal comes back in the background, so the test waits for its toast; no token may
        // be stored.
        waitFor(() -> activity.getString(R.string.auth_error_request).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(UserManager.getInstance().getToken());
    }

    @Test
    public void anonymousAccessKeepsAnonymousToken() throws Exception {
        // This needs no server: the token becomes the anonymous_token string.
        click(R.id.login_anonymous);

        assertEquals(activity.getString(R.string.anonymous_token), UserManager.getInstance().getToken());
        assertOpensMainActivity();
    }

    @Test
    public void formsSwitchBothWays() {
        click(R.id.login_register);
        assertTrue(activity.getFragmentManager().findFragmentById(android.R.id.content) instanceof RegistrationFragment);

        // Row 6 is the submit row; its submit_login view switches back to the login form.
        row(registrationForm(), 6).findViewById(R.id.submit_login).performClick();
        idle();
        assertTrue(activity.getFragmentManager().findFragmentById(android.R.id.content) instanceof LoginFragment);
    }

    @Test
    public void registrationFormShowsEveryItemType() {
        click(R.id.login_register);
        RecyclerView form = registrationForm();

        // Seven rows: phone, two passwords, name, e-mail, description and submit. Phone and Name
        // carry a star in their hints; E-mail does not.
        assertEquals(7, form.getAdapter().getItemCount());
        assertNotNull(row(form, 0).findViewById(R.id.operator_spinner));
        assertEquals("Phone *", ((EditText) row(form, 0).findViewById(R.id.phone_edit_text)).getHint().toString());
        assertEquals("Name *", ((TextInputLayout) row(form, 3).findViewById(R.id.ref_input_layout)).getHint().toString());
        assertEquals("E-mail", ((TextInputLayout) row(form, 4).findViewById(R.id.ref_input_layout)).getHint().toString());
        assertNotNull(row(form, 5).findViewById(R.id.desc_text));
        assertNotNull(row(form, 6).findViewById(R.id.submit_check));
    }

    @Test
    public void registrationChecksRunInOrderThenRegisterAtServer() throws Exception {
        startServer();
        click(R.id.login_register);
        RecyclerView form = registrationForm();
        // Looked up once: each later tap uses this same view, while typing goes through row(),
        // which lays the list out again.
        View submit = row(form, 6).findViewById(R.id.submit_button);

        // Each check must pass in turn to reach the next: phone format, password format, matching
        // passwords, then the required name.
        submit.performClick();
        assertEquals(activity.getString(R.string.auth_error_phone_format), ShadowToast.getTextOfLatestToast());
        typeIn(form, 0, R.id.phone_edit_text, "671234567");
        typeIn(form, 1, R.id.ref_edit_text, "ab");
        submit.performClick();
        assertEquals(activity.getString(R.string.auth_error_pass_format), ShadowToast.getTextOfLatestToast());
        typeIn(form, 1, R.id.ref_edit_text, "secret1");
        typeIn(form, 2, R.id.ref_edit_text, "secret2");
        submit.performClick();
        assertEquals(activity.getString(R.string.auth_error_pass_mismatch), ShadowToast.getTextOfLatestToast());
        typeIn(form, 2, R.id.ref_edit_text, "secret1");
        submit.performClick();
        // The empty-field message names the field, here Name.
        assertEquals(activity.getString(R.string.auth_error_empty_field, "Name"), ShadowToast.getTextOfLatestToast());

        typeIn(form, 3, R.id.ref_edit_text, "Olena");
        submit.performClick();
        assertOpensMainActivity();
        // The server answers this registration with user id 19.
        assertEquals("19", UserManager.getInstance().getUserId());
    }

    @Test
    public void registrationPhoneIsGroupedOnceAfterTheFormIsBoundAgain() {
        click(R.id.login_register);
        RecyclerView form = registrationForm();
        // Forces the form to bind its rows again before typing.
        form.getAdapter().notifyDataSetChanged();
        EditText phone = (EditText) row(form, 0).findViewById(R.id.phone_edit_text);
        // Inserts one digit at a time at the cursor, as typing does, so the watchers see each
        // keystroke rather than one replacement.
        for (char digit : "671234567".toCharArray()) phone.getText().insert(phone.getSelectionStart(), String.valueOf(digit));

        // The digits are grouped exactly once despite the rebind, and the cursor is left at the
        // end.
        assertEquals("67 123 45 67", phone.getText().toString());
        assertEquals(phone.length(), phone.getSelectionStart());
    }
}
