/*
 * Integer codes for HTTP methods passed to AbsRequest.setMethod; GET is zero, so an unset method
 * reads as GET.
 */
package com.network.netmanager.common;

public interface NetMethod {
    int DEPRECATED_GET_OR_POST = -1;
    int GET     = 0;
    int POST    = 1;
    int PUT     = 2;
    int DELETE  = 3;
    int HEAD    = 4;
    int OPTIONS = 5;
    int TRACE   = 6;
    int PATCH   = 7;
}
