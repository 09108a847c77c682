/*
 * Builds a question form under a title bar and, when the submit button is tapped, sends the title
 * and message text through Api.postThread. The response goes to a DefaultResponsehandler inherited
 * from BaseFragment, which also shows and hides the host's loading dialog. An errorCode of 0 shows
 * a success toast and closes the hosting activity, and any other code shows the raw JSON response
 * as a toast.
 */
package com.ralrobex.haike.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.brameria.haiwainet.R;
import com.ralrobex.haike.manager.Api;
import com.ralrobex.haike.widget.HKTitleBar;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AskFragment extends BaseFragment {
    private HKTitleBar mTitleView;
    private EditText mNameView;
    private EditText mPhoneView;
    private EditText mTitlView;
    private EditText mMsgView;
    private Button mSubmitView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ask, null);
        mTitleView = (HKTitleBar) view.findViewById(R.id.title_layout);
        mTitleView.setTitleBarType(HKTitleBar.COMMON_CHANNEL);
        mTitleView.setTitle("我要提问");
        mNameView = (EditText) view.findViewById(R.id.name);
        mPhoneView = (EditText) view.findViewById(R.id.phone);
        mTitlView = (EditText) view.findViewById(R.id.title);
        mMsgView = (EditText) view.findViewById(R.id.message);
        mSubmitView = (Button) view.findViewById(R.id.submit);
        // The fragment itself is the click listener, so taps on submit reach onClick below.
        mSubmitView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // Only the title and message fields are read here; the name and phone fields are
                // not sent.
                Api.postThread(mTitlView.getText().toString(), mMsgView.getText().toString(), new DefaultResponsehandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            // getInt throws JSONException when errorCode is missing or not
                            // numeric, and the catch below only prints the trace, so the user then
                            // sees no toast at all.
                            int code = response.getInt("errorCode");
                            if (code == 0) {
                                shortToast("提交成功");
                                // Finishing the host activity closes the whole screen, not just
                                // this fragment.
                                getActivity().finish();
                            } else{
                                shortToast(response.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
          default:break;
        }
    }

}
