// Replacement for Acp's com.mylhyl.acp.AcpActivity: a blank screen that asks the system for Acp's pending
// permissions, passes the answer back to Acp and closes.
package com.mylhyl.acp;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

public class AcpActivity extends Activity {
    private static final int REQUEST_CODE = 57;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        String[] permissions = Acp.getInstance(this).takePendingPermissions();
        if (permissions.length == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Acp.getInstance(this).onRequestResult(new String[0], new int[0]);
            finish();
            return;
        }
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            Acp.getInstance(this).onRequestResult(permissions, grantResults);
            finish();
        }
    }
}
