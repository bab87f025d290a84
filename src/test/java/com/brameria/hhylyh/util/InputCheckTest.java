/*
 * Feeds valid, borderline and invalid strings through VerifyCheck and the phone helpers in
 * StringUtil, fixing which inputs each check accepts. The tests share no state.
 */
package com.brameria.hhylyh.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The checks that registration, password, e-mail and phone-change screens run on input.
 */
public class InputCheckTest {

    @Test
    public void mobileNumbersAreElevenDigitsStartingOneThreeToNine() {
        assertTrue(VerifyCheck.isMobilePhoneVerify("13812345678"));
        // Surrounding spaces are tolerated, so the number is trimmed before matching.
        assertTrue(VerifyCheck.isMobilePhoneVerify(" 19912345678 "));
        // A second digit of 2 fails the strict check.
        assertFalse(VerifyCheck.isMobilePhoneVerify("12812345678"));
        assertFalse(VerifyCheck.isMobilePhoneVerify("1381234567"));
        assertFalse(VerifyCheck.isMobilePhoneVerify("1381234567a"));
        assertFalse(VerifyCheck.isMobilePhoneVerify(null));
        // the looser check used when changing the phone only wants 11 digits after a 1
        assertTrue(StringUtil.isPhoneNum("12812345678"));
        // The middle four digits are masked; the first three and the last four stay.
        assertEquals("138****5678", StringUtil.getEncryptPhone("13812345678"));
    }

    @Test
    public void idCardNeedsARealBirthdayAndTheRightCheckCharacter() {
        // An 18-digit number ending in the check character X passes in either case; changing only
        // that character, or using 30 February as the birth date, fails.
        assertTrue(VerifyCheck.isIDCardVerify("11010519491231002X"));
        assertTrue(VerifyCheck.isIDCardVerify("11010519491231002x"));
        assertFalse(VerifyCheck.isIDCardVerify("110105194912310021"));
        assertFalse(VerifyCheck.isIDCardVerify("110105194902300021"));
        // The older 15-digit form passes; 14 digits do not.
        assertTrue(VerifyCheck.isIDCardVerify("110105491231002"));
        assertFalse(VerifyCheck.isIDCardVerify("11010549123100"));
        assertFalse(VerifyCheck.isIDCardVerify(null));
    }

    @Test
    public void passwordsTakeOnlyLettersAndDigits() {
        assertTrue(VerifyCheck.isPassWord("abc123"));
        // Spaces and underscores are rejected, and an empty string fails too.
        assertFalse(VerifyCheck.isPassWord("abc 123"));
        assertFalse(VerifyCheck.isPassWord("abc_123"));
        assertFalse(VerifyCheck.isPassWord(""));
    }

    @Test
    public void emailNeedsNameAtDomainWithSuffix() {
        assertTrue(VerifyCheck.isEmailVerify("doctor.li@example.com"));
        assertFalse(VerifyCheck.isEmailVerify("doctor.li@example"));
        assertFalse(VerifyCheck.isEmailVerify("doctor.li.example.com"));
    }
}
