/*
 * A support-library Fragment that adds nothing to its base class.
 */
package com.talrafen.estore.url_frame;

import android.support.v4.app.Fragment;

public class FrameFragment extends Fragment {
}
