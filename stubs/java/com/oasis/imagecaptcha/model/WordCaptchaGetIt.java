// The maker's word-click captcha module, com.oasis.imagecaptcha.model.WordCaptchaGetIt (written from its
// callers): the captcha the server hands out (picture as Base64, the words to click in order, the token and
// the AES key for the clicked points) and, on a check, whether it passed. Field names are the JSON names.
package com.oasis.imagecaptcha.model;

import java.io.Serializable;
import java.util.List;

public class WordCaptchaGetIt implements Serializable {
    private static final long serialVersionUID = 1L;

    private String originalImageBase64;
    private List<String> wordList;
    private String token;
    private String secretKey;
    private boolean result;

    public String getOriginalImageBase64() {
        return originalImageBase64;
    }

    public List<String> getWordList() {
        return wordList;
    }

    public String getToken() {
        return token;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public boolean isResult() {
        return result;
    }
}
