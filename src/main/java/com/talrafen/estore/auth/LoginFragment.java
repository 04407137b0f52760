/*
 * Shows the login form: a LoginModel is bound to the inflated layout, and this fragment handles
 * the layout's submit, switch-form and anonymous-access clicks. A text watcher rewrites the phone
 * field into space-separated digit groups as the user types. Before each change it also resets the
 * field's length limit from the selected operator code. Submit checks the phone and then the
 * password format and passes valid values to the host through AuthFragmentCallback, which the host
 * activity must implement because onAttach casts it.
 */
package com.talrafen.estore.auth;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrafen.estore.R;
import com.talrafen.estore.auth.listener.AuthClickListener;
import com.talrafen.estore.auth.model.LoginModel;
import com.talrafen.estore.auth.model.SubmitItem;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.databinding.FragmentLoginBinding;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginFragment extends Fragment implements AuthClickListener {

    private FragmentLoginBinding binding;
    private AuthFragmentCallback callback;
    /**
     * Replaced with a new instance on each onCreateView; onSubmit and SetPhoneMaxLen read
     * whichever instance the current layout is bound to.
     */
    private LoginModel model;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        model = new LoginModel();

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
        binding.setLogin(model);
        binding.setClick(this);

        // groups the typed digits with spaces: "12 345 67 ..."
        binding.loginPhone.addTextChangedListener(new TextWatcher() {
            // Set when beforeTextChanged sees a deletion; while true, afterTextChanged leaves the
            // text as typed so the user can erase spaces.
            private boolean backspacingFlag = false;
            // Marks that afterTextChanged itself just called setText; that call re-enters the
            // watcher, and the flag makes the nested pass do nothing but clear it.
            private boolean editedFlag = false;
            // Number of characters between the cursor and the end of the text, used to put the
            // cursor back at the same distance from the end after reformatting.
            private int cursorComplement;

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // For "12 345" with the cursor after "3" this is 6 - 4 = 2, so after reformatting
                // setSelection(length - 2) keeps the cursor before "45".
                cursorComplement = s.length() - binding.loginPhone.getSelectionStart();
                // text is being deleted
                if (count > after) {
                    backspacingFlag = true;
                } else {
                    backspacingFlag = false;
                }

                // Runs on every change, so a new operator selection takes effect at the next
                // keystroke.
                SetPhoneMaxLen();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable text) {
                String string = text.toString();
                // Works on digits only, dropping the old spaces, so the grouping is rebuilt from
                // scratch each time.
                String phone = string.replaceAll("[^\\d]", "");

                if (!editedFlag) {
                    String spacer = " ";

                    // Branches go from longest to shortest so the most groups apply; for example,
                    // digits "123456789" become "12 345 67 89".
                    if (phone.length() >= 7 && !backspacingFlag) {
                        editedFlag = true;

                        String ans = phone.substring(0, 2) + spacer +
                                phone.substring(2, 5) + spacer +
                                phone.substring(5, 7) + spacer +
                                phone.substring(7);
                        // setText fires this watcher again; the nested call sees editedFlag set,
                        // clears it and returns without reformatting.
                        binding.loginPhone.setText(ans);
                        binding.loginPhone.setSelection(binding.loginPhone.getText().length() - cursorComplement);
                    } else if (phone.length() >= 5 && !backspacingFlag) {
                        editedFlag = true;

                        String ans = phone.substring(0, 2) + spacer +
                                phone.substring(2, 5) + spacer +
                                phone.substring(5);
                        binding.loginPhone.setText(ans);
                        binding.loginPhone.setSelection(binding.loginPhone.getText().length() - cursorComplement);
                    } else if (phone.length() >= 2 && !backspacingFlag) {
                        editedFlag = true;

                        String ans = phone.substring(0, 2) + spacer +
                                phone.substring(2);
                        binding.loginPhone.setText(ans);
                        binding.loginPhone.setSelection(binding.loginPhone.getText().length() - cursorComplement);
                    }
                } else {
                    editedFlag = false;
                }
            }
        });

        return binding.getRoot();
    }

    /**
     * Looks up the operator code at the model's selected index in operator_codes. For "+380" the
     * field is capped at 12 characters, which fits "12 345 67 89", nine digits plus three spaces.
     * Any other code clears every filter, so the length is unlimited.
     */
    private void SetPhoneMaxLen() {
        String operator_code = Arrays.asList(getResources().getStringArray(R.array.operator_codes)).get(model.getSelectedOperatorIndex());
        if ("+380".equals(operator_code)) {
            binding.loginPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        } else binding.loginPhone.setFilters(new InputFilter[]{});
    }

    /**
     * Both overloads store the host as the callback; a host that does not implement
     * AuthFragmentCallback throws ClassCastException here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (AuthFragmentCallback) context;
    }

    /**
     * Platforms before API 23 call only this overload, so the callback is set here as well.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callback = (AuthFragmentCallback) activity;
    }

    /**
     * Checks run in order and only the first failure is shown; nothing happens while callback is
     * null. matches() covers the whole string, so the phone must be 7 to 20 digits and nothing
     * else.
     */
    @Override
    public void onSubmit(View view) {
        if (callback != null) {
            if (!checkStringWithRegex(model.getPhone(), "^\\d{7,20}")) {
                callback.showMessage(R.string.auth_error_phone_format, null);
            } else if (!checkStringWithRegex(model.getPassword(), "^[a-zA-Z0-9]{4,}$")) {
                callback.showMessage(R.string.auth_error_pass_format, null);
            } else {
                callback.notifyOnLoginSubmit(model.getSelectedOperatorIndex(), model.getPhone(), model.getPassword());
            }
        }
    }

    @Override
    public void onFormChange(View view) {
        if (callback != null) {
            callback.moveToRegister();
        }
    }

    @Override
    public void onSpamCheck(View view, SubmitItem item) {
        //used in the registration form only
    }

    /**
     * Stores the anonymous_token string as the user token and persists it before asking the host
     * to exit.
     */
    @Override
    public void onAnonymousAccess(View view) {
        UserManager.getInstance().setToken(getString(R.string.anonymous_token));
        UserManager.getInstance().save();
        callback.exit();
    }

    /**
     * Returns false for a null string; otherwise the whole string must match, and the pattern is
     * compiled on every call.
     */
    private boolean checkStringWithRegex(String string, String regex) {
        boolean result = false;

        if (string != null) {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(string);
            result = matcher.matches();
        }

        return result;
    }
}
