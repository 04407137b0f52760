/*
 * A support-library Fragment that adds nothing to its base class.
 */
package com.talrafen.estore.loyalty;

import android.support.v4.app.Fragment;

public class LoyaltyPrizeFragment extends Fragment {
}
