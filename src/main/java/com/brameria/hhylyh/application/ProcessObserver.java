/*
 * Tracks whether the app is in the foreground by watching lifecycle callbacks and writing
 * IS_BACKGROUND on the shared SoftApplication.softApplication instance, so that instance must
 * exist before any callback fires. Coming forward (onStart, onResume) clears the flag and calls
 * removeTimer, and onResume also calls checkPushMessageReceiver. Going back (onPause, onStop) sets
 * the flag, but only onStop also sends a stop request to RingService. onDestroy calls only
 * removeTimer.
 */
package com.brameria.hhylyh.application;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.brameria.hhylyh.service.RingService;

public class ProcessObserver implements DefaultLifecycleObserver {

    public ProcessObserver() {
        super();
    }

    /**
     * 应用进入前台时回调该方法
     */
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        SoftApplication.softApplication.IS_BACKGROUND = false;
        SoftApplication.softApplication.removeTimer();
    }


    /**
     * app从前台退到后台回调
     */
    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        Log.d("ProcessObserver", "============onStop");
        SoftApplication.softApplication.IS_BACKGROUND = true;
        Intent intent = new Intent(SoftApplication.softApplication, RingService.class);
        // RingService reads the "action" extra from the intent, so this key and the "stop" value
        // must match what it expects.
        intent.putExtra("action", "stop");
        // startService is called even if the service is already running, so it receives this
        // intent and handles the stop request.
        SoftApplication.softApplication.startService(intent);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        SoftApplication.softApplication.removeTimer();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        Log.d("ProcessObserver", "============onResume");
        SoftApplication.softApplication.IS_BACKGROUND = false;
        SoftApplication.softApplication.removeTimer();
        SoftApplication.softApplication.checkPushMessageReceiver();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        Log.d("ProcessObserver", "============onPause");
        // Unlike onStop, this sets only the flag and does not message RingService, so a pause
        // alone leaves the service as it was.
        SoftApplication.softApplication.IS_BACKGROUND = true;
    }
}
