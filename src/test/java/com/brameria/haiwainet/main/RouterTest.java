package com.brameria.haiwainet.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {
    @Test
    public void transitOpensHuati() {
        TransitIntent.intentFirstTimeAty();
        Intent[] i = {null};
        Screens.waitFor(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 3000);
        assertNotNull(i[0]);
        System.out.println("XXX " + i[0].getComponent());
    }
}
