// The maker's word-click captcha module, com.oasis.imagecaptcha.utils.AESUtil (written from its callers):
// encrypts text with the key the server handed out - AES/ECB/PKCS5Padding, the key's UTF-8 bytes, Base64
// without line breaks. A blank key leaves the text as it is (the server then expects it plain).
package com.oasis.imagecaptcha.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private AESUtil() {
    }

    public static String encode(String content, String key) {
        if (TextUtils.isEmpty(key)) {
            return content;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF8), "AES"));
            return Base64.encodeToString(cipher.doFinal(content.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot encrypt with the captcha key", e);
        }
    }
}
