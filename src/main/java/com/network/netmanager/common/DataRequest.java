/*
 * Binds BaseRequest to NetResponseListener callbacks, with DataRequest as its second type
 * argument.
 */
package com.network.netmanager.common;

public class DataRequest extends BaseRequest<NetResponseListener, DataRequest> {

}
