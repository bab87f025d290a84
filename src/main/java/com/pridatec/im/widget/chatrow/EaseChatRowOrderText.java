/*
 * Chat row for order messages whose text may carry a time prefix, with a button that dials a
 * service number. onInflatView chooses the sent or received layout by direction, onFindViewById
 * looks up the views, and onSetUpView uses them, so lookup must happen before setup. Tapping the
 * call button first requests phone permissions through Acp. It then fetches the number for the
 * message's applyId over the network, asks for confirmation and opens the dialer.
 * handleTextMessage shows send status for outgoing messages and acknowledges incoming private-chat
 * messages as read.
 */
package com.pridatec.im.widget.chatrow;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pridatec.im.base.BaseApplication;
import com.pridatec.im.response.DoctorCallUserResponse;
import com.pridatec.im.vo.IntoChatVo;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.ProgressUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.oasismedical.comment_lib.R;

import java.util.List;

public class EaseChatRowOrderText extends EaseChatRow {

    private TextView contentView;
    private ImageView iv_userhead, iv_chatcontent;
    private TextView tv_immediate_call_doctor;
    private TextView tv_time;
    /**
     * Read from the message in onSetUpView and used later by the click listener as the job id of
     * the phone-number request.
     */
    private String applyId;

    public EaseChatRowOrderText(Context context, EMMessage message, int position, BaseAdapter adapter,IntoChatVo vo) {
        super(context, message, position, adapter,vo);
    }

    @Override
    protected void onInflatView() {
        // Received messages use the received-order layout; every other direction uses the sent
        // one.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_order_message
                : R.layout.ease_row_sent_order_message, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
        tv_immediate_call_doctor = (TextView)findViewById(R.id.tv_immediate_call_doctor);
        iv_chatcontent  = (ImageView) findViewById(R.id.iv_chatcontent);
        tv_time = (TextView) findViewById(R.id.tv_time_lib);
    }

    @Override
    public void onSetUpView() {
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        String body = txtBody.getMessage();
        // "AAA" separates an optional time from the text. For example, "10:30AAAhello" splits into
        // "10:30" and "hello", while a body without the marker yields one part.
        String[] split = body.split("AAA");

        // Empty when the message has no "applyId" attribute; the request is still sent with that
        // empty id.
        applyId = message.getStringAttribute("applyId", "");

        // Any count other than two shows the whole body unchanged, including a body with two
        // markers, or "10:30AAA", whose trailing empty part is dropped by split.
        if (split.length == 2){//有时间
            tv_time.setText(split[0]);
            contentView.setText(split[1]);
        }else {
            contentView.setText(body);
        }
        //点击立即呼叫
        tv_immediate_call_doctor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.i("ImCall", "----1-----点击了回拨---------");
                Acp.getInstance(context).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CALL_PHONE,"android.permission.CALL_PRIVILEGED")
                        .build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                            Log.i("ImCall", "----2----点击了回拨---------");
                            boolean isHasPermission = false;
                            // Checks CALL_PHONE against a fixed package name rather than the
                            // context's own package, and fetches the number only when that check
                            // passes.
                            if (context.getPackageManager().checkPermission(Manifest.permission.CALL_PHONE, "com.brameria.hhylyh") == PackageManager.PERMISSION_GRANTED) {
                                isHasPermission = true;
                            }
                            Log.i("ImCall", "----4----点击了回拨---------"+isHasPermission);
                        if (isHasPermission) {
                            getDoctorCallUser(applyId);
                        }

                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // Shown when the user refuses any of the requested permissions; no request
                        // is made.
                        Toast.makeText(context, "权限缺失请您手动在设置中打开！", Toast.LENGTH_SHORT).show();
                        Log.i("ImCall", "----3-----点击了回拨---------");

                    }
                });
            }
        });

        handleTextMessage();
    }

    /**
     * 获取服务电话并拨打
     */
    public void getDoctorCallUser(String jobId) {
        // The dialog is dismissed in onError, in onComplete, or in getNetWorkDate when there is no
        // network.
        ProgressUtil.showProgressDialog(context);
        Request request = RequestMaker.getInstance().getDoctorCallUser(jobId);
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<DoctorCallUserResponse>() {

            @Override
            public void onError() {
                ProgressUtil.dismissProgressDialog();
                ToastUtil.showToast(context,"啊哈哈哈");
            }

            @Override
            public void onComplete(final DoctorCallUserResponse result, String resultstr) {
                ProgressUtil.dismissProgressDialog();
                // A response without a bean shows the server's msg text instead of the dialog.
                if(result.mDoctorCallUserBean!= null){
                    new AlertDialog.Builder(context)
                            .setMessage("是否拨打电话 " + result.mDoctorCallUserBean.servicePhone)
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        dialog.dismiss();

                                        // ACTION_DIAL opens the dialer with the number filled in;
                                        // the user still presses call.
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        intent.setData(Uri.parse("tel:" + result.mDoctorCallUserBean.servicePhone));
                                        context.startActivity(intent);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .create()
                            .show();
                }else{
                    ToastUtil.showToast(context,result.msg);
                }
            }
        });
    }

    /**
     * 判断网络
     */
    public void getNetWorkDate(Request request, HttpRequestAsyncTask.OnCompleteListener onCompleteListener) {
        try {
            // When the device is offline no request is made and no callback runs, so the progress
            // dialog is dismissed here.
            if (NetUtil.isNetDeviceAvailable(BaseApplication.application)) {
                BaseApplication.application.requestNetWork(request, onCompleteListener);
            } else {
                ToastUtil.showToast(context, "网络连接失败，请重试");
                ProgressUtil.dismissProgressDialog();
            }
        } catch (Exception e) {
            // Exceptions from the check or the request are only printed; neither listener callback
            // is invoked.
            e.printStackTrace();
        }
    }

    protected void handleTextMessage() {
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            // CREATE and FAIL show the status icon, INPROGRESS shows only the spinner, and SUCCESS
            // hides both.
            switch (message.status()) {
                case CREATE:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS: // 发送成功
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;
                case FAIL: // 发送失败
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS: // 发送中
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {
            // Read receipts go only to unacknowledged private-chat messages; group and chat-room
            // messages are never acknowledged here.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    protected void onUpdateView() {
        // Redraws the whole list, not only this row.
        adapter.notifyDataSetChanged();
    }

    /**
     * Empty, so tapping the bubble does nothing; only the call button reacts.
     */
    @Override
    protected void onBubbleClick() {
    }

}
