// Replacement for PictureSelector 2.x's com.luck.picture.lib.PictureSelectorActivity: opens the system picker
// (ACTION_GET_CONTENT for the media kind, several at once when more than one may be chosen), copies what it
// returns into the app's cache, compresses images when asked (Luban), and answers with the earlier selection
// followed by the new picks, up to the maximum. A cancelled pick answers RESULT_CANCELED.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MIME_TYPE = "picture_mime_type";
    static final String EXTRA_MAX = "picture_max_select";
    static final String EXTRA_MIN = "picture_min_select";
    static final String EXTRA_COMPRESS = "picture_compress";
    static final String EXTRA_SELECTION = "picture_selection";
    private static final int SYSTEM_PICK = 1;

    private int mimeType;
    private int maxSelectNum;

    /**
     * The system content picker opens in place of PictureSelector 2.x's own gallery. EXTRA_MIN is
     * never read, so no minimum count is enforced, whereas the library blocks confirming below
     * minSelectNum.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mimeType = getIntent().getIntExtra(EXTRA_MIME_TYPE, PictureMimeType.ofImage());
        maxSelectNum = getIntent().getIntExtra(EXTRA_MAX, 9);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType(PictureMimeType.filterOf(mimeType));
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        try {
            startActivityForResult(pick, SYSTEM_PICK);
        } catch (RuntimeException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != SYSTEM_PICK) {
            return;
        }
        List<Uri> uris = new ArrayList<Uri>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The earlier selection always stays in front and cannot be removed, unlike
        // PictureSelector 2.x, where it only pre-checks items the user may clear.
        ArrayList<LocalMedia> result = new ArrayList<LocalMedia>();
        Object earlier = getIntent().getSerializableExtra(EXTRA_SELECTION);
        if (earlier instanceof List) {
            result.addAll((List<LocalMedia>) earlier);
        }
        boolean compress = getIntent().getBooleanExtra(EXTRA_COMPRESS, false);
        for (int i = 0; i < uris.size() && result.size() < maxSelectNum; i++) {
            try {
                result.add(toMedia(uris.get(i), i, compress));
            } catch (IOException e) {
                // an unreadable pick is left out
            }
        }
        Intent answer = new Intent();
        answer.putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result);
        setResult(RESULT_OK, answer);
        finish();
    }

    private LocalMedia toMedia(Uri uri, int index, boolean compress) throws IOException {
        String type = getContentResolver().getType(uri);
        if (type == null) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }
        if (type == null) {
            type = mimeType == PictureMimeType.ofVideo() ? "video/mp4"
                    : mimeType == PictureMimeType.ofAudio() ? "audio/mpeg" : "image/jpeg";
        }
        File file = copy(uri, index, type);
        int kind = PictureMimeType.isPictureType(type);
        // The duration is always 0, even for video or audio, unlike PictureSelector 2.x, which
        // reads it from the media store.
        LocalMedia media = new LocalMedia(file.getAbsolutePath(), 0, kind, type);
        if (compress && kind == PictureMimeType.ofImage()) {
            File compressed = Luban.with(this).load(file).get().get(0);
            media.setCompressed(true);
            media.setCompressPath(compressed.getAbsolutePath());
        }
        return media;
    }

    private File copy(Uri uri, int index, String type) throws IOException {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath());
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File dir = new File(getCacheDir(), "picture_selector");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + index + (ext == null ? "" : "." + ext));
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return target;
    }
}
