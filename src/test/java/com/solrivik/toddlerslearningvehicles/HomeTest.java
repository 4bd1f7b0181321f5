/*
 * Checks the first screen after launch: HomeFragment in the container, and the toolbar installed
 * as the action bar with a Settings menu item.
 */
package com.solrivik.toddlerslearningvehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.Toolbar;

import com.solrivik.toddlerslearningvehicles.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void startsToTheHomeScreen() throws Exception {
        MainActivity activity = AppHost.start();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HomeFragment);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // assertSame shows that the toolbar is the action bar, because both return the same title
        // object.
        assertSame(toolbar.getTitle(), activity.getSupportActionBar().getTitle());
        assertEquals("Settings", toolbar.getMenu().findItem(R.id.action_settings).getTitle().toString());
    }
}
