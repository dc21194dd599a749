/*
 * Checks two heartbeat pieces: HeartBeatResult as a value type holding a user agent and a list of
 * dates, and HeartBeatConsumerComponent as a component that joins the set of HeartBeatConsumer
 * instances.
 */
package app.heartbeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.heartbeatinfo.HeartBeatConsumerComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeartBeatPiecesTest {

    @Test
    public void resultKeepsAgentAndDatesAndComparesByValue() {
        List<String> dates = Collections.singletonList("2024-01-01");
        HeartBeatResult result = HeartBeatResult.create("fire-core/20.1.0", dates);
        assertEquals("fire-core/20.1.0", result.getUserAgent());
        // assertSame shows that the list passed in is kept as the same instance.
        assertSame(dates, result.getUsedDates());
        HeartBeatResult same = HeartBeatResult.create("fire-core/20.1.0", new ArrayList<>(dates));
        // Equality and hash go by content, so a different list with the same dates compares equal.
        assertEquals(result, same);
        assertEquals(result.hashCode(), same.hashCode());
        // A different user agent makes the results unequal.
        assertNotEquals(result, HeartBeatResult.create("fire-iid/21.1.0", dates));
        assertEquals("HeartBeatResult{userAgent=fire-core/20.1.0, usedDates=[2024-01-01]}", result.toString());
        try {
            // A null user agent must fail with the message Null userAgent.
            HeartBeatResult.create(null, dates);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Null userAgent", e.getMessage());
        }
    }

    @Test
    public void consumerComponentsJoinTheHeartBeatConsumerSet() {
        // Runnable::run as the executor runs startup inline. The test expects each of the three
        // components to add one HeartBeatConsumer.
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                HeartBeatFactory.create(), HeartBeatFactory.create(), HeartBeatConsumerComponent.create());
        assertEquals(3, runtime.setOf(HeartBeatConsumer.class).size());
    }
}
