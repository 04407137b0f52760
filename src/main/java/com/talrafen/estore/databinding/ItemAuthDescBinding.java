/*
 * Binds the description row of the registration form: the constructor looks up its single TextView
 * once, and setDesc writes the field's title into it straight away, since ImmediateBinding keeps
 * nothing pending.
 */
package com.talrafen.estore.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrafen.estore.R;
import com.talrafen.estore.auth.rest.Field;

/**
 * The binding of layout/item_auth_desc, written by hand.
 */
public class ItemAuthDescBinding extends ImmediateBinding {

    public final TextView descText;

    public ItemAuthDescBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        descText = (TextView) root.findViewById(R.id.desc_text);
    }

    public static ItemAuthDescBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_auth_desc, root, attachToRoot);
    }

    public void setDesc(Field desc) {
        // Only the title is shown; a null desc throws a NullPointerException here.
        descText.setText(desc.getTitle());
    }
}
