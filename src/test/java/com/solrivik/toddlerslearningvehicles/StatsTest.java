/*
 * Robolectric test of the stats screen: the list is empty before any results are stored, and back
 * returns to HomeFragment. Once a TestItem is saved under TagName.TRANSPORT, each sort button
 * reorders the list. order() joins each adapter item's toString() with spaces, so the assertions
 * rely on items printing as their names.
 */
package com.solrivik.toddlerslearningvehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.solrivik.toddlerslearningvehicles.bean.TestItem;
import com.solrivik.toddlerslearningvehicles.fragment.HomeFragment;
import com.solrivik.toddlerslearningvehicles.utilty.SharedPreference;
import com.solrivik.toddlerslearningvehicles.utilty.TagName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {

    private static String order(MainActivity activity) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.list_stats)).getAdapter();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++)
            names.append(adapter.getItem(i)).append(' ');
        return names.toString().trim();
    }

    @Test
    public void statsAreEmptyFirstThenSortedByEachButton() throws Exception {
        MainActivity activity = AppHost.start();
        AppHost.tap(activity, R.id.vowel_button_stats);
        assertEquals("", order(activity));
        AppHost.tap(activity, R.id.back_rlayout);
        assertTrue(AppHost.screen(activity) instanceof HomeFragment);

        // Read as counts, Car has 2 right and 0 wrong, Train 1 and 1, and Bus 0 and 2. The
        // expected orders then fit wrong count descending by default and for radio_wrong, right
        // count descending for radio_right, and name order for radio_title.
        TestItem testItem = new TestItem();
        testItem.addrightAnswer("Car", 2);
        testItem.addwrongAnswer("Car", 0);
        testItem.addrightAnswer("Train", 1);
        testItem.addwrongAnswer("Train", 1);
        testItem.addrightAnswer("Bus", 0);
        testItem.addwrongAnswer("Bus", 2);
        // Saved after the first visit, so the screen must rebuild its list from storage each time
        // it opens.
        new SharedPreference(activity).setTestObject(testItem, TagName.TRANSPORT);

        AppHost.tap(activity, R.id.vowel_button_stats);
        assertEquals("Bus Train Car", order(activity));
        AppHost.tap(activity, R.id.radio_right);
        assertEquals("Car Train Bus", order(activity));
        AppHost.tap(activity, R.id.radio_title);
        assertEquals("Bus Car Train", order(activity));
        AppHost.tap(activity, R.id.radio_wrong);
        assertEquals("Bus Train Car", order(activity));
    }
}
