/*
 * Base view for one chat message row, set up by a fixed sequence in the constructor. The subclass
 * first inflates its layout and then looks up its views. After that, the base class looks up the
 * optional progress_bar and msg_status views and makes the whole row clickable. These two subclass
 * hooks run inside the superclass constructor, so subclass fields set in their declarations are
 * not yet assigned when the hooks run. setUpView rebinds a recycled row to another message and
 * position, and setMessageSendCallback makes status changes redraw the row on the UI thread.
 */
package com.pridatec.im.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.pridatec.im.vo.IntoChatVo;

/**
 * 聊天列表中的一行消息。子类依次给出布局（onInflatView）、找控件（onFindViewById）、
 * 填内容（onSetUpView）；消息状态变化时调 onUpdateView，点消息气泡时调 onBubbleClick。
 */
public abstract class EaseChatRow extends LinearLayout {
	protected final LayoutInflater inflater;
	protected final Context context;
	protected BaseAdapter adapter;
	protected EMMessage message;
	protected int position;
	protected IntoChatVo vo;
	/** 发送中的进度（布局中 id 为 progress_bar，可没有） */
	protected android.view.View progressBar;
	/** 发送失败的标记（布局中 id 为 msg_status，可没有） */
	protected android.view.View statusView;

	public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter, IntoChatVo vo) {
		super(context);
		this.context = context;
		this.message = message;
		this.position = position;
		this.adapter = adapter;
		this.vo = vo;
		this.inflater = LayoutInflater.from(context);
		onInflatView();
		onFindViewById();
		// Looked up only after the subclass hooks, because the layout exists only once
		// onInflatView has run; either view may be null.
		progressBar = findViewById(com.brameria.hhylyh.R.id.progress_bar);
		statusView = findViewById(com.brameria.hhylyh.R.id.msg_status);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				onBubbleClick();
			}
		});
	}

	/**
	 * 换成另一条消息（列表复用这一行时）
	 */
	public void setUpView(EMMessage message, int position) {
		// Only the message and position change here; adapter and vo keep their values from
		// construction.
		this.message = message;
		this.position = position;
		onSetUpView();
	}

	/**
	 * 发出的消息状态变化时在界面线程刷新这一行（onUpdateView）
	 */
	protected void setMessageSendCallback() {
		message.setMessageStatusCallback(new EMCallBack() {
			@Override
			public void onSuccess() {
				// post runs onUpdateView on this view's UI thread, where view changes must happen.
				post(new Runnable() {
					@Override
					public void run() {
						onUpdateView();
					}
				});
			}

			@Override
			public void onError(int code, String error) {
				post(new Runnable() {
					@Override
					public void run() {
						onUpdateView();
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	protected abstract void onInflatView();

	protected abstract void onFindViewById();

	protected abstract void onUpdateView();

	public abstract void onSetUpView();

	protected abstract void onBubbleClick();
}
