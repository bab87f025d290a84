package com.brameria.hhylyh.login.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class NurseAuth implements Serializable {
	private static final long serialVersionUID = 1L;

	public String authName;
	// A Bitmap is not serializable, so the picture is left out when the object is serialized.
	public transient Bitmap mBitmap;

	@Override
	public String toString() {
		// The Bitmap prints through its own toString, never its pixel data.
		return "NurseAuth [authName=" + authName + ", mBitmap=" + mBitmap + "]";
	}

}
