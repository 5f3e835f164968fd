package com.belmenex.an.kxg;

import static org.junit.Assert.assertEquals;

import android.os.Build;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {
    @Test
    public void appResourcesLoad() {
        assertEquals(35, Build.VERSION.SDK_INT);
        assertEquals("kxg", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
