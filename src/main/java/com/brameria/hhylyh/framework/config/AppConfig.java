/*
 * Builds an AppInfo from a bundled properties resource plus system data. getAppConfigInfo copies a
 * setting into every public non-static String field whose name matches a key, then fills OS,
 * device and version details. getSetting checks system properties first, then the file, which is
 * loaded once and cached, and expands ${name} references recursively.
 */
package com.brameria.hhylyh.framework.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import com.brameria.oasismedical.framework.config.AppInfo;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 应用配置：服务器地址等来自随代码发布的 appconfig.properties（与本类同包的资源），
 * 设备与版本信息取自系统。文件中的每一项都可以用系统属性 hhylyh.appconfig.项名 改写；
 * backend.port、backend.url 还可以用 hhylyh.backend.port、hhylyh.backend.url 改写。
 */
public class AppConfig {

    /** 配置文件名，与本类同包 */
    public static final String CONFIG_FILE = "appconfig.properties";

    private static final String PROPERTY_PREFIX = "hhylyh.appconfig.";

    /**
     * Matches ${name}; group 1 is the referenced key.
     */
    private static final Pattern REFERENCE = Pattern.compile("\\$\\{([^}]+)\\}");

    private static Properties properties;

    /**
     * 读取配置并填好 AppInfo。每次调用返回新的对象。
     */
    public static AppInfo getAppConfigInfo(Context context) {
        AppInfo info = new AppInfo();
        for (Field field : AppInfo.class.getFields()) {
            // Only public instance String fields are set by name; osVersion, imei and imsi are
            // overwritten below whatever the file says.
            if (field.getType() != String.class || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            String value = getSetting(field.getName());
            if (value != null) {
                try {
                    field.set(info, value);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        info.osVersion = Build.VERSION.RELEASE;
        info.imei = "";
        info.imsi = "";
        // Without a context, uid and ver end up as empty strings and appVersionCode keeps the
        // file's value.
        if (context != null) {
            info.uid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            try {
                PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                info.ver = packInfo.versionName;
                info.appVersionCode = String.valueOf(packInfo.versionCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (info.uid == null) {
            info.uid = "";
        }
        if (info.ver == null) {
            info.ver = "";
        }
        return info;
    }

    /**
     * 配置文件中 key 的值（已展开 ${...} 引用，系统属性优先），没有这一项时为 null
     */
    public static String getSetting(String key) {
        return resolve(key, 0);
    }

    private static String resolve(String key, int depth) {
        String value = System.getProperty(PROPERTY_PREFIX + key);
        if (value == null && ("backend.port".equals(key) || "backend.url".equals(key))) {
            value = System.getProperty("hhylyh." + key);
        }
        if (value == null) {
            value = load().getProperty(key);
        }
        // Past depth 10 a value is returned with its references unexpanded, which stops cyclic
        // references from recursing without end.
        if (value == null || depth > 10) {
            return value;
        }
        Matcher matcher = REFERENCE.matcher(value);
        StringBuffer sb = new StringBuffer();
        // Each ${key} is replaced by that key's resolved value, or removed if it is missing; e.g.
        // url=${host}/api with host=h gives h/api. quoteReplacement keeps $ and backslashes in
        // values literal.
        while (matcher.find()) {
            String ref = resolve(matcher.group(1), depth + 1);
            matcher.appendReplacement(sb, Matcher.quoteReplacement(ref == null ? "" : ref));
        }
        matcher.appendTail(sb);
        return sb.toString().trim();
    }

    /**
     * synchronized so that concurrent first calls load the file once; a missing resource leaves an
     * empty Properties, so every lookup then comes from system properties or is null.
     */
    private static synchronized Properties load() {
        if (properties == null) {
            properties = new Properties();
            InputStream in = AppConfig.class.getResourceAsStream(CONFIG_FILE);
            if (in != null) {
                try {
                    properties.load(new InputStreamReader(in, "UTF-8"));
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return properties;
    }
}
