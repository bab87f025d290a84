// Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMImageElem: the picture of an image message.
// Nothing is uploaded here: once sent, the list holds one image whose url is the local file path.
package com.tencent.imsdk.v2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem implements Serializable {
    private final String path;
    private final List<V2TIMImage> imageList = new ArrayList<>();

    V2TIMImageElem(String path) {
        this.path = path;
    }

    void onSent() {
        if (imageList.isEmpty() && path != null) {
            imageList.add(new V2TIMImage(path));
        }
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    public static class V2TIMImage implements Serializable {
        private final String url;

        V2TIMImage(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
