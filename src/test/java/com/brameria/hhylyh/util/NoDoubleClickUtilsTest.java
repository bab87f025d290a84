package com.brameria.hhylyh.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Buttons ignore a second tap that comes within the interval of the last accepted one.
 */
public class NoDoubleClickUtilsTest {

    @Test
    public void tapsInsideTheIntervalAreIgnoredAndDoNotExtendIt() {
        NoDoubleClickUtils.reset();
        assertFalse(NoDoubleClickUtils.isDoubleClick(10000));
        assertTrue(NoDoubleClickUtils.isDoubleClick(10000 + NoDoubleClickUtils.SPACE_TIME - 1));
        // measured from the last accepted tap, not the ignored one
        assertFalse(NoDoubleClickUtils.isDoubleClick(10000 + NoDoubleClickUtils.SPACE_TIME));
        // a clock that moved back does not lock the button
        assertFalse(NoDoubleClickUtils.isDoubleClick(5000));
    }
}
