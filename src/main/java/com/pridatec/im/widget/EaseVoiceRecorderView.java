/*
 * Press-to-talk recording overlay, driven only by the touch events a button forwards to
 * onPressToSpeakBtnTouch. A down event starts an AMR-NB recording into the app cache directory and
 * shows the overlay. Moving above the button's top edge (negative y) changes the hint text, and
 * releasing there deletes the file. Releasing anywhere else stops the recorder and passes the file
 * path and the length in whole seconds to the callback. The recorder, output file, start time and
 * recording flag are shared across these calls, and releaseRecorder resets the recorder and the
 * flag after every stop or failed start.
 */
package com.pridatec.im.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

/**
 * 按住说话时显示的录音提示。按下开始录音，松开结束并回调录音文件和秒数，手指移出按钮后松开则取消。
 */
public class EaseVoiceRecorderView extends RelativeLayout {
	private final TextView hintView;
	private MediaRecorder recorder;
	private File voiceFile;
	private long startTime;
	private boolean recording;

	public EaseVoiceRecorderView(Context context) {
		this(context, null);
	}

	public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		hintView = new TextView(context);
		hintView.setText("手指上滑，取消发送");
		addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setVisibility(INVISIBLE);
	}

	/**
	 * Returns true for down, move and up events, so the button keeps receiving the gesture. Any
	 * other action, such as a cancel, throws the recording away and returns false.
	 */
	public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback recorderCallback) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setPressed(true);
			startRecording();
			return true;
		case MotionEvent.ACTION_MOVE:
			hintView.setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
			return true;
		case MotionEvent.ACTION_UP:
			v.setPressed(false);
			// y is measured from the top of the button, so a negative value means the finger was
			// lifted above it.
			if (event.getY() < 0) {
				discardRecording();
			} else {
				int length = stopRecoding();
				// A recording under one second, or one that never started, gives 0 and only shows
				// the too-short notice.
				if (length > 0) {
					if (recorderCallback != null) {
						recorderCallback.onVoiceRecordComplete(voiceFile.getAbsolutePath(), length);
					}
				} else {
					Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
				}
			}
			return true;
		default:
			discardRecording();
			return false;
		}
	}

	private void startRecording() {
		try {
			// The timestamp in the name gives each recording its own file in the cache directory.
			voiceFile = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
			recorder = new MediaRecorder();
			// MediaRecorder needs the source, then the output format, then the encoder, then the
			// output file, all before prepare and start, so this order must stay as it is.
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(voiceFile.getAbsolutePath());
			recorder.prepare();
			recorder.start();
			recording = true;
			startTime = SystemClock.elapsedRealtime();
			setVisibility(VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
			// After a failed start the recording flag stays false, so the next release reports 0
			// seconds.
			releaseRecorder();
			Toast.makeText(getContext(), "录音失败，请重试", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 结束录音，返回秒数；没有在录或不足一秒返回 0
	 */
	private int stopRecoding() {
		setVisibility(INVISIBLE);
		if (!recording) {
			return 0;
		}
		try {
			// stop can throw, for example when no audio was captured; the error is only logged and
			// the recorder is still released.
			recorder.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
		releaseRecorder();
		// Whole seconds through integer division: 2,900 ms gives 2, and 999 ms gives 0.
		return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
	}

	private void discardRecording() {
		// Stops the recorder first, so it no longer writes to the file before the file is deleted.
		stopRecoding();
		if (voiceFile != null && voiceFile.exists()) {
			voiceFile.delete();
		}
	}

	private void releaseRecorder() {
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
		// Cleared even when no recorder existed, so stopRecoding then returns 0.
		recording = false;
	}

	public interface EaseVoiceRecorderCallback {
		void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
	}
}
