/*
 * A support-library Fragment that adds nothing to its base class.
 */
package com.talrafen.estore.gallery.ui.fragments;

import android.support.v4.app.Fragment;

public class FragmentGalleryFoldersList extends Fragment {
}
