// Stand-in for the PictureSelector 2.x library (com.luck.picture.lib), not served by any registry: only what the app calls.
package com.luck.picture.lib.widget.bottomsheetbehavior;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/** A fragment that puts itself into a container of an activity (show) and takes itself out (close). */
public class BaseFragment extends Fragment {

    public void show(FragmentActivity activity, int containerId) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (isAdded()) {
            fm.beginTransaction().show(this).commitAllowingStateLoss();
        } else {
            fm.beginTransaction().add(containerId, this).commitAllowingStateLoss();
        }
    }

    public void close() {
        FragmentManager fm = isAdded() ? getParentFragmentManager() : null;
        if (fm != null) {
            fm.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
