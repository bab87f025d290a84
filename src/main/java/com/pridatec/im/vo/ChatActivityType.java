/*
 * Lets callers tell the one-to-one chat screen (ObjChart) apart from every other screen.
 */
package com.pridatec.im.vo;

/**
 * 聊天界面的类型：单聊（ObjChart）或其他界面
 */
public enum ChatActivityType {
	ObjChart, Other
}
