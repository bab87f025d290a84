/*
 * Opens ActivityUiDialog with a type extra while a subscriber is registered on the default
 * EventBus, then calls onResult directly. With type 3 the text is posted under the
 * isDiseaseSuggest tag only. Empty text reaches no subscriber. The dialog finishes in both cases.
 */
package com.brameria.hhylyh.baiduspeech.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The voice input dialog hands its text to the screen that opened it, by the type it was given.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityUiDialogTest {

    /**
     * Records the last string posted under each of two tags; a field stays null while nothing has
     * been posted to its tag.
     */
    public static class DiseaseScreen {
        String summary;
        String suggestion;

        @Subscriber(tag = "isDiseaseRsult")
        public void isDiseaseRsult(String message) {
            summary = message;
        }

        @Subscriber(tag = "isDiseaseSuggest")
        public void isDiseaseSuggest(String message) {
            suggestion = message;
        }
    }

    private final DiseaseScreen screen = new DiseaseScreen();

    @After
    public void unregister() {
        EventBus.getDefault().unregister(screen);
    }

    @Test
    public void textGoesToTheFieldOfItsTypeAndTheDialogCloses() {
        EventBus.getDefault().register(screen);
        ActivityUiDialog dialog = Robolectric.buildActivity(ActivityUiDialog.class,
                new Intent().putExtra("type", "3")).setup().get();

        dialog.onResult("多喝水");

        // Type 3 fills only the suggestion; a null summary shows the other tag received nothing.
        assertEquals("多喝水", screen.suggestion);
        assertNull(screen.summary);
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void emptyTextSendsNothing() {
        EventBus.getDefault().register(screen);
        ActivityUiDialog dialog = Robolectric.buildActivity(ActivityUiDialog.class,
                new Intent().putExtra("type", "2")).setup().get();

        dialog.onResult("");

        // A null summary shows that no text reached this subscriber for type 2.
        assertNull(screen.summary);
        assertTrue(dialog.isFinishing());
    }
}
