/*
 * Shows the signed-in account's friend-request records as plain text rows. The records come from
 * InviteMessgeDao, filtered by LoginUtil.myphone and ordered newest first, and rowText turns each
 * one into a row. An empty-state view is shown when there are no records.
 */
package com.pridatec.im.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brameria.hhylyh.R;
import com.pridatec.im.db.InviteMessgeDao;
import com.pridatec.im.util.LoginUtil;
import com.pridatec.im.vo.InviteMessage;
import com.pridatec.im.vo.Reason;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友管理：当前账号的好友申请记录（对方名称和状态）
 */
public class MessageFriendListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_friend_list);
		((TextView) findViewById(R.id.tv_title)).setText("好友管理");
		findViewById(R.id.ll_left_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The records are read once, in onCreate on the main thread, and the list is not refreshed
		// while the screen stays open.
		List<InviteMessage> messages = new InviteMessgeDao(this).getMessagesList(LoginUtil.myphone);
		List<String> rows = new ArrayList<String>();
		for (InviteMessage message : messages) {
			rows.add(rowText(message));
		}
		ListView listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		findViewById(R.id.tv_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/**
	 * 一行：对方名称（取不到时为账号）和申请状态
	 */
	static String rowText(InviteMessage message) {
		// The sender account is the fallback name. A non-empty ename parsed from the JSON reason
		// replaces it; a reason that fails to parse is logged, and the account is kept.
		String name = message.getFrom();
		try {
			Reason reason = JSON.parseObject(message.getReason(), Reason.class);
			if (reason != null && reason.getEname() != null && reason.getEname().length() > 0) {
				name = reason.getEname();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null status, or any status other than the four handled here, leaves the status text
		// empty. Example: name "x" with status REFUSED gives "x  已拒绝", with two spaces between the
		// parts.
		String status = "";
		if (message.getStatus() == InviteMessage.InviteMesageStatus.APPLYED) {
			status = "已申请";
		} else if (message.getStatus() == InviteMessage.InviteMesageStatus.BEINVITEED) {
			status = "请求加你为好友";
		} else if (message.getStatus() == InviteMessage.InviteMesageStatus.AGREED) {
			status = "已同意";
		} else if (message.getStatus() == InviteMessage.InviteMesageStatus.REFUSED) {
			status = "已拒绝";
		}
		return name + "  " + status;
	}
}
