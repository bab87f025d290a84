// Replacement for the old Android support library's android.support.v4.view.ViewCompat, which the served
// hellocharts-library 1.5.8 was built against (no registry serves that library in a form this build links):
// only the member the charts call.
package android.support.v4.view;

import android.view.View;

public final class ViewCompat {

    private ViewCompat() {
    }

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
