/*
 * Status codes compared against getStatusCode; MockNetResponse reports -1 when nothing was parsed.
 */
package com.network.netmanager.common;

public interface NetStatusCode {
    int SUCCESSFULL = 200;
    int UNKNOWN_ERROR = -1;
    int FORBIDDEN = 403;
    int UNAUTHORIZED = 401;
}
