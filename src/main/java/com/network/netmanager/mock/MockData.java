/*
 * Holds a shared empty-string constant, used to seed MockNetResponse's message builder.
 */
package com.network.netmanager.mock;

public class MockData {
    public static final String EMPTY = "";
}
