/*
 * A support-library Fragment that adds nothing to its base class.
 */
package com.talrafen.estore.video;

import android.support.v4.app.Fragment;

public class VideoFragment extends Fragment {
}
