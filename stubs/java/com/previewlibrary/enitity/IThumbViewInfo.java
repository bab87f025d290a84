// Replacement for ZoomPreviewPicture's com.previewlibrary.enitity.IThumbViewInfo: a picture to preview, by url.
package com.previewlibrary.enitity;

public interface IThumbViewInfo {
    String getUrl();
}
