/*
 * A support-library Fragment that adds nothing to its base class.
 */
package com.talrafen.estore.info;

import android.support.v4.app.Fragment;

public class InfoFragment extends Fragment {
}
