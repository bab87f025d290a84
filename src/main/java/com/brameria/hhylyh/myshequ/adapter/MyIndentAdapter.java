/*
 * Binds a list of private-doctor orders to rows that show the order number, a status label and
 * patient details, and lets the doctor accept, reject or open each order. getView reuses rows
 * through a ViewHolder and shows the accept and reject controls only for status "1". Accepting
 * goes through a confirmation dialog and then getAccept, which shows a loading dialog and sends
 * the request through getNetWorkDate. The response handler dismisses that dialog, posts a refresh
 * event and sends the patient an opening chat message. Rejecting and tapping the row both start
 * other activities and pass them the order number.
 */
package com.brameria.hhylyh.myshequ.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pridatec.im.base.BaseApplication;
import com.pridatec.im.util.IMUtil;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.adapter.ArrayListAdapter;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.myshequ.activity.PrivateDotorOrderDetailsActivity;
import com.brameria.hhylyh.myshequ.bean.MyIndentBean;
import com.brameria.hhylyh.myshequ.response.AcceptResponse;
import com.brameria.hhylyh.permission.JudgeCodeUtils;
import com.brameria.hhylyh.util.NetUtil;

import org.simple.eventbus.EventBus;

/**
 * Items are held by the ArrayListAdapter base class and read back with getItem.
 */
public class MyIndentAdapter extends ArrayListAdapter<MyIndentBean> {
    /**
     * Kept as an Activity because the click handlers start activities and show dialogs and toasts
     * from it.
     */
    private Activity context;


    public MyIndentAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        // Rows are inflated once and then recycled; the holder stored as the view's tag avoids
        // repeating findViewById on every bind.
        ViewHolder holder = null;
        if (contentView == null) {
            contentView = View.inflate(context, R.layout.item_myindent_lv, null);
            holder = new ViewHolder();
            holder.ll_indent = contentView.findViewById(R.id.ll_indent);
            holder.view_myIndent_item = contentView.findViewById(R.id.view_myIndent_item);
            holder.rl_indent = contentView.findViewById(R.id.rl_indent);
            holder.view = contentView.findViewById(R.id.view);
            holder.tv_bianhao = contentView.findViewById(R.id.tv_bianhao);
            holder.tv_status = contentView.findViewById(R.id.tv_status);
            holder.tv_name = contentView.findViewById(R.id.tv_name);
            holder.tv_price = contentView.findViewById(R.id.tv_price);
            holder.tv_sex = contentView.findViewById(R.id.tv_sex);
            holder.tv_age = contentView.findViewById(R.id.tv_age);
            holder.tv_location = contentView.findViewById(R.id.tv_location);
            holder.tv_miaoshu = contentView.findViewById(R.id.tv_miaoshu);
            holder.tv_jujue = contentView.findViewById(R.id.tv_jujue);
            holder.tv_jieshou = contentView.findViewById(R.id.tv_jieshou);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        final MyIndentBean myIndentBean = (MyIndentBean) getItem(position);
        holder.tv_bianhao.setText("订单编号：" + myIndentBean.getOrder_no());
        // Each case sets the label and all three visibilities, so a recycled row does not keep the
        // controls of its previous order. Only "1" shows the action area and both buttons. A value
        // outside "0" to "7" matches no case and leaves the row as it was last bound.
        switch (myIndentBean.getOrder_status()) {
            case "0"://待付款
                holder.tv_status.setText("待付款");
                holder.rl_indent.setVisibility(View.GONE);
                holder.tv_jujue.setVisibility(View.GONE);
                holder.tv_jieshou.setVisibility(View.GONE);
                break;
            case "1"://待处理
                holder.tv_status.setText("待处理");
                holder.rl_indent.setVisibility(View.VISIBLE);
                holder.tv_jujue.setVisibility(View.VISIBLE);
                holder.tv_jieshou.setVisibility(View.VISIBLE);
                break;
            case "2"://服务中
                holder.tv_status.setText("服务中");
                holder.rl_indent.setVisibility(View.GONE);
                holder.tv_jujue.setVisibility(View.GONE);
                holder.tv_jieshou.setVisibility(View.GONE);
                break;
            case "3"://已拒绝
                holder.tv_status.setText("已拒绝");
                holder.rl_indent.setVisibility(View.GONE);
                holder.tv_jujue.setVisibility(View.GONE);
                holder.tv_jieshou.setVisibility(View.GONE);
                break;
            case "4"://已结束
                holder.tv_status.setText("已结束");
                holder.rl_indent.setVisibility(View.GONE);
                holder.tv_jujue.setVisibility(View.GONE);
                holder.tv_jieshou.setVisibility(View.GONE);
                break;
            case "5"://已过期
                holder.tv_status.setText("已过期");
                holder.rl_indent.setVisibility(View.GONE);
                holder.tv_jujue.setVisibility(View.GONE);
                holder.tv_jieshou.setVisibility(View.GONE);
                break;
            case "6"://退款中
                holder.tv_status.setText("退款中");
                holder.rl_indent.setVisibility(View.GONE);
                holder.tv_jujue.setVisibility(View.GONE);
                holder.tv_jieshou.setVisibility(View.GONE);
                break;
            case "7"://已退款
                holder.tv_status.setText("已退款");
                holder.rl_indent.setVisibility(View.GONE);
                holder.tv_jujue.setVisibility(View.GONE);
                holder.tv_jieshou.setVisibility(View.GONE);
                break;
        }
        Glide.with(context).load(myIndentBean.getPatientDisease().getPictures());
        holder.tv_name.setText(myIndentBean.getPatientDisease().getPatientname());
        holder.tv_price.setText(myIndentBean.getService_intro());
        // Sex arrives as a code: "1001" shows 男 and "1002" shows 女. Any other code leaves the text
        // from the previous bind. equals is called on the value, so it must not be null.
        if (myIndentBean.getPatientDisease().getSex().equals("1001")) {
            holder.tv_sex.setText("男");
        } else if (myIndentBean.getPatientDisease().getSex().equals("1002")) {
            holder.tv_sex.setText("女");
        }
        holder.tv_age.setText(myIndentBean.getPatientDisease().getAge() + "岁");
        // Province, city and area are joined with no separator; for example 广东 + 深圳 + 南山 gives
        // 广东深圳南山.
        holder.tv_location.setText(myIndentBean.getPatientDisease().getProvice() + myIndentBean.getPatientDisease().getCity() + myIndentBean.getPatientDisease().getArea());
        holder.tv_miaoshu.setText(myIndentBean.getPatientDisease().getDescription());
        // myIndentBean is final, so each listener captures the order bound at this call; the
        // listeners are replaced on every bind.
        holder.tv_jieshou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The accept request is issued from the doCancel callback of this dialog listener;
                // doConfirm has no body.
                JudgeCodeUtils.initDiologContent(context, "接受该患者的私人医生服务申请", new JudgeCodeUtils.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {

                    }

                    @Override
                    public void doCancel() {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }).start();
                        getAccept(myIndentBean.getOrder_no());
                    }
                });
            }
        });
        holder.tv_jujue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reject page is the configured doctororder_address base plus
                // personaldoctor/html/rejectApply.html, with the order number as the ordernum
                // query parameter. It is shown in WebActivityForHome.
                String info = SoftApplication.softApplication.getAppInfo().doctororder_address + "personaldoctor/html/rejectApply.html?ordernum=" + myIndentBean.getOrder_no();
                Intent intent = new Intent(context, WebActivityForHome.class);
                intent.putExtra("webInfo", info);
                // ifNavigation is passed as the string "0", not as a boolean.
                intent.putExtra("ifNavigation", "0");
                context.startActivity(intent);
            }
        });
        // Tapping the row's outer layout opens the order detail screen, which receives the order
        // number under order_no.
        holder.ll_indent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PrivateDotorOrderDetailsActivity.class);
                intent.putExtra("order_no", myIndentBean.getOrder_no());
                context.startActivity(intent);
            }
        });
        return contentView;
    }

    /**
     * The loading dialog shown here is dismissed on every path: by the completion handler for both
     * outcomes, or by getNetWorkDate when there is no network.
     */
    private void getAccept(String order_no) {
        DialogUtil.showLoadingDialog(context);
        getNetWorkDate(RequestMaker.getInstance().getAccept(order_no), new HttpRequestAsyncTask.OnCompleteListener<AcceptResponse>() {

            @Override
            public void onComplete(AcceptResponse result, String resultString) {
                // A null result counts as failure; a non-null one counts as an accepted order.
                if (result != null) {
                    // Posted with the tag acceptRefush, so that subscribers to that tag can reload
                    // the order list.
                    EventBus.getDefault().post(true, "acceptRefush");
                    DialogUtil.dismissDialog();
                    // After acceptance the doctor sends the patient a greeting through the
                    // Hyphenate chat client. The avatar and ename attributes describe the sender,
                    // and objavatar and objename describe the recipient.
                    EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
                    message.addBody(new EMTextMessageBody("我是您的私人医生" + SoftApplication.softApplication.getUserInfo().name + "服务期限内,我将竭诚为您服务"));
                    // Prefixing "" turns each value into a string, so a null value is sent as
                    // "null" rather than failing.
                    message.setAttribute("avatar", "" + SharedPrefHelper.getInstance().getHeadUrl());
                    message.setAttribute("ename", "" + SoftApplication.softApplication.getUserInfo().name);
                    message.setAttribute("objavatar", "" + result.acceptBean.getUserInfo().getIconpath());
                    message.setAttribute("objename", "" + result.acceptBean.getUserInfo().getName());
                    message.setAttribute("type", IMUtil.getType(BaseApplication.packages));
                    // The chat recipient id is the patient's mobile number from the response with
                    // the suffix _1007 appended.
                    message.setTo(result.acceptBean.getUserInfo().getMobile() + "_1007");
                    EMClient.getInstance().chatManager().sendMessage(message);
                    // The toast shows the response's error field, and it does so on the success
                    // path too.
                    ToastUtil.showToast(context, result.error);
                } else {
                    Log.e("22", "22222");
                    DialogUtil.dismissDialog();
                    showToast("操作失败，请重试");
                }
            }
        });
    }

    /**
     * Checks connectivity before handing the request to the application's network helper. With no
     * network the listener is never called, so this method dismisses the loading dialog itself and
     * tells the user.
     */
    public void getNetWorkDate(Request request, HttpRequestAsyncTask.OnCompleteListener onCompleteListener) {
        if (NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
            SoftApplication.softApplication.requestNetWork(request, onCompleteListener);
        } else {
            DialogUtil.dismissDialog();
            showToast("网络不可用，请检查网络连接");
        }
    }

    /**
     * Shows a short toast on the stored activity.
     */
    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Holds the row's views, found once when the row is inflated.
     */
    class ViewHolder {
        private LinearLayout ll_indent;
        private View view_myIndent_item, view;
        private RelativeLayout rl_indent;
        private TextView tv_bianhao, tv_status, tv_name, tv_price, tv_sex, tv_age, tv_location, tv_miaoshu, tv_jujue, tv_jieshou;
    }
}
