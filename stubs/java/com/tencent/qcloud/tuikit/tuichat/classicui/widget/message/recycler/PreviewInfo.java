// Stand-in for TUIKit's com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.recycler.PreviewInfo (as the maker
// uses it): one picture, by url, for the image preview (ZoomPreviewPicture's GPreviewBuilder).
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.recycler;

import com.previewlibrary.enitity.IThumbViewInfo;

public class PreviewInfo implements IThumbViewInfo {
    private final String url;

    public PreviewInfo(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
