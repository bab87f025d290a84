package com.brameria.hhylyh.util;

import android.content.Context;

/**
 * 按名称查资源 id
 */
public class ResourcesUtils {

    /**
     * 名为 name 的 view id（R.id.name），不存在时为 0
     */
    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
