/*
 * Handlers that FragmentLoginBinding calls when its submit, register or anonymous button is
 * clicked; onSpamCheck also takes a SubmitItem.
 */
package com.talrafen.estore.auth.listener;

import android.view.View;

import com.talrafen.estore.auth.model.SubmitItem;

public interface AuthClickListener {

    void onSubmit(View view);

    void onFormChange(View view);

    void onSpamCheck(View view, SubmitItem item);

    void onAnonymousAccess(View view);
}
