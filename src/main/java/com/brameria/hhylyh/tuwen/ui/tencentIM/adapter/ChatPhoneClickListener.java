/*
 * Callback that hands over the GroupUser a row was chosen for.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM.adapter;

import com.brameria.hhylyh.tuwen.ui.tencentIM.bean.GroupUser;

/**
 * 在群成员中选中一位客户（拨打电话、查看健康档案）
 */
public interface ChatPhoneClickListener {
    void onClick(GroupUser groupUser);
}
