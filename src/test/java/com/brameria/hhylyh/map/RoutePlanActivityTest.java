/*
 * Checks how RoutePlanActivity turns its latitude, longitude and destination extras into a geo:
 * URI, either by tapping a button in its layout or by calling getNavigationUri directly.
 */
package com.brameria.hhylyh.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The route screen hands the destination to a map app as a geo: address.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanActivityTest {

    @Test
    public void navigationOpensTheDestinationInAMapApp() {
        Intent start = new Intent().putExtra("latitude", "39.9").putExtra("longitude", "116.4")
                .putExtra("destination", "北京医院");
        RoutePlanActivity screen = Robolectric.buildActivity(RoutePlanActivity.class, start).setup().get();

        // The button is found by position, as the second child of the content root, so reordering
        // that layout breaks this lookup.
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ((Button) root.getChildAt(1)).performClick();

        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        // With coordinates, the URI centres on them and repeats them in q with the encoded name in
        // parentheses, as geo:39.9,116.4?q=39.9,116.4(name).
        assertEquals("geo:39.9,116.4?q=39.9,116.4(" + android.net.Uri.encode("北京医院") + ")", sent.getData().toString());
    }

    @Test
    public void onlyANameIsSearchedByName() {
        RoutePlanActivity screen = Robolectric.buildActivity(RoutePlanActivity.class,
                new Intent().putExtra("destination", "协和")).setup().get();

        // Without coordinates, the URI uses 0,0 and searches by the encoded name alone.
        assertEquals("geo:0,0?q=" + android.net.Uri.encode("协和"), screen.getNavigationUri().toString());
    }
}
