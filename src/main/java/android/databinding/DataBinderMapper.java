package android.databinding;

import android.view.View;

import com.talrafen.estore.R;
import com.talrafen.estore.databinding.FragmentLoginBinding;
import com.talrafen.estore.databinding.ItemAuthDescBinding;
import com.talrafen.estore.databinding.ItemAuthEditTextBinding;
import com.talrafen.estore.databinding.ItemAuthPhoneBinding;
import com.talrafen.estore.databinding.ItemAuthSubmitBinding;

/**
 * Written by hand in place of the class that the data binding compiler makes: DataBindingUtil asks it
 * for the binding of each layout.
 */
public class DataBinderMapper {

    /**
     * From 14 on, ViewDataBinding keeps each binding in its root's R.id.dataBinding tag.
     */
    public static final int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.fragment_login:
                return new FragmentLoginBinding(bindingComponent, view);
            case R.layout.item_auth_phone:
                return new ItemAuthPhoneBinding(bindingComponent, view);
            case R.layout.item_auth_edit_text:
                return new ItemAuthEditTextBinding(bindingComponent, view);
            case R.layout.item_auth_desc:
                return new ItemAuthDescBinding(bindingComponent, view);
            case R.layout.item_auth_submit:
                return new ItemAuthSubmitBinding(bindingComponent, view);
            default:
                return null;
        }
    }

    /**
     * No layout has a merge root.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * The layouts carry no binding tags: a binding is found through its root's R.id.dataBinding tag.
     */
    public int getLayoutId(String tag) {
        return 0;
    }

    public String convertBrIdToString(int id) {
        return null;
    }
}
