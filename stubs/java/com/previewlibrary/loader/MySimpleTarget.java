// Replacement for ZoomPreviewPicture's com.previewlibrary.loader.MySimpleTarget: told how a picture load ended.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
