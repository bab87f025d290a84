/*
 * Holds one tag's id, title and checked flag; TagListView reads the title and the flag to draw it,
 * and id has a setter but no getter.
 */
package com.pridatec.oasismedical.widget.tagview;

/**
 * TagListView中的一个标签。
 */
public class Tag {

	private int id;
	private boolean checked;
	private String title;

	public void setId(int id) {
		this.id = id;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
