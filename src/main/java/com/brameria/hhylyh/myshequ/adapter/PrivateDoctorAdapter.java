/*
 * Lists a doctor's private-doctor service orders, one row per MyIndentBean, and lets the doctor
 * accept or reject the pending ones. getView fills each recycled row from the order and its
 * patient details and wires three taps: reject opens a web page, the row opens the order details
 * screen, and accept asks for confirmation and then calls getAccept. getAccept shows a loading
 * dialog and sends the request through getNetWorkDate. On success it posts a refresh event, sends
 * the patient a greeting chat message and shows a toast. All UI work uses the Activity given to
 * the constructor.
 */
package com.brameria.hhylyh.myshequ.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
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

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 申请私人医生服务
 */
public class PrivateDoctorAdapter extends ArrayListAdapter<MyIndentBean>{

    /**
     * The Activity passed to the constructor. It inflates rows, hosts the loading and confirmation
     * dialogs and toasts, and starts the web and details screens.
     */
    private Activity context;

    private List<MyIndentBean> list;

    public PrivateDoctorAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    private myaccept myaccept;
    public void setAccept(myaccept a){
        this.myaccept = a;
    }
    /**
     * A row view is inflated only when convertView is null; otherwise its ViewHolder comes from
     * the tag. Every field below must therefore be set again for each position, because a recycled
     * row still holds another order's values.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_myindent_lv, null);
            holder = new ViewHolder();
            holder.ll_indent = (LinearLayout) convertView
                    .findViewById(R.id.ll_indent);
            holder.view_myIndent_item = convertView
                    .findViewById(R.id.view_myIndent_item);
            holder.rl_indent = (RelativeLayout) convertView.findViewById(R.id.rl_indent);
            holder.view = convertView.findViewById(R.id.view);
            holder.tv_bianhao = (TextView) convertView
                    .findViewById(R.id.tv_bianhao);
            holder.tv_status = (TextView) convertView
                    .findViewById(R.id.tv_status);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_price = (TextView) convertView
                    .findViewById(R.id.tv_price);
            holder.tv_sex = (TextView) convertView.findViewById(R.id.tv_sex);
            holder.tv_age = (TextView) convertView.findViewById(R.id.tv_age);
            holder.tv_location = (TextView) convertView.findViewById(R.id.tv_location);
            holder.tv_miaoshu = (TextView) convertView.findViewById(R.id.tv_miaoshu);
            holder.tv_jujue = (TextView) convertView.findViewById(R.id.tv_jujue);
            holder.tv_jieshou = (TextView) convertView.findViewById(R.id.tv_jieshou);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

         // The order number line is only rewritten when the number is non-null.
         final MyIndentBean  myIndentBean= (MyIndentBean) getItem(position);
        if (myIndentBean.getOrder_no() != null) {
            holder.tv_bianhao.setText("订单编号："+ myIndentBean.getOrder_no());
        }

        // Only status "1" (待处理) shows the rl_indent block and the reject and accept buttons; each
        // other listed status hides all three and only changes the label. A status outside "0" to
        // "7" matches no case and leaves the label and visibility as the recycled row had them.
        switch (myIndentBean.getOrder_status()) {
            case "0":
                holder.tv_status.setText("待付款");
                holder.rl_indent.setVisibility(View.GONE);
                holder.tv_jujue.setVisibility(View.GONE);
                holder.tv_jieshou.setVisibility(View.GONE);
                break;
            case "1": //待处理
                holder.tv_status.setText("待处理");
                holder.rl_indent.setVisibility(View.VISIBLE);
                holder.tv_jujue.setVisibility(View.VISIBLE);
                holder.tv_jieshou.setVisibility(View.VISIBLE);
                break;
            case "2": //服务中
                holder.tv_status.setText("服务中");
                holder.rl_indent.setVisibility(View.GONE);
                holder.tv_jujue.setVisibility(View.GONE);
                holder.tv_jieshou.setVisibility(View.GONE);
                break;
            case "3": //已拒绝
                holder.tv_status.setText("已拒绝");
                holder.rl_indent.setVisibility(View.GONE);
                holder.tv_jujue.setVisibility(View.GONE);
                holder.tv_jieshou.setVisibility(View.GONE);
                break;
            case "4": //已结束
                holder.tv_status.setText("已结束");
                holder.rl_indent.setVisibility(View.GONE);
                holder.tv_jujue.setVisibility(View.GONE);
                holder.tv_jieshou.setVisibility(View.GONE);
                break;
            case "5": //已过期
                holder.tv_status.setText("已过期");
                holder.rl_indent.setVisibility(View.GONE);
                holder.tv_jujue.setVisibility(View.GONE);
                holder.tv_jieshou.setVisibility(View.GONE);
                break;
            case "6": //退款中
                holder.tv_status.setText("退款中");
                holder.rl_indent.setVisibility(View.GONE);
                holder.tv_jujue.setVisibility(View.GONE);
                holder.tv_jieshou.setVisibility(View.GONE);
                break;
            case "7": //已退款
                holder.tv_status.setText("已退款");
                holder.rl_indent.setVisibility(View.GONE);
                holder.tv_jujue.setVisibility(View.GONE);
                holder.tv_jieshou.setVisibility(View.GONE);
                break;
        }

        Glide.with(context).load(myIndentBean.getPatientDisease().getPictures());
            holder.tv_name.setText(myIndentBean.getPatientDisease().getPatientname());
            holder.tv_price.setText(myIndentBean.getService_intro());
          // Sex is stored as a code: "1001" is shown as 男 and "1002" as 女. Any other code leaves
          // the text as it was before.
          if(myIndentBean.getPatientDisease().getSex().equals("1001")){
              holder.tv_sex.setText("男");
          }else if(myIndentBean.getPatientDisease().getSex().equals("1002")){
              holder.tv_sex.setText("女");
          }
            // 岁 is appended to the age. Province, city and area are joined with no separator, so
            // "A", "B" and "C" give "ABC".
            holder.tv_age.setText(myIndentBean.getPatientDisease().getAge()+"岁");
            holder.tv_location.setText(myIndentBean.getPatientDisease().getProvice()+myIndentBean.getPatientDisease().getCity()+myIndentBean.getPatientDisease().getArea());
        holder.tv_miaoshu.setText(myIndentBean.getPatientDisease().getDescription());

        // Accepting goes through the JudgeCodeUtils dialog. The accept request is sent from its
        // doCancel callback with this row's order number, and doConfirm does nothing.
        holder.tv_jieshou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JudgeCodeUtils.initDiologContent(context, "接受该患者的私人医生服务申请", new JudgeCodeUtils.ClickListenerInterface() {
                    @Override
                    public void doCancel() {
                        //接受
                        getAccept(myIndentBean.getOrder_no());

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }).start();
                    }
                    @Override
                    public void doConfirm() {
                    }
                });

            }
        });

        // Rejecting is handled by a web page. The order number is appended as ordernum to the
        // rejectApply.html path under the app's doctororder_address, and WebActivityForHome
        // receives that URL as webInfo together with ifNavigation "0".
        holder.tv_jujue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拒绝
               final String url = SoftApplication.softApplication.getAppInfo().doctororder_address + "personaldoctor/html/rejectApply.html?ordernum="+myIndentBean.getOrder_no();
                Intent intent = new Intent(context, WebActivityForHome.class);
                intent.putExtra("webInfo", url);
                intent.putExtra("ifNavigation", "0");
                context.startActivity(intent);
            }
        });



        //点击详情
        holder.ll_indent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details screen receives only the order number, under "order_no". The status
                // is written to the log and not passed.
                Intent intent = new Intent(context,
                        PrivateDotorOrderDetailsActivity.class);
                intent.putExtra("order_no", myIndentBean.getOrder_no());
                Log.i("dev","-----t.privateDoctorOrderDetailBean.getOrder_status()------"+myIndentBean.getOrder_status());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * 接受
     * @param order_no
     */
    private void getAccept(String order_no){
        // onComplete dismisses this loading dialog. When getNetWorkDate finds no network, it
        // toasts, dismisses the dialog and never calls the listener.
        DialogUtil.showLoadingDialog(context);
        // RequestMaker builds the request for this order number. The listener runs only if
        // getNetWorkDate found a network.
        getNetWorkDate(RequestMaker.getInstance().getAccept(order_no),new HttpRequestAsyncTask.OnCompleteListener<AcceptResponse>(){

            @Override
            public void onComplete(AcceptResponse result, String resultString) {
                DialogUtil.dismissDialog();
                // Success needs a non-null result, errorCode 0 and a non-null acceptBean, because
                // the chat message below reads the patient's data from acceptBean.getUserInfo().
                if (result != null && result.errorCode == 0 && result.acceptBean != null) {
                    // true is posted under the tag "privateDoctoracceptRefush" for subscribers
                    // registered on that tag.
                    EventBus.getDefault().post(true,"privateDoctoracceptRefush" );
                    // The greeting goes through the Hyphenate EMClient chat manager to the
                    // patient's IM account, which is the patient's mobile with "_1007" appended,
                    // so mobile "123" gives "123_1007". The attributes carry the doctor's avatar
                    // and name, the patient's avatar and name, and a type from IMUtil. The "" +
                    // prefix turns a null value into the text "null".
                    EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
                    message.addBody(new EMTextMessageBody("我是您的私人医生" +
                             SoftApplication.softApplication
                                    .getUserInfo().name + "服务期限内,我将竭诚为您服务"));
                    message.setAttribute("avatar",""+SharedPrefHelper.getInstance().getHeadUrl());
                    message.setAttribute("ename", "" +SoftApplication.softApplication
                            .getUserInfo().name );
                    message.setAttribute("objavatar",""+result.acceptBean.getUserInfo().getIconpath());
                    message.setAttribute("objename", ""+result.acceptBean.getUserInfo().getName());
                    message.setAttribute("type", IMUtil.getType(BaseApplication.packages));
                    message.setTo(result.acceptBean.getUserInfo().getMobile()+"_1007");
                    EMClient.getInstance().chatManager().sendMessage(message);
                    // On success the server's error text is what the toast shows.
                    if (result.acceptBean != null) {
                        showToast(result.error);
                    } else {
                        ToastUtil.showToast(context, result.error);
                    }
                } else {
                    // On failure the server message is toasted only when a result object came
                    // back; a null result leaves just the dismissed dialog.
                    if (result != null) {
                        ToastUtil.showToast(context, result.error);
                    }
                    Log.e("22", "22222");
                }
            }
        });
    }
    /**
     * Callback type held by setAccept; accept takes a single string.
     */
    public interface myaccept {
            void accept(String str);
    }
    /**
     * The request goes to SoftApplication only when NetUtil reports a network device. Otherwise it
     * shows a toast and dismisses the loading dialog, and the listener is never called.
     */
    public void getNetWorkDate(Request request,
                               HttpRequestAsyncTask.OnCompleteListener onCompleteListener) {
        if (NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
            SoftApplication.softApplication.requestNetWork(request,
                    onCompleteListener);
        } else {
            showToast(  "网络不可用，请检查网络连接");
            DialogUtil.dismissDialog();
        }
    }


    /**
     * Holds the row's child views so that a recycled row skips findViewById. It is stored as the
     * row's tag in getView.
     */
    class ViewHolder {
        LinearLayout ll_indent;
        View view_myIndent_item;
        TextView tv_bianhao, tv_status,tv_location,tv_miaoshu;

        View view;
        RelativeLayout rl_indent;

        TextView  tv_name,  tv_price, tv_sex, tv_age,tv_jieshou,tv_jujue;
    }



    /**
     * Short toast on the constructor's Activity; getNetWorkDate uses it for the no-network
     * message.
     */
    public void showToast(String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }
}
