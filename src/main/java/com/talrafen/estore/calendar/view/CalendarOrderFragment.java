/*
 * A support-library Fragment with no members of its own, so it shows no view.
 */
package com.talrafen.estore.calendar.view;

import android.support.v4.app.Fragment;

public class CalendarOrderFragment extends Fragment {
}
