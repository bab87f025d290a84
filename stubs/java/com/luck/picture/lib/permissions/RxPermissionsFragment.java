// Replacement for PictureSelector 2.x's com.luck.picture.lib.permissions.RxPermissionsFragment: a headless
// fragment that asks the system for permissions and passes the answers on.
package com.luck.picture.lib.permissions;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;

import io.reactivex.ObservableEmitter;

public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;
    private ObservableEmitter<Permission> emitter;
    private String[] pending;

    /**
     * Only one emitter is kept at a time, so a request made before the previous answer replaces
     * it, whereas RxPermissions keeps a subject per permission name and answers every waiting
     * subscriber.
     */
    void request(String[] permissions, ObservableEmitter<Permission> emitter) {
        this.emitter = emitter;
        this.pending = permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || emitter == null) {
            return;
        }
        ObservableEmitter<Permission> out = emitter;
        emitter = null;
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            boolean rationale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(permissions[i]);
            out.onNext(new Permission(permissions[i], granted, rationale));
        }
        out.onComplete();
    }
}
