package com.brameria.hhylyh.tuwen.ui.selfDoctor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brameria.hhylyh.tuwen.ui.CommonTuWenOrderListFragment;

/**
 * 私人医生的咨询订单列表：与图文咨询订单列表相同，只是这里的状态编号 1 为进行中、2 为已完成
 * （图文咨询中分别为 20、30，位置 2、3）。
 */
public class SelfDoctorOrderListFragment extends CommonTuWenOrderListFragment {

    /**
     * 本页状态编号对应的图文咨询订单状态：1 为 20，2 为 30，其他为 10（待处理）
     */
    static int tuwenStatus(int selfDoctorStatus) {
        if (selfDoctorStatus == 1) {
            return 20;
        }
        if (selfDoctorStatus == 2) {
            return 30;
        }
        return 10;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // 只换算一次：重建界面时参数里已是图文咨询的状态
        if (arguments != null && !arguments.getBoolean("self_doctor_status_mapped", false)) {
            arguments.putInt("tuwen_order_status", tuwenStatus(arguments.getInt("tuwen_order_status", 0)));
            arguments.putBoolean("self_doctor_status_mapped", true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void refreshList(int position) {
        super.refreshList(position + 1);
    }
}
