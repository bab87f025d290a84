/*
 * Declares no fields beyond its serialization version id, so it carries no data.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 病患评价
 */
public class YuYueDetailComment implements Serializable {

	private static final long serialVersionUID = 1L;

}
