/*
 * Shows one-to-one chat conversations in a list, hiding group chats and chat rooms.
 * onActivityCreated finds the views and registers a receiver for "chatF_broadcast_action". After
 * that, onResume, onHiddenChanged and every broadcast call refresh, which reloads through
 * loadList, builds a fresh adapter and switches the empty-state stub. The receiver is unregistered
 * in onDestroy, so registration and removal stay paired over the fragment's life.
 */
package com.brameria.hhylyh.im.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import com.pridatec.im.base.BaseFragment;
import com.pridatec.im.util.IMLogUtil;
import com.pridatec.im.util.IMUtil;
import com.hyphenate.chat.EMConversation;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.im.adapter.ChatAllHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表
 * 
 */
public class ChatAllHistoryFragment extends BaseFragment {
	private ListView listView;
	private ChatAllHistoryAdapter adapter;
	public TextView errorText;

	/**
	 * Backs the adapter. refresh clears and refills it on each call, so the unfiltered load in
	 * onActivityCreated is never what gets shown.
	 */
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
		listView = (ListView) getView().findViewById(R.id.list);
		vs_empty = (ViewStub) getView().findViewById(R.id.vs_empty);
		chartReciver = new ChartReciver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("chatF_broadcast_action");
		// onActivityCreated runs before onResume, so listView and vs_empty are already set when
		// refresh first uses them.
		getActivity().registerReceiver(chartReciver, filter);
	}

	/**
	 * 刷新页面
	 */
	public void refresh() {
		conversationList.clear();
		conversationList.addAll(loadList());
		// A new adapter is built on every refresh instead of the old one being updated.
		adapter = new ChatAllHistoryAdapter(getActivity(), 1, conversationList);
		listView.setAdapter(adapter);
		// an inflated ViewStub is detached from its parent and cannot be inflated again
		if (adapter.getCount() <= 0 && vs_empty.getParent() != null) {
			vs_empty.inflate();
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			// The stub shows only when no conversation remains after filtering.
			if (adapter.getCount() <= 0) {
				vs_empty.setVisibility(View.VISIBLE);
			} else {
				vs_empty.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 加载会话列表，去掉聊天室和群聊
	 */
	private List<EMConversation> loadList() {
		List<EMConversation> list = IMUtil.loadConversationsWithRecentChat();
		IMLogUtil.e("convtag", list.toString() + "");
		// After a removal, i is stepped back so the element that shifted into slot i is checked
		// too. For example, [Chat, GroupChat, ChatRoom] loses index 1, then index 1 is checked
		// again, now holding ChatRoom, and that is removed as well, leaving [Chat].
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getType() == EMConversation.EMConversationType.ChatRoom) {
				list.remove(i);
				i--;
			} else if (list.get(i).getType() == EMConversation.EMConversationType.GroupChat) {
				list.remove(i);
				i--;
			}
		}
		return list;
	}

	public class ChartReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any broadcast with this action rebuilds the whole list.
			refresh();
		}
	}

	/**
	 * 切换时刷新
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Runs on both hiding and showing.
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
		return "ChatAllHistoryFragment";
	}

}
