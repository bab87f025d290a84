/*
 * Topic forum entry. LectureItemAdapter displays name, username and content, and paths holds a
 * list of strings.
 */
package com.brameria.hhylyh.myshequ.bean;

import java.io.Serializable;
import java.util.List;

public class LectureItemBean implements Serializable {
	public String id;
	public String username;
	public String stafftype;
	public String content;
	public String name;
	public String interflow;
	public List<String> paths;
}
