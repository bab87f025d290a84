/*
 * Logs fragment lifecycle events under the tag "TraceUtil" as the runtime class's simple name plus
 * the event name; traceMStart does nothing.
 */
package com.brameria.hhylyh.util;

import android.util.Log;

import com.brameria.hhylyh.framework.Fragment.BaseFragment;

public class TraceUtil {

    public static void onResume(BaseFragment baseFragment) {
        // Uses the runtime class, so each subclass logs its own name.
        String className = baseFragment.getClass().getSimpleName();
        Log.i("TraceUtil", className + " onResume ");
    }

    public static void onDestroy(BaseFragment baseFragment) {
        String className = baseFragment.getClass().getSimpleName();
        Log.i("TraceUtil", className + " onDestroy ");
    }

    public static void traceMStart(String desc) {
    }
}
