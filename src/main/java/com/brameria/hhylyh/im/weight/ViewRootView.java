/*
 * Builds the floating call window by inflating the call layout into this LinearLayout and keeping
 * references to its surfaces and control buttons; callers reach these through getters to wire up
 * the call. Once setParams supplies the window's layout parameters, touches are watched. A down
 * event records the raw touch point and the window position, a move beyond 10 pixels is
 * intercepted from the child buttons, and later moves shift the window by the finger's offset
 * through the WindowManager. Without parameters the view behaves as a plain layout.
 */
package com.brameria.hhylyh.im.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brameria.hhylyh.R;
import com.hyphenate.media.EMCallSurfaceView;

/**
 * 语音/视频通话时浮在聊天界面上的通话窗口（布局 layout_float_call）。
 * 设置了窗口参数（setParams）后可以用手指拖动。
 */
public class ViewRootView extends LinearLayout {
	/**
	 * Obtained in the constructor from the context; used only to reposition this view during a
	 * drag.
	 */
	private WindowManager windowManager;
	private WindowManager.LayoutParams params;
	/**
	 * Raw screen coordinates of the last down event, the reference point for every drag offset.
	 */
	private float downRawX, downRawY;
	/**
	 * Window x and y at that down event, so each move is applied from the starting position rather
	 * than added up step by step.
	 */
	private int downX, downY;

	private final EMCallSurfaceView local_surface;
	private final EMCallSurfaceView oppositeSurface;
	private final ImageView iv_handup;
	private final ImageView muteImage;
	private final ImageView handsFreeImage;
	private final LinearLayout ll_mute;
	private final LinearLayout ll_handsfree;
	private final LinearLayout ll_video_control;
	private final LinearLayout voiceContronlLayout;
	private final ImageView iv_handup_video;
	private final LinearLayout ll_switch_videovoice;
	private final LinearLayout ll_switch_carema;
	private final RelativeLayout layout_surface_container;
	private final RelativeLayout rl_btns;
	private final LinearLayout ll_handup_video;

	public ViewRootView(Context context, AttributeSet attrs) {
		super(context, attrs);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Inflating with this view as root attaches the layout's children directly, so the lookups
		// below search this view's own tree.
		LayoutInflater.from(context).inflate(R.layout.layout_float_call, this);
		local_surface = (EMCallSurfaceView) findViewById(R.id.local_surface);
		oppositeSurface = (EMCallSurfaceView) findViewById(R.id.opposite_surface);
		iv_handup = (ImageView) findViewById(R.id.iv_handup);
		muteImage = (ImageView) findViewById(R.id.iv_mute);
		handsFreeImage = (ImageView) findViewById(R.id.iv_handsfree);
		ll_mute = (LinearLayout) findViewById(R.id.ll_mute);
		ll_handsfree = (LinearLayout) findViewById(R.id.ll_handsfree);
		ll_video_control = (LinearLayout) findViewById(R.id.ll_video_control);
		voiceContronlLayout = (LinearLayout) findViewById(R.id.ll_voice_control);
		iv_handup_video = (ImageView) findViewById(R.id.iv_handup_video);
		ll_switch_videovoice = (LinearLayout) findViewById(R.id.ll_switch_videovoice);
		ll_switch_carema = (LinearLayout) findViewById(R.id.ll_switch_carema);
		layout_surface_container = (RelativeLayout) findViewById(R.id.layout_surface_container);
		rl_btns = (RelativeLayout) findViewById(R.id.rl_btns);
		ll_handup_video = (LinearLayout) findViewById(R.id.ll_handup_video);
	}

	/**
	 * 窗口参数；拖动时改它的 x、y
	 */
	public void setParams(WindowManager.LayoutParams params) {
		this.params = params;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (params == null) {
			return super.onInterceptTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downRawX = event.getRawX();
			downRawY = event.getRawY();
			downX = params.x;
			downY = params.y;
			// Returning false lets the down event reach the children, so a tap on a button still
			// works.
			return false;
		case MotionEvent.ACTION_MOVE:
			// 移动超过一点距离才算拖动，否则留给子控件当点击
			return Math.abs(event.getRawX() - downRawX) > 10 || Math.abs(event.getRawY() - downRawY) > 10;
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Example: a down at raw (100, 200) with the window at (50, 60), then a move to (130,
		// 215), sets x to 80 and y to 75.
		if (params != null && event.getAction() == MotionEvent.ACTION_MOVE) {
			params.x = downX + (int) (event.getRawX() - downRawX);
			params.y = downY + (int) (event.getRawY() - downRawY);
			// While the view is not attached to a window the layout update is skipped, but the new
			// position stays in params.
			if (isAttachedToWindow()) {
				windowManager.updateViewLayout(this, params);
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	public EMCallSurfaceView getLocal_surface() {
		return local_surface;
	}

	public EMCallSurfaceView getOppositeSurface() {
		return oppositeSurface;
	}

	public ImageView getIv_handup() {
		return iv_handup;
	}

	public ImageView getMuteImage() {
		return muteImage;
	}

	public ImageView getHandsFreeImage() {
		return handsFreeImage;
	}

	public LinearLayout getLl_mute() {
		return ll_mute;
	}

	public LinearLayout getLl_handsfree() {
		return ll_handsfree;
	}

	public LinearLayout getLl_video_control() {
		return ll_video_control;
	}

	public LinearLayout getVoiceContronlLayout() {
		return voiceContronlLayout;
	}

	public ImageView getIv_handup_video() {
		return iv_handup_video;
	}

	public LinearLayout getLl_switch_videovoice() {
		return ll_switch_videovoice;
	}

	public LinearLayout getLl_switch_carema() {
		return ll_switch_carema;
	}

	public RelativeLayout getLayout_surface_container() {
		return layout_surface_container;
	}

	public RelativeLayout getRl_btns() {
		return rl_btns;
	}

	public LinearLayout getLl_handup_video() {
		return ll_handup_video;
	}
}
