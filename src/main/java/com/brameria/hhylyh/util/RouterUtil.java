package com.brameria.hhylyh.util;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

public class RouterUtil {

    /**
     * setClass replaces any component already set on the intent, so only its extras, flags and
     * action carry over.
     */
    public static void jump(Activity context, Class cls, Intent intent, boolean destory) {
        intent.setClass(context, cls);
        context.startActivity(intent);
        // finish runs after startActivity, so the current Activity stays in the back stack only
        // when destory is false.
        if (destory) context.finish();
    }

    /***
     * 跳转界面功能描述
     *
     * @param context ：相关Activity
     * @param cls     ：即将要跳转的Activity
     */
    public static void jump(Activity context, Class cls) {
        jump(context, cls, false);
    }

    /***
     * 跳转界面功能描述
     *
     * @param context ：相关Activity
     * @param cls     ：即将要跳转的Activity
     * @param destory ：是否销毁当前的Activity
     */
    public static void jump(Activity context, Class cls, boolean destory) {
        jump(context, cls, new Intent(), destory);
    }

    /***
     * 跳转界面功能描述
     *
     * @param context ：相关Activity功能描述
     * @param cls     ：即将要跳转的Activity功能描述
     * @param key     ：即将要跳转的Activity要接收的键功能描述
     * @param value   ：即将要跳转的Activity要接收的键对应的值功能描述
     * @param destory ：是否销毁当前的Activity功能描述
     */
    public static void jump(Activity context, Class cls, String key, Serializable value, boolean destory) {
        // One extra under key. A duplicate key on the caller's side is not possible here.
        Intent intent = new Intent();
        intent.putExtra(key, value);
        jump(context, cls, intent, destory);
    }

    /***
     * 跳转界面功能描述
     *
     * @param context ：相关Activity功能描述
     * @param cls    ：即将要跳转的Activity功能描述
     * @param key1   ：即将要跳转的Activity要接收的键1功能描述
     * @param value1 ：即将要跳转的Activity要接收的键对应的值1功能描述
     * @param key2   ：即将要跳转的Activity要接收的键2功能描述
     * @param value2 ：即将要跳转的Activity要接收的键对应的值2功能描述
     * @param destory ：是否销毁当前的Activity功能描述
     */
    public static void jump(Activity context, Class cls, String key1, Serializable value1, String key2, Serializable value2, boolean destory) {
        Intent intent = new Intent();
        intent.putExtra(key1, value1);
        // If key2 equals key1, value2 overwrites value1.
        intent.putExtra(key2, value2);
        jump(context, cls, intent, destory);
    }
}
