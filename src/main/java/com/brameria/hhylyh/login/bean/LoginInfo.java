/*
 * Empty serializable type with only a serialVersionUID, carrying no data.
 */
package com.brameria.hhylyh.login.bean;

import java.io.Serializable;

/**
 * 注册页持有的登录信息。注册页只创建它，不读写任何字段。
 */
public class LoginInfo implements Serializable {

	private static final long serialVersionUID = 1L;

}
