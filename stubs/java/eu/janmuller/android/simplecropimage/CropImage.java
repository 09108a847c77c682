// Stand-in for simple-crop-image (eu.janmuller) (not served by any registry): only the members this app calls.
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.os.Bundle;

/** Has no crop screen: it closes at once with RESULT_CANCELED, so the caller gets no cropped file. */
public class CropImage extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
