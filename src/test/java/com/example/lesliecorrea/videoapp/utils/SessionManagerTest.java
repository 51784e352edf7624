/*
 * Checks that SessionManager's values survive across instances. A fresh instance reads the
 * defaults: vibrate off and the name "Incoming call". A second instance on the same application
 * reads back the vibrate flag, name and video path written through the first.
 */
package com.example.lesliecorrea.videoapp.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    @Test
    public void readsBackWhatItStoredAndItsDefaults() {
        SessionManager first = new SessionManager(RuntimeEnvironment.getApplication());
        assertFalse(first.getVibrate());
        assertEquals("Incoming call", first.getName());

        first.setVibrate(true);
        first.setName("Mum");
        first.setVideo("/sdcard/a.mp4");

        // A new instance shows the values were stored, not just kept in the first object's fields.
        SessionManager second = new SessionManager(RuntimeEnvironment.getApplication());
        assertTrue(second.getVibrate());
        assertEquals("Mum", second.getName());
        assertEquals("/sdcard/a.mp4", second.getVideo());
    }
}
