/*
 * A support-library Fragment that adds nothing to its base class.
 */
package com.talrafen.estore.promocode_share;

import android.support.v4.app.Fragment;

public class PromocodeShareFragment extends Fragment {
}
