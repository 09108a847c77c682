// Stand-in for uCrop (the PictureSelector 2.x fork) (not served by any registry): only the members this app calls.
package com.yalantis.ucrop;

import android.content.Intent;
import android.net.Uri;
import com.yalantis.ucrop.model.CutInfo;
import java.util.ArrayList;
import java.util.List;

/** Crops several images in the real library; here, like UCrop, start() opens nothing. */
public class UCropMulti {
    public static final String EXTRA_OUTPUT_URI_LIST = "com.yalantis.ucrop.OutputUriList";

    public static UCrop of(Uri source, Uri destination) { return new UCrop(source, destination); }

    @SuppressWarnings("unchecked")
    public static List<CutInfo> getOutput(Intent intent) {
        List<CutInfo> list = (List<CutInfo>) intent.getSerializableExtra(EXTRA_OUTPUT_URI_LIST);
        return list != null ? list : new ArrayList<CutInfo>();
    }

    public static class Options extends UCrop.Options {
        public void setCutListData(ArrayList<String> list) { bundle.putStringArrayList("CutListData", list); }
    }
}
