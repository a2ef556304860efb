package com.mellabex.costtrack.android.view.recordadd;

import androidx.fragment.app.Fragment;

/**
 * The lower panel of the record and transfer screens while the description is typed: it shows
 * nothing, so the soft keyboard has the room.
 */
public final class EmptyFragment extends Fragment {
}
