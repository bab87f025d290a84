/*
 * Wraps EaseUser so that a robot user is always created with a lower-cased name.
 */
package com.brameria.hhylyh.im.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {

	public RobotUser(String username) {
		// "Bot" and "BOT" both reach EaseUser as "bot"; a null username throws
		// NullPointerException before the superclass is called.
		super(username.toLowerCase());
	}
}
