/*
 * Serializable type with no fields, so it carries no data of its own.
 */
package com.brameria.hhylyh.myshequ.bean;

import java.io.Serializable;

public class SpecificationListBean implements Serializable {

}
