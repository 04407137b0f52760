/*
 * Builds the registration form as a RecyclerView. Its items are the fields read from the raw JSON
 * resource followed by one SubmitItem, and the host activity is handed to the adapter as its
 * callback.
 */
package com.talrafen.estore.auth;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.talrafen.estore.R;
import com.talrafen.estore.auth.adapter.RvRegAdapter;
import com.talrafen.estore.auth.model.BaseRvItem;
import com.talrafen.estore.auth.model.SubmitItem;
import com.talrafen.estore.auth.rest.Field;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The registration form: the fields of res/raw/registration_form, then the submit item.
 */
public class RegistrationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<BaseRvItem> items = new ArrayList<>();
        // The JSON must be an array of objects whose keys match Field's members.
        items.addAll(Arrays.asList(new Gson().fromJson(
                new InputStreamReader(getResources().openRawResource(R.raw.registration_form)), Field[].class)));
        // The submit item goes last, after every field.
        items.add(new SubmitItem());

        RvRegAdapter adapter = new RvRegAdapter(items);
        // The host activity must implement AuthFragmentCallback, or this cast throws
        // ClassCastException.
        adapter.setCallback((AuthFragmentCallback) getActivity());
        RecyclerView form = new RecyclerView(inflater.getContext());
        form.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        form.setAdapter(adapter);
        return form;
    }
}
