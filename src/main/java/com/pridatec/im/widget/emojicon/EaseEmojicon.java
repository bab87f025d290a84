package com.pridatec.im.widget.emojicon;

/**
 * 一个表情：图标资源、对应文字和名称；大表情单独标出
 */
public class EaseEmojicon {
	public enum Type {
		/** 普通表情，插入到输入框 */
		NORMAL,
		/** 大表情，单独作为一条消息发送 */
		BIG_EXPRESSION
	}

	private int icon;
	private String emojiText;
	private String name;
	private Type type;
	private String identityCode;

	public EaseEmojicon() {
	}

	public EaseEmojicon(int icon, String emojiText) {
		this.icon = icon;
		this.emojiText = emojiText;
		this.type = Type.NORMAL;
	}

	public EaseEmojicon(int icon, String emojiText, Type type) {
		this.icon = icon;
		this.emojiText = emojiText;
		this.type = type;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public String getEmojiText() {
		return emojiText;
	}

	public void setEmojiText(String emojiText) {
		this.emojiText = emojiText;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public String getIdentityCode() {
		return identityCode;
	}

	public void setIdentityCode(String identityCode) {
		this.identityCode = identityCode;
	}
}
