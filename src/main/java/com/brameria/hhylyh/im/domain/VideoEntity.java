/*
 * Public-field record of one video: numeric ID, title, path, duration, size.
 */
package com.brameria.hhylyh.im.domain;

public class VideoEntity {
	public int  ID;
	public String title;
	public String filePath;
	public int duration;
	public int size;
}
