/*
 * Represents a robot user as an EaseUser with a lower-cased username.
 */
package com.brameria.hhylyh.tuwen.domain;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * 机器人用户实体类
 */
public class RobotUser extends EaseUser {

	public RobotUser(String username) {
		// A null username throws NullPointerException before the superclass runs.
		super(username.toLowerCase());
	}

}
