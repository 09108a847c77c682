/*
 * Shared base for the app's fragments, giving them toast helpers, analytics page tracking and
 * file-based JSON storage. onResume and onPause report page start and end under the subclass's
 * simple class name, and onDestroy cancels requests through Api. Two methods read and write raw
 * JSON strings in the activity's private files, and a third reads a file into a Gson type.
 * DefaultResponsehandler links HTTP calls to the host activity: it shows the loading dialog on
 * start and hides it on finish. Its three failure overloads all go to onJsonHttpResponseFailure,
 * which subclasses override.
 */
package com.ralrobex.haike.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.ralrobex.haike.App;
import com.ralrobex.haike.activity.BaseActivity;
import com.ralrobex.haike.manager.Api;
import com.ralrobex.haike.utility.MyLog;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implementing OnClickListener with an empty onClick lets any subclass pass this to
 * setOnClickListener and override only onClick.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener{
    private static final String TAG = "BaseFragment";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The toast uses the context from App rather than getActivity(), so building it does not go
     * through the fragment's host.
     */
    public void shortToast(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public void longToast(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Back-press hook where false means not handled; ChannelManagerFragment returns true when it
     * has consumed the press itself.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and end are keyed by the same simple class name, so each subclass is reported as
        // its own page.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        // Requests are cancelled through Api whenever any subclass is destroyed, before the
        // framework's own teardown runs.
        Api.cancelAllRequests();
        super.onDestroy();
    }


    /**
     * Reads the whole file in 512 KB chunks and decodes each chunk with the platform default
     * charset. Any exception, including a missing file, is swallowed and gives an empty string,
     * never null.
     */
    protected String readJson(String fileName) {
        String json = "";
        try {
            byte[] buffer = new byte[1024 * 512];
            InputStream is = getActivity().openFileInput(fileName);
            StringBuilder sb = new StringBuilder();
            for (int len; (len = is.read(buffer)) != -1; ) {
                sb.append(new String(buffer, 0, len));
            }
            MyLog.i(TAG, "read " + fileName + ": " + sb);
            is.close();
            json = sb.toString();
        } catch (Exception e) {
        }
        return json;
    }

    protected void writeJson(String json, String fileName) {
        try {
            MyLog.i(TAG, "write " + fileName + ": " + json);
            // MODE_PRIVATE replaces any earlier content of the file; every exception is silently
            // ignored, so callers get no sign that a write failed.
            FileOutputStream os = getActivity().openFileOutput(fileName, Activity.MODE_PRIVATE);
            os.write(json.getBytes());
            os.close();
        } catch (Exception e) {
        }
    }

    /**
     * Joins the file's lines without separators, which is harmless for JSON, and parses them with
     * Gson. If reading or parsing throws, it tries "{}" and then "[]". A list type therefore falls
     * back to an empty list, and an object type falls back to an object with default fields. An
     * empty file is not an exception, though: Gson returns null for empty input, so callers still
     * need a null check.
     */
    protected <T> T readJson(String fileName, Type typeOfT) {
        T t = null;
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            is = getActivity().openFileInput(fileName);
            isr = new InputStreamReader(is);
            br = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            String json = sb.toString();
            MyLog.i(TAG, "read " + fileName + ": " + json);
            t = new Gson().fromJson(json, typeOfT);
        } catch (Exception e) {
            try {
                t = new Gson().fromJson("{}", typeOfT);
            } catch (Exception e2) {
                t = new Gson().fromJson("[]", typeOfT);
            }
        } catch (Error e) {
            MyLog.i("wmm", "发生错误了");
            try {
                t = new Gson().fromJson("{}", typeOfT);
            } catch (Exception e2) {
                t = new Gson().fromJson("[]", typeOfT);
            }
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return t;
    }

    /**
     * Inner rather than static so its callbacks can reach the enclosing fragment's getActivity().
     */
    public class DefaultResponsehandler extends JsonHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
            FragmentActivity act = getActivity();
            // Only a BaseActivity host gets the loading dialog; any other host gets no progress
            // indication.
            if (act instanceof BaseActivity) {
                ((BaseActivity) act).showDefaultDialog("加载中");
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            FragmentActivity act = getActivity();
            if (act instanceof BaseActivity) {
                ((BaseActivity) act).dismissDefaultDialog();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // All three failure overloads drop the error body and pass on only the status, headers
            // and throwable.
            onJsonHttpResponseFailure(statusCode, headers, throwable);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            onJsonHttpResponseFailure(statusCode, headers, throwable);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
            onJsonHttpResponseFailure(statusCode, headers, throwable);
        }
    }

    /**
     * Does nothing by default; BaseListFragment overrides it to show a toast and reset the list
     * indicators.
     */
    protected void onJsonHttpResponseFailure(int statusCode, Header[] headers, Throwable throwable) {
    }
}
