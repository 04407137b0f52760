/*
 * A support-library Fragment that adds nothing to its base class.
 */
package com.talrafen.estore.loyalty_system.screen_gifts.view;

import android.support.v4.app.Fragment;

public class LoyaltySystemGiftsFragment extends Fragment {
}
