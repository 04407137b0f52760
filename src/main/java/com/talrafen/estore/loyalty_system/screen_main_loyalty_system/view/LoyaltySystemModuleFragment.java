/*
 * A support-library Fragment that adds nothing to its base class.
 */
package com.talrafen.estore.loyalty_system.screen_main_loyalty_system.view;

import android.support.v4.app.Fragment;

public class LoyaltySystemModuleFragment extends Fragment {
}
