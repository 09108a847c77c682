/*
 * Shows the app's current version name on the about screen and sets the host activity's title each
 * time the fragment resumes.
 */
package com.ralrobex.haike.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.ralrobex.haike.activity.SettingActivity;
import com.ralrobex.haike.utility.CommonUtils;

public class AboutFragment extends BaseFragment {
	private SettingActivity parent;
	private TextView tv_about;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires a SettingActivity host, and the reference is kept for onResume.
		parent = (SettingActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_about, null);
		tv_about = (TextView) view.findViewById(R.id.tv_about);
		tv_about.setText("版本： " + CommonUtils.getCurrentVersionName());
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The title is set on every resume, so it is shown again when the user comes back to this
		// fragment.
		parent.setTitle("关于海客");
	}
}
