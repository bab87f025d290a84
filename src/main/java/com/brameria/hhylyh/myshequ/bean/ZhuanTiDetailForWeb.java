/*
 * Empty Serializable type with no fields or methods.
 */
package com.brameria.hhylyh.myshequ.bean;

import java.io.Serializable;

public class ZhuanTiDetailForWeb implements Serializable {

}
