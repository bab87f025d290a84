/*
 * A price entry. ApplyOpenPriceAdapter shows chargemoney and specification and passes id to its
 * delete callback.
 */
package com.brameria.hhylyh.myshequ.bean;

import java.io.Serializable;

public class PriceListBean implements Serializable {
	public String id;
	public String chargemoney;
	public String specification;
}
