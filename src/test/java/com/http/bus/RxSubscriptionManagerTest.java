/*
 * Checks that RxSubscriptionManager delivers a posted value only to consumers registered under the
 * same tag, and that clear() stops any later delivery. Delivery goes through the main looper, so
 * the looper is idled after each post.
 */
package com.http.bus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RxSubscriptionManagerTest {

    @Test
    public void postedValueReachesSubscribersOfItsTagUntilClear() {
        List<String> got = new ArrayList<>();
        RxSubscriptionManager manager = new RxSubscriptionManager();
        manager.on("amount", (Consumer<String>) got::add);
        manager.on("other", (Consumer<String>) v -> got.add("other:" + v));

        manager.post("amount", "10");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("10"), got);

        manager.clear();
        manager.post("amount", "20");
        shadowOf(Looper.getMainLooper()).idle();
        // Still only the first value, because after clear the second post reaches nobody.
        assertEquals(List.of("10"), got);
    }
}
