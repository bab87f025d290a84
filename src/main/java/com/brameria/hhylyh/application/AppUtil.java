/*
 * Reports a fixed build mode: the debug check always returns false and the release check always
 * returns true.
 */
package com.brameria.hhylyh.application;

public class AppUtil {

    public static boolean isDebug() {
        return false;
    }

    public static boolean isRelease() {
        return true;
    }
}
