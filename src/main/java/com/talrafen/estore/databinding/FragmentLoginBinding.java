/*
 * Binds layout/fragment_login by hand. The constructor looks up the views by id and wires text and
 * selection listeners that copy the user's input into whatever LoginModel is set. setClick sends
 * the three buttons' clicks to an AuthClickListener. setLogin pushes the model's values into the
 * views, which fires those listeners and writes the same values back. Input made before setLogin
 * is not kept, since each listener skips a null model.
 */
package com.talrafen.estore.databinding;

import android.databinding.DataBindingComponent;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.talrafen.estore.R;
import com.talrafen.estore.auth.listener.AuthClickListener;
import com.talrafen.estore.auth.model.LoginModel;

/**
 * The binding of layout/fragment_login, written by hand.
 */
public class FragmentLoginBinding extends ImmediateBinding implements View.OnClickListener {

    public final EditText loginPhone;
    public final EditText loginPassword;
    public final Spinner loginOperator;
    public final View loginSubmit;
    public final View loginRegister;
    public final View loginAnonymous;

    private LoginModel mLogin;
    private AuthClickListener mClick;

    public FragmentLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Each id must be in the inflated layout; otherwise findViewById returns null and the
        // listener setup below throws.
        loginPhone = (EditText) root.findViewById(R.id.login_phone);
        loginPassword = (EditText) root.findViewById(R.id.login_password);
        loginOperator = (Spinner) root.findViewById(R.id.login_operator);
        loginSubmit = root.findViewById(R.id.login_submit);
        loginRegister = root.findViewById(R.id.login_register);
        loginAnonymous = root.findViewById(R.id.login_anonymous);

        // the phone reaches the model without the spaces that group its digits
        loginPhone.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                // For example, "555 123 4567" is stored as "5551234567".
                if (mLogin != null) mLogin.setPhone(s.toString().replace(" ", ""));
            }
        });
        loginPassword.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mLogin != null) mLogin.setPassword(s.toString());
            }
        });
        loginOperator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (mLogin != null) mLogin.setSelectedOperatorIndex(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void setLogin(LoginModel login) {
        mLogin = login;
        // login must not be null, but its fields may be, and setText(null) shows an empty field.
        loginPhone.setText(login.getPhone());
        loginPassword.setText(login.getPassword());
        // The index must be within the spinner's items.
        loginOperator.setSelection(login.getSelectedOperatorIndex());
    }

    public void setClick(AuthClickListener click) {
        mClick = click;
        loginSubmit.setOnClickListener(this);
        loginRegister.setOnClickListener(this);
        loginAnonymous.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any click other than submit or register is taken as anonymous access. mClick is always
        // set by the time this runs, because only setClick registers this listener.
        if (view == loginSubmit) mClick.onSubmit(view);
        else if (view == loginRegister) mClick.onFormChange(view);
        else mClick.onAnonymousAccess(view);
    }
}
