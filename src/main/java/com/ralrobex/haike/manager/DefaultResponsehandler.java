/*
 * JSON response handler for the async HTTP client that ties a request's lifetime to a loading
 * dialog on the given activity: the dialog is shown when the request starts and dismissed when it
 * finishes.
 */
package com.ralrobex.haike.manager;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.ralrobex.haike.activity.BaseActivity;

import org.apache.http.Header;

public class DefaultResponsehandler extends JsonHttpResponseHandler {

    private BaseActivity activity;

    public DefaultResponsehandler(BaseActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A null activity is allowed; both start and finish then skip the dialog.
        if(activity != null){
            activity.showDefaultDialog("加载中");
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if(activity != null){
            activity.dismissDefaultDialog();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
    }
}
