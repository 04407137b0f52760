/*
 * Binds the phone row of the registration form: a spinner for the operator and an EditText for the
 * number. The constructor attaches one watcher that writes each finished edit into whichever field
 * is bound at that moment. setField swaps in a new field and refreshes both views from it.
 */
package com.talrafen.estore.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.talrafen.estore.R;
import com.talrafen.estore.auth.adapter.RvRegAdapter;
import com.talrafen.estore.auth.rest.Field;

/**
 * The binding of layout/item_auth_phone, written by hand. The phone goes into the field as typed,
 * spaces and all; RvRegAdapter strips them when it checks the form.
 */
public class ItemAuthPhoneBinding extends ImmediateBinding {

    public final Spinner operatorSpinner;
    public final EditText phoneEditText;

    private Field mField;

    public ItemAuthPhoneBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        operatorSpinner = (Spinner) root.findViewById(R.id.operator_spinner);
        phoneEditText = (EditText) root.findViewById(R.id.phone_edit_text);
        phoneEditText.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                // Before the first setField there is no field, so text typed then stays only in
                // the view.
                if (mField != null) mField.setValue(s.toString());
            }
        });
    }

    public static ItemAuthPhoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_auth_phone, root, attachToRoot);
    }

    public void setField(Field field) {
        // This must come first: the setText below fires the watcher, and this order makes it write
        // into the new field rather than the previously bound one.
        mField = field;
        phoneEditText.setText(field.getValue());
        RvRegAdapter.setReqFiledHintText(phoneEditText, field);
        operatorSpinner.setSelection(field.getSelectedOperatorIndex());
    }
}
