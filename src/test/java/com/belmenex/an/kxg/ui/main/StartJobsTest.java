package com.belmenex.an.kxg.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.belmenex.an.kxg.Backend;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.ui.main.activity.RegisterActivity;
import com.belmenex.an.kxg.ui.main.activity.StartActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void firstStartShowsSloganThenRegister() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Backend.waitUntil("register screen", () -> shadowOf(start).peekNextStartedActivity() != null);
        TextView slogan = start.findViewById(R.id.start_welcome);
        assertNotNull(slogan.getText());
        Intent next = shadowOf(start).getNextStartedActivity();
        System.out.println("NEXT " + next + " " + next.getExtras());
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
    }
}
