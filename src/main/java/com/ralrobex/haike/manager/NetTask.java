/*
 * ProtocolTask variant that shows the activity's loading dialog before the request runs and
 * dismisses it once the result arrives or the task is cancelled.
 */
package com.ralrobex.haike.manager;

import com.ralrobex.haike.activity.BaseActivity;
import com.ralrobex.haike.manager.UrlHttpConnection.Result;

public class NetTask extends ProtocolTask {

    private BaseActivity mActivity;

    public NetTask(BaseActivity activity) {
        mActivity = activity;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        mActivity.showDefaultDialog("加载中");
    };

    protected void onPostExecute(Result result){
        // The dialog is dismissed before the base class dispatches to the listener, and the
        // activity must be non-null.
        mActivity.dismissDefaultDialog();
        super.onPostExecute(result);
    };

    public void onCancelled() {
        mActivity.dismissDefaultDialog();
        super.onCancelled();
    };
}
