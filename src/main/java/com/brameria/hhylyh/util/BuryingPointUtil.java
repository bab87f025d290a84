/*
 * Holds one static method that takes a title; its body is empty.
 */
package com.brameria.hhylyh.util;

public class BuryingPointUtil {

    public static void setBuryingPoint(String title) {
    }
}
