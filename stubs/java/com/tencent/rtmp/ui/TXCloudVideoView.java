// Stand-in for Tencent LiteAV's com.tencent.rtmp.ui.TXCloudVideoView: the view a TRTC video is drawn in. Here it
// is a plain container; nothing is drawn into it (no camera or remote video in this build).
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the surface the video would be drawn on into this view. */
    public void addVideoView(TextureView videoView) {
        removeAllViews();
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Lets go of the video surface. */
    public void onDestroy() {
        removeAllViews();
    }
}
