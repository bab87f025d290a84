/*
 * Checks that Result splits a reply of the form resultStatus={..};memo={..};result={..} into three
 * fields, each taken from inside its braces, and that an empty reply leaves resultStatus null.
 */
package com.brameria.hhylyh.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The Alipay result string is split into its status, memo and result.
 */
public class ResultTest {

    @Test
    public void statusMemoAndResultAreRead() {
        Result result = new Result("resultStatus={9000};memo={处理成功};result={success=\"true\"}");

        assertEquals("9000", result.resultStatus);
        assertEquals("处理成功", result.memo);
        assertEquals("success=\"true\"", result.result);
    }

    @Test
    public void emptyResultHasNoStatus() {
        assertNull(new Result("").resultStatus);
    }
}
