/*
 * Shows one image in an ImageView built in code, loaded from the URL that newInstance stores in
 * the arguments.
 */
package com.brameria.haiwainet.ui.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.brameria.haiwainet.framework.util.GlideUtil;

public class EnlargeFragment extends Fragment {
    public static EnlargeFragment newInstance(String url) {

        EnlargeFragment fragment = new EnlargeFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView iv = new ImageView(getActivity());
        // Relies on newInstance; without arguments, getArguments() returns null and this line
        // throws.
        String url = getArguments().getString("url");
        GlideUtil.showHkImage(url, iv);
        // The URL is kept as the view's tag so it can be read back from the view.
        iv.setTag(url);
        return iv;
    }

}
