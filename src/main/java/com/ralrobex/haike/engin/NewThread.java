/*
 * Worker thread that makes sure the detail text for one page area is in the local news cache. It
 * first asks the NewsDBHelp singleton whether the area's item_id is already stored, and if so
 * reports success at once. Otherwise it sends a signed GET request for that item's detail JSON
 * and, on HTTP 200, saves the body under the item_id. An optional ThreadListener gets start()
 * before any work and then down(flag), with true for a cache hit or a saved download and false for
 * a non-200 status or an exception.
 */
package com.ralrobex.haike.engin;

import com.ralrobex.haike.bean.PagerItem;
import com.ralrobex.haike.utility.Md5Utils;
import com.ralrobex.haike.utility.MyLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class NewThread extends Thread {

    private PagerItem.Areas areas;

    /**
     * Creates the thread without a listener; one can be attached with setListener before start.
     */
    public NewThread(PagerItem.Areas area) {
        areas = area;
    }
    private ThreadListener listener;


    public NewThread(PagerItem.Areas area, ThreadListener listener) {
        areas = area;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Listener callbacks run on this worker thread, not on the thread that called start.
        super.run();
        if (null != listener) {
            listener.start();
        }
        NewsDBHelp helper = NewsDBHelp.getInstance();
        // The cache is checked first, so an item that is already stored is not requested again.
        if (helper.isExist(areas.item_id)) {
            MyLog.e("NewThread cache ", "成功");
            if (null != listener) {
                listener.down(true);
            }
        } else {


            HttpClient clents = new DefaultHttpClient();
            List<BasicNameValuePair> nParams = new ArrayList<BasicNameValuePair>(); // 创建参数队列
            nParams.add(new BasicNameValuePair("coords", "0"));
            nParams.add(new BasicNameValuePair("pjcode", "PJCODE_PLACEHOLDER"));
            nParams.add(new BasicNameValuePair("itemid", areas.item_id));
            // The current time in milliseconds is sent as the time parameter and is also appended
            // to the salt that is hashed into securitykey, so both parameters come from the same
            // value.
            String key = System.currentTimeMillis() + "";
            nParams.add(new BasicNameValuePair("time", key));

            nParams.add(new BasicNameValuePair("securitykey", Md5Utils.encode(
                    "SECURITY_SALT_PLACEHOLDER" + key)));
            // 参数转url编码
            String param = URLEncodedUtils.format(nParams, "UTF-8");
            // 用get方式，需将参数转换为uri
            HttpUriRequest requests = new HttpGet(
                    com.brameria.haiwainet.framework.application.SoftApplication.BASE_URL + "i/haiwai/getdetail.json?" + param);
            try {

                HttpResponse response = null;
                response = clents.execute(requests);

                // Only status 200 counts as success, and the raw body string is stored without
                // being parsed.
                if (response.getStatusLine().getStatusCode() == 200) {
                    HttpEntity reponse = response.getEntity();
                    NewDetails details = new NewDetails();
                    details.setContentId(areas.item_id);
                    details.setContent(EntityUtils.toString(reponse));
                    // If the item was stored by another caller in the meantime, addBean updates
                    // that row instead of adding a new one.
                    helper.addBean(details);
                    MyLog.e("NewThread", "成功");
                    if (null != listener) {
                        listener.down(true);
                    }
                } else {
                    MyLog.e("NewThread", "失败");
                    if (null != listener) {
                        listener.down(false);
                    }
                }
            } catch (Exception e) {
                if (null != listener) {
                    listener.down(false);
                }
                e.printStackTrace();
            }
        }
    }

    public ThreadListener getListener() {
        return listener;
    }

    public void setListener(ThreadListener listener) {
        this.listener = listener;
    }

    /**
     * start() fires before the cache check. down(true) means the detail is now stored, and
     * down(false) means the request failed.
     */
    public static interface ThreadListener {
        public void start();

        public void down(boolean flag);
    }
}
