/*
 * Binds the form's last row: a checkbox and two clickable views. setSubmit keeps the item and sets
 * the checkbox from it. setClick makes this binding the single click listener of all three views,
 * and onClick routes each tap to the AuthClickListener according to which view it came from.
 */
package com.talrafen.estore.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrafen.estore.R;
import com.talrafen.estore.auth.listener.AuthClickListener;
import com.talrafen.estore.auth.model.SubmitItem;

/**
 * The binding of layout/item_auth_submit, written by hand.
 */
public class ItemAuthSubmitBinding extends ImmediateBinding implements View.OnClickListener {

    public final AppCompatCheckBox submitCheck;
    public final View submitButton;
    public final View submitLogin;

    private SubmitItem mSubmit;
    private AuthClickListener mClick;

    public ItemAuthSubmitBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        submitCheck = (AppCompatCheckBox) root.findViewById(R.id.submit_check);
        submitButton = root.findViewById(R.id.submit_button);
        submitLogin = root.findViewById(R.id.submit_login);
    }

    public static ItemAuthSubmitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_auth_submit, root, attachToRoot);
    }

    public void setSubmit(SubmitItem submit) {
        mSubmit = submit;
        submitCheck.setChecked(submit.getCheckboxInitialState());
    }

    public void setClick(AuthClickListener click) {
        mClick = click;
        submitCheck.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        submitLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity; anything else, which here can only be the checkbox, goes
        // to onSpamCheck with the stored item. setClick must run before any tap, and setSubmit
        // should too, or mSubmit reaches onSpamCheck as null.
        if (view == submitButton) mClick.onSubmit(view);
        else if (view == submitLogin) mClick.onFormChange(view);
        else mClick.onSpamCheck(view, mSubmit);
    }
}
