/*
 * Shows the order history screen. It inflates the layout, takes the fragment registered under its
 * tag or creates one, binds a new presenter to it and adds it to the container. On back with an
 * empty fragment back stack, it clears the shared OrderHistoryManager before the normal back
 * handling.
 */
package com.talrafen.estore.order_history.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.talrafen.estore.R;
import com.talrafen.estore.base.ActivityUtil;
import com.talrafen.estore.order_history.model.OrderHistoryManager;
import com.talrafen.estore.order_history.presenter.OrderHistoryPresenter;
import com.talrafen.estore.order_history.ui.fragments.FragmentOrderHistory;
import com.talrafen.estore.order_history.view.OrderHistoryView;

public class OrderHistoryActivity extends AppCompatActivity {

    FrameLayout fragmentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);

        fragmentContainer = (FrameLayout) findViewById(R.id.gallery_fragment_container);

        setContent();
    }

    private void setContent(){
        // Looking up the tag first lets a fragment that the fragment manager already holds, such
        // as after recreation, be reused. The fragment must implement OrderHistoryView.
        OrderHistoryView view = (FragmentOrderHistory)getSupportFragmentManager().findFragmentByTag(FragmentOrderHistory.TAG);
        if(view == null){
            view = new FragmentOrderHistory();
        }

        // A new presenter is made on every create and given this view, so a reused fragment is
        // paired with a presenter bound to it.
        OrderHistoryPresenter presenter = new OrderHistoryPresenter(view);
        view.setPresenter(presenter);
        ActivityUtil.addFragmentToActivity(getSupportFragmentManager(), (FragmentOrderHistory) view ,
                R.id.gallery_fragment_container, FragmentOrderHistory.TAG);
    }

    @Override
    public void onBackPressed() {

        // When the fragment back stack is empty, leaving also drops the shared order list, so
        // reopening starts from an empty manager.
        if(getSupportFragmentManager().getBackStackEntryCount() == 0){
            OrderHistoryManager.destroyGallery();
        }

        super.onBackPressed();
    }
}
