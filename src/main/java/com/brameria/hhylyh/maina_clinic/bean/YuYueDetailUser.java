/*
 * Contains nothing but a serialization version id, so it holds no data.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 预约用户
 */
public class YuYueDetailUser implements Serializable {

	private static final long serialVersionUID = 1L;

}
