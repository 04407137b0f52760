/*
 * Binds a text-input row of the registration form. The constructor finds the TextInputLayout and
 * its EditText once. setField then copies the field's value into the EditText and passes the
 * layout and field to RvRegAdapter for the hint. This binding adds no watcher of its own.
 */
package com.talrafen.estore.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talrafen.estore.R;
import com.talrafen.estore.auth.adapter.RvRegAdapter;
import com.talrafen.estore.auth.rest.Field;

/**
 * The binding of layout/item_auth_edit_text, written by hand. RvRegAdapter carries the typed text
 * back into the field.
 */
public class ItemAuthEditTextBinding extends ImmediateBinding {

    public final TextInputLayout refInputLayout;
    public final EditText refEditText;

    public ItemAuthEditTextBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        refInputLayout = (TextInputLayout) root.findViewById(R.id.ref_input_layout);
        refEditText = (EditText) root.findViewById(R.id.ref_edit_text);
    }

    public static ItemAuthEditTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_auth_edit_text, root, attachToRoot);
    }

    public void setField(Field field) {
        // setField has to run on each bind, because the row's views keep showing whatever field
        // was set last; a null field throws.
        refEditText.setText(field.getValue());
        RvRegAdapter.setReqFiledHintText(refInputLayout, field);
    }
}
