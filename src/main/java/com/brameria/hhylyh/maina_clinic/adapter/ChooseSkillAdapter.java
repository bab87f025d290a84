/*
 * Provides the same checkable-row behaviour as ChooseDepAdapter, bound to the skill row layout and
 * CheckBox id and reporting through a skill-named listener type.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.ServerProjectInfoBean;

import java.util.ArrayList;

/**
 * 选择技能：每行一个可勾选的项目，status为"1"表示已选；每次勾选把全部已选项交给监听者
 */
public class ChooseSkillAdapter extends ChooseDepAdapter {

	public interface UpdateSkillListener {
		void OnUpdateSkillListener(ArrayList<ServerProjectInfoBean> list);
	}

	public ChooseSkillAdapter(Context context, ArrayList<ServerProjectInfoBean> list) {
		super(context, list, R.layout.item_choose_skill, R.id.cb_choose_skill);
	}

	public void setUpdateSkillListener(final UpdateSkillListener listener) {
		// Wraps the skill listener in the parent's UpdateListener. Passing null clears the parent
		// listener instead of wrapping null.
		setUpdateListener(listener == null ? null : new UpdateListener() {
			@Override
			public void OnUpdateListener(ArrayList<ServerProjectInfoBean> list) {
				listener.OnUpdateSkillListener(list);
			}
		});
	}
}
