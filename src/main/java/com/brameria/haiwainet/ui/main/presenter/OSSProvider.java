/*
 * Credentials provider for the OSS SDK that fetches temporary STS credentials from the app's own
 * server. getFederationToken opens an HTTP connection to the URL given at construction, sends the
 * current access token, the app version and two fixed header values, and parses the JSON reply. A
 * code of 200 yields an OSSFederationToken built from data.credentials. Any other code, and any
 * I/O or JSON error, surfaces as a ClientException.
 */
package com.brameria.haiwainet.ui.main.presenter;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.AppUtils;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 自己实现sts，提供sts服务，也是从业务服务器获取
 */
public class OSSProvider extends OSSAuthCredentialsProvider {

    /**
     * This is the same URL passed to the base constructor, and getFederationToken reads it again
     * for every token request.
     */
    private String mAuthServerUrl = null;

    public OSSProvider(String authServerUrl) {
        super(authServerUrl);
        this.mAuthServerUrl = authServerUrl;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        try {
            URL stsUrl = new URL(mAuthServerUrl);
            HttpURLConnection conn = (HttpURLConnection) stsUrl.openConnection();
            // An empty access_token header is sent when no token is stored, instead of failing
            // before the request.
            conn.setRequestProperty("access_token", UserData.getNowToken() != null ? UserData.getNowToken().getToken() : "");
            conn.setRequestProperty("version",
                    AppUtils.getAppVersionName(SoftApplication.softApplication) + "");
            conn.setRequestProperty("secret", "YOUR_SECRET");
            conn.setRequestProperty("autograph", "12345678");
            // A connection attempt gives up after 10 * 1000 ms, that is 10 seconds.
            conn.setConnectTimeout(10 * 1000);
            String jsonText = IOUtils.readStreamAsString(conn.getInputStream(), "utf-8");
            JSONObject jsonObjs = new JSONObject(jsonText);
            int code = jsonObjs.getInt("code");
            // On a non-200 code, the code and message fields form the exception text; for example,
            // code 403 with message "denied" gives "ErrorCode: 403| ErrorMessage: denied".
            if (code != 200) {
                String ak = jsonObjs.getString("code");
                String sk = jsonObjs.getString("message");
                throw new ClientException("ErrorCode: " + ak + "| ErrorMessage: " + sk);
            } else {
                // The credentials are expected under data.credentials. A missing object or field
                // throws JSONException, which the catch below wraps.
                JSONObject credentialsJsonObjs = jsonObjs.getJSONObject("data").getJSONObject("credentials");
                String ak = credentialsJsonObjs.getString("accessKeyId");
                String sk = credentialsJsonObjs.getString("accessKeySecret");
                String token = credentialsJsonObjs.getString("securityToken");
                String expiration = credentialsJsonObjs.getString("expiration");
                return new OSSFederationToken(ak, sk, token, expiration);
            }
        } catch (Exception e) {
            // This catch also rewraps the ClientException thrown for a non-200 code, so callers
            // see that exception nested as the cause.
            throw new ClientException(e);
        }
    }

}
