// The maker's word-click captcha module, com.oasis.imagecaptcha.listener.CaptchaListener (written from its
// callers): asked to fetch a new captcha picture.
package com.oasis.imagecaptcha.listener;

public interface CaptchaListener {
    void onLoadCaptcha();
}
