// Stand-in for the MSA OAID SDK (not served by any registry): only the members this app calls.
package com.bun.miitmdid.core;

import android.content.Context;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import java.util.Collections;

/** This device offers no OAID: the supplier says unsupported and permission requests are denied. */
public class MdidSdkHelper {
    public static boolean InitCert(Context context, String cert) { return cert != null && !cert.isEmpty(); }

    public static int InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID, boolean isGetAAID, IIdentifierListener listener) {
        if (listener != null) listener.onSupport(new IdSupplier() {
            public boolean isSupported() { return false; }
            public String getOAID() { return null; }
            public boolean isSupportRequestOAIDPermission() { return false; }
        });
        return 1008612; // "device not supported", as the caller logs it
    }

    public static void requestOAIDPermission(Context context, IPermissionCallbackListener listener) {
        listener.onDenied(Collections.<String>emptyList());
    }
}
