// The maker's word-click captcha module, com.oasis.imagecaptcha.model.Point (written from its callers): one
// clicked point in the captcha picture's own pixel coordinates; sent to the server as {"x":..,"y":..}.
package com.oasis.imagecaptcha.model;

import java.io.Serializable;

public class Point implements Serializable {
    private static final long serialVersionUID = 1L;

    private double x;
    private double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
