// Stand-in for the support library's Fragment, which ARouter 1.5.2's bytecode tests fragments against (a Gradle
// build's Jetifier points it at AndroidX's): the app's fragments are AndroidX ones, so none is one of these.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    public void setArguments(Bundle args) {
    }
}
