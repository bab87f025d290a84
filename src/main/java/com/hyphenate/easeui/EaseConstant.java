package com.hyphenate.easeui;

/**
 * 聊天界面参数键的公共基类；各业务在子类中定义自己的键（如 BusinessConstant）。
 */
public class EaseConstant {
}
