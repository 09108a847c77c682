// Stand-in for the MSA OAID SDK (not served by any registry): only the members this app calls.
package com.bun.miitmdid.interfaces;

import java.util.List;

public interface IPermissionCallbackListener {
    void onGranted(String[] granted);
    void onAskAgain(List<String> askAgain);
    void onDenied(List<String> denied);
}
