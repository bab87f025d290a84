/*
 * Smaller serializable response base with only code and the two message fields; code again
 * defaults to -10000 until it is filled.
 */
package com.brameria.hhylyh.framework.bean;

import java.io.Serializable;

public abstract class BaseResponse2 implements Serializable {
	private static final long serialVersionUID = -8620375826026510961L;
	public int code = -10000;
	public String msg;
	public String message;
}
