/*
 * Builds the registration form as a RecyclerView whose rows come from BaseRvItem entries. Each
 * item's integer type doubles as its view type: 0 is the phone row with an operator spinner, 3 a
 * description, 4 the submit row, and any other type a plain text field. The plain-field text
 * watcher and the spinner listener write input back into the Field items, so submission validates
 * the item list rather than the views. Submit checks the type 0 phone, the type 1 password, its
 * type 5 confirmation and every required type 2 field, then hands the results to the
 * AuthFragmentCallback given through setCallback. Two binding adapters build field hints that mark
 * required fields.
 */
package com.talrafen.estore.auth.adapter;

import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;

import com.talrafen.estore.R;
import com.talrafen.estore.auth.AuthFragmentCallback;
import com.talrafen.estore.auth.listener.AuthClickListener;
import com.talrafen.estore.auth.model.BaseRvItem;
import com.talrafen.estore.auth.model.SubmitItem;
import com.talrafen.estore.auth.rest.Field;
import com.talrafen.estore.databinding.ItemAuthDescBinding;
import com.talrafen.estore.databinding.ItemAuthEditTextBinding;
import com.talrafen.estore.databinding.ItemAuthPhoneBinding;
import com.talrafen.estore.databinding.ItemAuthSubmitBinding;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class RvRegAdapter extends RecyclerView.Adapter<RvRegAdapter.RvViewHolder> implements AuthClickListener {

    /**
     * Kept by reference from the constructor; watchers change Field values in place, and bind
     * positions index straight into this list.
     */
    private List<BaseRvItem> items;
    /**
     * Null until setCallback is called; while null, submit and form switching do nothing.
     */
    private AuthFragmentCallback callback;

    public RvRegAdapter(List<BaseRvItem> items) {
        this.items = items;
    }

    /**
     * Any type other than 0, 3 or 4 gets the plain edit text layout, so types 1, 2 and 5 share one
     * row design; the holder keeps viewType for onBindViewHolder's switch.
     */
    @Override
    public RvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RvViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 0: { // phone
                ItemAuthPhoneBinding pBinding = ItemAuthPhoneBinding.inflate(inflater, parent, false);
                holder = new PhoneViewHolder(pBinding.getRoot(), viewType);
                break;
            }
            case 4: { // submit
                ItemAuthSubmitBinding sBinding = ItemAuthSubmitBinding.inflate(inflater, parent, false);
                holder = new SubmitViewHolder(sBinding.getRoot(), viewType);
                break;
            }
            case 3: { // description
                ItemAuthDescBinding dBinding = ItemAuthDescBinding.inflate(inflater, parent, false);
                holder = new DescViewHolder(dBinding.getRoot(), viewType);
                break;
            }
            default: {
                ItemAuthEditTextBinding eBinding = ItemAuthEditTextBinding.inflate(inflater, parent, false);
                holder = new EditTextViewHolder(eBinding.getRoot(), viewType);
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RvViewHolder holder, final int position) {
        // itemType is the view type the holder was created with, so each cast below matches the
        // holder class made in onCreateViewHolder.
        switch (holder.itemType) {
            case 0: {

                ((PhoneViewHolder) holder).binding.setField((Field) items.get(position));
                //set selection listener
                ((PhoneViewHolder) holder).binding.operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    // Captures the row position at bind time; inside onItemSelected the parameter
                    // named position is the spinner index, not the row.
                    private int phoneFieldPosition = position;

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        ((Field) RvRegAdapter.this.items.get(phoneFieldPosition)).setSelectedOperatorIndex(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                //remove the watcher left from a previous bind
                TextWatcher oldPhoneWatcher = (TextWatcher) ((PhoneViewHolder) holder).binding.phoneEditText.getTag();
                // Recycled holders keep the previous bind's watcher in the view tag; removing it
                // stops two phone watchers from reformatting the same field.
                if (oldPhoneWatcher != null) {
                    ((PhoneViewHolder) holder).binding.phoneEditText.removeTextChangedListener(oldPhoneWatcher);
                }
                // groups the typed digits with spaces: "12 345 67 ..."
                TextWatcher phoneWatcher = new TextWatcher() {
                    // Set on deletions so spaces can be erased without being re-added.
                    private boolean backspacingFlag = false;
                    // Set just before this watcher's own setText, so the nested pass clears it
                    // instead of reformatting again.
                    private boolean editedFlag = false;
                    // Characters after the cursor, used to restore the cursor's distance from the
                    // end once the text is rewritten.
                    private int cursorComplement;

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // For "12 345" with the cursor after "3", this is 6 - 4 = 2.
                        cursorComplement = s.length() - ((PhoneViewHolder) holder).binding.phoneEditText.getSelectionStart();
                        // text is being deleted
                        if (count > after) {
                            backspacingFlag = true;
                        } else {
                            backspacingFlag = false;
                        }

                        // Reads the spinner's current selection, not the Field, so the limit
                        // follows whatever operator is shown.
                        SetPhoneMaxLen((PhoneViewHolder) holder);
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    public void afterTextChanged(Editable text) {
                        String string = text.toString();
                        // Grouping is rebuilt from the digits alone, ignoring any spaces already
                        // present.
                        String phone = string.replaceAll("[^\\d]", "");

                        if (!editedFlag) {
                            String spacer = " ";

                            // Nine digits "123456789" become "12 345 67 89".
                            if (phone.length() >= 7 && !backspacingFlag) {
                                editedFlag = true;

                                String ans = phone.substring(0, 2) + spacer +
                                        phone.substring(2, 5) + spacer +
                                        phone.substring(5, 7) + spacer +
                                        phone.substring(7);
                                ((PhoneViewHolder) holder).binding.phoneEditText.setText(ans);
                                ((PhoneViewHolder) holder).binding.phoneEditText.setSelection(((PhoneViewHolder) holder).binding.phoneEditText.getText().length() - cursorComplement);
                            } else if (phone.length() >= 5 && !backspacingFlag) {
                                // Five or six digits, for example "12345" becomes "12 345".
                                editedFlag = true;

                                String ans = phone.substring(0, 2) + spacer +
                                        phone.substring(2, 5) + spacer +
                                        phone.substring(5);
                                ((PhoneViewHolder) holder).binding.phoneEditText.setText(ans);
                                ((PhoneViewHolder) holder).binding.phoneEditText.setSelection(((PhoneViewHolder) holder).binding.phoneEditText.getText().length() - cursorComplement);
                            } else if (phone.length() >= 2 && !backspacingFlag) {
                                // Exactly two digits give "12 " with a trailing space, since
                                // substring(2) is empty.
                                editedFlag = true;

                                String ans = phone.substring(0, 2) + spacer +
                                        phone.substring(2);
                                ((PhoneViewHolder) holder).binding.phoneEditText.setText(ans);
                                ((PhoneViewHolder) holder).binding.phoneEditText.setSelection(((PhoneViewHolder) holder).binding.phoneEditText.getText().length() - cursorComplement);
                            }
                        } else {
                            // Second pass caused by setText above; only the flag is reset.
                            editedFlag = false;
                        }
                    }
                };
                ((PhoneViewHolder) holder).binding.phoneEditText.addTextChangedListener(phoneWatcher);
                ((PhoneViewHolder) holder).binding.phoneEditText.setTag(phoneWatcher);
                break;
            }
            case 4: {
                // The adapter itself is the click handler, so the submit row's actions arrive at
                // onSubmit, onFormChange and onSpamCheck below.
                SubmitViewHolder submitHolder = (SubmitViewHolder) holder;
                submitHolder.binding.setSubmit((SubmitItem) items.get(position));
                submitHolder.binding.setClick(this);
                break;
            }
            case 3: {
                ((DescViewHolder) holder).binding.setDesc((Field) items.get(position));
                break;
            }
            default: {

                ((EditTextViewHolder) holder).binding.setField((Field) items.get(position));
                //remove the watcher left from a previous bind
                TextWatcher oldListener = (TextWatcher) ((EditTextViewHolder) holder).binding.refEditText.getTag();
                // The tag holds the watcher from the previous bind; without removing it, typing
                // would also overwrite the Field of the row this holder showed before.
                if (oldListener != null) {
                    ((EditTextViewHolder) holder).binding.refEditText.removeTextChangedListener(oldListener);
                }
                TextWatcher textWatcher = new TextWatcher() {
                    // Fixed at bind time; each edit stores the field's full text in the Field at
                    // that position.
                    private final int finalPosition = position;

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        ((Field) RvRegAdapter.this.items.get(finalPosition)).setValue(editable.toString());
                    }
                };
                ((EditTextViewHolder) holder).binding.refEditText.addTextChangedListener(textWatcher);
                ((EditTextViewHolder) holder).binding.refEditText.setTag(textWatcher);
                // Only the row at index size - 2 gets the Done key; with 8 items that is index 6,
                // and every other edit row gets Next.
                if (position == items.size() - 2) {
                    ((EditTextViewHolder) holder).binding.refEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                } else {
                    ((EditTextViewHolder) holder).binding.refEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                }
                break;
            }
        }
    }

    /**
     * Looks up the operator code at the spinner's selected position in operator_codes; "+380" caps
     * the phone text at 12 characters, the length of "12 345 67 89", and any other code removes
     * all filters.
     */
    private void SetPhoneMaxLen(PhoneViewHolder holder) {
        String operator_code = Arrays.asList(holder.binding.operatorSpinner.getResources().getStringArray(R.array.operator_codes)).get(holder.binding.operatorSpinner.getSelectedItemPosition());
        if ("+380".equals(operator_code)) {
            holder.binding.phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        } else holder.binding.phoneEditText.setFilters(new InputFilter[]{});
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is used directly as the view type, so new item types need a matching
        // case in both switches.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Validation stops at the first failure: phone format, password format, password match, then
     * empty required fields. The phone is checked with spaces removed, so "12 345 67 89" passes as
     * "123456789", and that stripped string is what gets submitted.
     */
    @Override
    public void onSubmit(View view) {
        if (callback != null) {
            String phone = checkFieldWithRegex("^\\d{7,20}", 0);
            if (phone == null) {
                callback.showMessage(R.string.auth_error_phone_format, null);
            } else {
                // The phone field exists here, because checkFieldWithRegex returns non-null only
                // when it finds a type 0 field.
                int selectedOperator = getFieldByType(0).getSelectedOperatorIndex();

                String password = checkFieldWithRegex("^[a-zA-Z0-9]{4,}$", 1);
                if (password == null) {
                    callback.showMessage(R.string.auth_error_pass_format, null);
                } else if (!checkPasswordMatch()) {
                    callback.showMessage(R.string.auth_error_pass_mismatch, null);
                } else {
                    String fieldTitle = checkObligatoryFields();
                    if (fieldTitle != null) {
                        callback.showMessage(R.string.auth_error_empty_field, fieldTitle);
                    } else {
                        callback.notifyOnRegSubmit(selectedOperator, phone, password);
                    }
                }
            }
        }
    }

    @Override
    public void onFormChange(View view) {
        if (callback != null) {
            callback.moveToLogin();
        }
    }

    /**
     * Copies the checkbox state into the SubmitItem; the view must be an AppCompatCheckBox or the
     * cast throws ClassCastException.
     */
    @Override
    public void onSpamCheck(View view, SubmitItem item) {
        item.setCheckboxInitialState(((AppCompatCheckBox) view).isChecked());
    }

    @Override
    public void onAnonymousAccess(View view) {
        //no anonymous access in the registration form
    }

    /**
     * Must be called before submit or form switching can reach the host.
     */
    public void setCallback(AuthFragmentCallback callback) {
        this.callback = callback;
    }

    static class RvViewHolder extends RecyclerView.ViewHolder {

        /**
         * The view type given at creation, read by onBindViewHolder to choose the cast.
         */
        private int itemType;

        RvViewHolder(View itemView, int itemType) {
            super(itemView);
            this.itemType = itemType;
        }
    }

    private static class PhoneViewHolder extends RvViewHolder {

        private ItemAuthPhoneBinding binding;

        PhoneViewHolder(View itemView, int itemType) {
            super(itemView, itemType);
            // Obtains the typed binding for the already inflated root view.
            binding = DataBindingUtil.bind(itemView);
        }
    }

    private static class DescViewHolder extends RvViewHolder {

        private ItemAuthDescBinding binding;

        private DescViewHolder(View itemView, int itemType) {
            super(itemView, itemType);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    private static class EditTextViewHolder extends RvViewHolder {

        private ItemAuthEditTextBinding binding;

        private EditTextViewHolder(View itemView, int itemType) {
            super(itemView, itemType);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    private static class SubmitViewHolder extends RvViewHolder {
        private ItemAuthSubmitBinding binding;

        private SubmitViewHolder(View itemView, int itemType) {
            super(itemView, itemType);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Returns the matching value, or null when no field of that type exists, its value is null, or
     * it does not match. For type 0, spaces are removed first and the stripped string is both
     * tested and returned.
     */
    private String checkFieldWithRegex(String regex, int fieldType) {
        String checked = null;

        Field field = getFieldByType(fieldType);
        if (field == null || field.getValue() == null) {
            return null;
        }
        if (fieldType == 0) {
            // phone values are stored with spaces between digit groups
            String s = field.getValue().replace(" ", "");
            if (field != null && Pattern.compile(regex).matcher(s).matches()) {
                checked = s;
            }
        } else {
            if (field != null) {
                if (Pattern.compile(regex).matcher(field.getValue()).matches()) {
                    checked = field.getValue();
                }
            }
        }
        return checked;
    }

    /**
     * True only when a type 5 field exists with a non-null value equal to the type 1 field's
     * value.
     */
    private boolean checkPasswordMatch() {
        Field passConfirm = getFieldByType(5);
        return (passConfirm != null && passConfirm.getValue() != null && passConfirm.getValue().equals(getFieldByType(1).getValue()));
    }

    /**
     * Looks only at type 2 items and returns the title of the first non-optional one whose value
     * is null or empty; null means every required field is filled.
     */
    private String checkObligatoryFields() {
        String emptyFieldTitle = null;
        for (BaseRvItem item : items) {
            if (item.getType() == 2) {
                Field field = (Field) item;
                if (field.getOptional() == false && (field.getValue() == null || field.getValue().isEmpty())) {
                    emptyFieldTitle = field.getTitle();
                    break;
                }
            }
        }
        return emptyFieldTitle;
    }

    /**
     * Returns the first item of the given type in list order, cast to Field, or null for a null
     * list or no match.
     */
    private Field getFieldByType(int type) {
        if (items != null) {
            Iterator<BaseRvItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                BaseRvItem item = iterator.next();
                if (item.getType() == type) {
                    return ((Field) item);
                }
            }
        }
        return null;
    }

    /**
     * Appends " *" to the title of a required field, so a required field titled "City" shows the
     * hint "City *".
     */
    @BindingAdapter("setReqFiledHintText")
    public static void setReqFiledHintText(TextInputLayout view, Field field) {
        String hint = field.getTitle();
        if (field.getOptional() == false) {
            hint += " *";
        }
        view.setHint(hint);
    }

    /**
     * Same hint rule for a bare EditText; data binding picks the overload by the view's class.
     */
    @BindingAdapter("setReqFiledHintText")
    public static void setReqFiledHintText(EditText view, Field field) {
        String hint = field.getTitle();
        if (field.getOptional() == false) {
            hint += " *";
        }
        view.setHint(hint);
    }
}
