/*
 * Package-private enum with three constants: granted, denied and not found.
 */
package com.brameria.hhylyh.permission;

enum Permissions {
    GRANTED,
    DENIED,
    NOT_FOUND
}
