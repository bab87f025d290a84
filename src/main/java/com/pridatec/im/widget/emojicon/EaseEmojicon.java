package com.pridatec.im.widget.emojicon;

/**
 * 一个表情。本程序没有表情面板，只把它当作 EaseChatInputMenu 的参数和监听器的类型
 */
public class EaseEmojicon {
}
