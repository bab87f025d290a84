/*
 * Lists chat conversations that hold at least one message and reports through
 * SharedPrefHelper.setShowtwo whether any exist. onActivityCreated finds the views and registers a
 * receiver for "chatF_broadcast_action". After that, onResume, onHiddenChanged and each broadcast
 * call refresh, which takes loadList's result, builds a new adapter and stores 0 or 1. The
 * receiver registered in onActivityCreated is removed in onDestroy.
 */
package com.brameria.hhylyh.im.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.pridatec.im.base.BaseFragment;
import com.pridatec.im.util.IMLogUtil;
import com.pridatec.im.util.IMUtil;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.im.adapter.PrivateDoctorChatAllHistoryAdapter;
import com.brameria.hhylyh.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表
 * 
 */
public class PrivateDoctorChatAllHistoryFragment extends BaseFragment {
	private ListViewForScrollView listView;
	private PrivateDoctorChatAllHistoryAdapter adapter;
	public TextView errorText;

	/**
	 * Scratch lists reused by loadList: mList gets one entry per message and newList gets the
	 * distinct conversations. Both are cleared at the start of each loadList call.
	 */
	private List<EMConversation> mList = new ArrayList<>();
	List<EMConversation> newList = new ArrayList<EMConversation>();
	private List<EMConversation> conversationList = new ArrayList<EMConversation>();
	private ChartReciver chartReciver;
	private ViewStub vs_empty;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_conversation_history, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		conversationList.addAll(IMUtil.loadConversationsWithRecentChat());
		listView = (ListViewForScrollView) getView().findViewById(R.id.list);
		vs_empty = (ViewStub) getView().findViewById(R.id.vs_empty);
		chartReciver = new ChartReciver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("chatF_broadcast_action");
		getActivity().registerReceiver(chartReciver, filter);
	}

	/**
	 * 刷新页面
	 */
	public void refresh() {
		conversationList.clear();
		// addAll copies newList here, before the next loadList clears it.
		conversationList.addAll(loadList());
		adapter = new PrivateDoctorChatAllHistoryAdapter(getActivity(), 1, conversationList);
		listView.setAdapter(adapter);
		// Every branch below sets vs_empty to GONE, so the empty stub stays hidden whatever the
		// count.
		if (adapter.getCount() <= 0) {
			vs_empty.setVisibility(View.GONE);
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			if (adapter.getCount() <= 0) {
				vs_empty.setVisibility(View.GONE);
				// 0 is stored when no conversation is listed, and 1 otherwise.
				SharedPrefHelper.getInstance().setShowtwo(0);
			} else {
				vs_empty.setVisibility(View.GONE);
				SharedPrefHelper.getInstance().setShowtwo(1);
			}
		}
	}

	/**
	 * 加载会话列表，只保留有消息的会话
	 */
	private List<EMConversation> loadList() {
		List<EMConversation> list = IMUtil.loadConversationsWithRecentChat();
		Log.i("devtag", "============= IMUtil.loadConversationsWithRecentChat()===========" + list.size());
		IMLogUtil.e("convtag", list.size() + "");
		mList.clear();
		newList.clear();
		for (int i = 0; i < list.size(); i++) {
			EMConversation em = list.get(i);
			List<EMMessage> msg = em.getAllMessages();
			// Adds em once per message, so a conversation with three messages lands in mList three
			// times and one with no messages never does.
			for (int j = 0; j < msg.size(); j++) {
				mList.add(em);
			}
			// Removal from list happens after em has been added to mList, and the result is built
			// from mList alone, so message count rather than type decides what is returned.
			if (list.get(i).getType() == EMConversation.EMConversationType.ChatRoom) {
				list.remove(i);
				i--;
			} else if (list.get(i).getType() == EMConversation.EMConversationType.GroupChat) {
				list.remove(i);
				i--;
			}
		}
		// Every repeat is the same em object, so contains keeps only the first copy in order of
		// first appearance; for example, mList [A, A, B] gives [A, B].
		for (EMConversation em : mList) {
			if (!newList.contains(em)) {
				newList.add(em);
			}
		}
		return newList;
	}

	public class ChartReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.i("devtag", "==========onReceive==\u5237\u65b0\u9875\u9762=========");
			refresh();
		}
	}

	/**
	 * 切换时刷新
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		refresh();
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(chartReciver);
		super.onDestroy();
	}

	@Override
	public String FragmentTAG() {
		// Returns the same tag as ChatAllHistoryFragment.
		return "ChatAllHistoryFragment";
	}

}
