/*
 * Topic comment entry; all six fields, num and createtime included, are strings.
 */
package com.brameria.hhylyh.myshequ.bean;

import java.io.Serializable;

public class ZhuanTiCommentItemBean implements Serializable {
	public String username;
	public String id;
	public String userhead;
	public String content;
	public String createtime;
	public String num;
}
