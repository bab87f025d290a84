/*
 * Empty policy type that requests hold through getNetPolicy and setNetPolicy.
 */
package com.network.netmanager.common;

public class NetPolicy {
}
