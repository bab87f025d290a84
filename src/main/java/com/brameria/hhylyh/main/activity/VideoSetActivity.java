/*
 * Screen where a staff member views and changes video service settings. On start it loads the role
 * record into mQueryBean, the state of directories "1003" and "1009" and the notification status,
 * and shows them in switches and labels. Every switch handler acts only on user presses and sends
 * one or more update requests through NetExecutor, whose callbacks then write back into the view
 * fields. Several requests show a progress dialog and close it in their callbacks. The activity
 * registers with EventBus in setContentLayout and unregisters in onDestroy, and an event tagged
 * "start" re-queries directory "1003".
 */
package com.brameria.hhylyh.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.bean.NotificationEntity;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.main.bean.CommonBean;
import com.brameria.hhylyh.main.bean.VideoQueryBean;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.brameria.hhylyh.utils.StatusBarUtil;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Holds the view fields filled by VideoSetActivity_ViewBinding and the last role record, and every
 * network callback below writes back into these fields.
 */
public class VideoSetActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Each bound field is filled by the binding class from the layout id in its annotation, so it
     * stays null until binding runs and must keep this name and type to match that class.
     */
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.ll_left)
    public LinearLayout ll_left;
    @BindView(R.id.tv_video_service)
    public TextView tv_video_service;
    @BindView(R.id.sw_video_service)
    public Switch sw_video_service;
    @BindView(R.id.rl_video_set)
    public RelativeLayout rl_video_set;
    @BindView(R.id.tv_video_set)
    public TextView tv_video_set;
    @BindView(R.id.tv_video_on)
    public TextView tv_video_on;
    @BindView(R.id.sw_video_on)
    public Switch sw_video_on;
    @BindView(R.id.sw_notification_on)
    public Switch sw_notification_on;
    @BindView(R.id.tv_notification_on)
    public TextView tv_notification_on;
    @BindView(R.id.tv_video_yy)
    public TextView tv_video_yy;
    @BindView(R.id.rl_video_yy_container)
    public RelativeLayout rl_video_yy_container;
    @BindView(R.id.rl_qd_service)
    public RelativeLayout rl_qd_service;
    /**
     * A plain View rather than a typed widget, hidden together with rl_qd_service for staff type
     * "1008".
     */
    @BindView(R.id.vw_qd_line)
    public View vw_qd_line;
    /**
     * Last role record parsed by getServiceNet. startServiceNet needs the unchanged half of each
     * update from data.isvideo and data.videoEmrStyle here, so the picker and the service switch
     * both depend on a loaded record.
     */
    private VideoQueryBean mQueryBean;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_video_set);
        // Registered here so the "start" subscriber can receive events. The matching unregister is
        // in onDestroy, and the two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        // Only these two views use the activity as their click listener, and onClickEvent tells
        // them apart by id. The other rows get their own listeners in initEvent.
        ll_left.setOnClickListener(this);
        rl_video_set.setOnClickListener(this);
        // The switch listeners are attached before any load request is sent, so setChecked calls
        // made later by network callbacks also reach them. Their isPressed checks keep those
        // changes made in code from sending requests.
        initEvent();
    }

    @Override
    public void initView() {
        tv_title.setText("视频服务设置");
        ll_left.setVisibility(View.VISIBLE);
        // Staff type "1008" hides the rl_qd_service row and its divider. equals is called on
        // stafftype, so stafftype must not be null here.
        if (softApplication.getUserInfo().stafftype.equals("1008")) {
            rl_qd_service.setVisibility(View.GONE);
            vw_qd_line.setVisibility(View.GONE);
        }
    }

    @Override
    public void dealLogicAfterInitView() {
        // These four requests are sent one after another without waiting, so their replies can
        // arrive in any order. Each reply touches only its own views.
        getServiceNet();
        checkAppointmentServiceNet("1003");
        //视频接诊
        checkAppointmentServiceNet("1009");
        //查询通知开关
        selectVideoNotification();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.rl_video_set:
                setVideo();
                break;
        }
    }

    /**
     * Shows a one-column picker of the two display modes. Index 0 maps to videoEmrStyle "0" and
     * any other index to "1", sent with the current isvideo so only the style changes. For
     * example, picking the second item sets the label and calls startServiceNet("1",
     * mQueryBean.data.isvideo).
     */
    private void setVideo() {
        List<String> mOptionsItems = new ArrayList<>();
        mOptionsItems.add("手机端");
        mOptionsItems.add("手机端+PC端");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The label changes at once. getServiceNet, which runs after a successful update,
                // then redraws it from the value the server returns.
                tv_video_set.setText(mOptionsItems.get(options1));
                switch (options1) {
                    case 0:
                        startServiceNet("0", mQueryBean.data.isvideo);
                        break;
                    default:
                        startServiceNet("1", mQueryBean.data.isvideo);
                        break;
                }
            }
        }).build();
        // A new picker is built on every click, so nothing about the last selection is held
        // between opens.
        pvOptions.setPicker(mOptionsItems);
        pvOptions.show();
    }

    /**
     * Wires the three switches and the appointment row. Each switch handler returns early unless
     * the view is pressed, which separates a user toggle from setChecked calls made by the network
     * callbacks.
     */
    private void initEvent() {
        sw_video_service.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // setChecked from a callback does not press the view, so this return stops a
                // reload from sending its own values back to the server.
                if (!compoundButton.isPressed()) {
                    return;
                }
                // Keeps the stored videoEmrStyle and changes only isVideo: 1 when on, 0 when off.
                if (b) {
                    tv_video_service.setText("开");
                    startServiceNet(mQueryBean.data.videoEmrStyle, 1);
                } else {
                    tv_video_service.setText("关");
                    startServiceNet(mQueryBean.data.videoEmrStyle, 0);
                    //关闭视频服务的时候，视频接诊也要关闭
                    if (sw_video_on.isChecked()) {
                        closeAppointmentServiceNet("1009");
                    }
                }
            }
        });
        sw_video_on.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!compoundButton.isPressed()) {
                    return;
                }
                // Turning on opens server "1009" and sets notification status 1. Turning off
                // closes directory "1009" and sets status 2. The two requests in each branch are
                // sent without waiting for each other.
                if (b) {
                    tv_video_on.setText("开");
                    startRobServiceNet();
                    setVideoNotificationUp(1);
                } else {
                    tv_video_on.setText("关");
                    closeAppointmentServiceNet("1009");
                    setVideoNotificationUp(2);
                }
            }
        });

        sw_notification_on.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!compoundButton.isPressed()) {
                    return;
                }
                // Status 1 means on and 2 means off in setVideoNotificationUp, and that method's
                // callback sets this switch and its label again.
                if (b) {
                    setVideoNotificationUp(1);
                } else {
                    setVideoNotificationUp(2);
                }
            }
        });
        rl_video_yy_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens AppointmentVideoServiceSet with no extras.
                startActivity(new Intent(VideoSetActivity.this, AppointmentVideoServiceSet.class));
            }
        });
    }

    /**
     * Fetches the notification setting with a form request carrying staffId and staffType. A
     * parsed status of 1 turns the switch and label on, and any other value, including 2, turns
     * them off. A null data object leaves them as they are.
     */
    public void selectVideoNotification() {
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/interrogation/staffVideoMessage/getStaffVideoMessage";
        try {
            Map<String, String> param = new HashMap<>();
            param.put("staffId", SoftApplication.softApplication.getUserInfo().staffid);
            param.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);

            NetExecutor.getInstance().formRequest(0, url, null, param, 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse baseNetResponse) {
                    if (baseNetResponse != null && baseNetResponse.getExtra() != null) {
                        String result = (String) baseNetResponse.getExtra();
                        NotificationEntity notificationEntity = GsonUtil.getGsonInfo().fromJson(result, NotificationEntity.class);
                        // A reply without a data object changes nothing, so the switch keeps its
                        // layout default or earlier value.
                        if (notificationEntity.getData() != null) {
                            if (notificationEntity.getData().getStatus() == 1) {
                                tv_notification_on.setText("开");
                                sw_notification_on.setChecked(true);
                            } else {
                                tv_notification_on.setText("关");
                                sw_notification_on.setChecked(false);
                            }
                        }
                    }
                }

                @Override
                public void onNetError(BaseNetResponse baseNetResponse) {
                    DialogUtil.dismissDialog();
                    Toast.makeText(VideoSetActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts status as JSON with staffId and staffType. Once any non-null reply arrives, the
     * notification switch is made to match the requested status, and the reply body is not parsed.
     * For example, setVideoNotificationUp(2) ends with the label off and the switch unchecked.
     */
    private void setVideoNotificationUp(int status) {
        showProgressDialog();
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/interrogation/staffVideoMessage/setUp";
        try {
            JSONObject json = new JSONObject();
            json.put("staffId", SoftApplication.softApplication.getUserInfo().staffid);
            json.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
            json.put("status", status);

            NetExecutor.getInstance().jsonRequestPost(url, null, json.toString(), 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse baseNetResponse) {
                    // Dismissed before the null check, so the dialog closes on every reply that
                    // reaches this callback.
                    dismissProgressDialog();
                    if (baseNetResponse != null && baseNetResponse.getExtra() != null) {
                        // status is captured from the method argument, so the switch follows the
                        // value that was sent and not anything in the reply.
                        if (status == 1) {
                            tv_notification_on.setText("开");
                            sw_notification_on.setChecked(true);
                        } else {
                            tv_notification_on.setText("关");
                            sw_notification_on.setChecked(false);
                        }
                    }
                }

                @Override
                public void onNetError(BaseNetResponse baseNetResponse) {
                    dismissProgressDialog();
                    Toast.makeText(VideoSetActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads the role record into mQueryBean and redraws the video service switch and the
     * display-mode label. When code is non-zero, the server message is shown and the views stay as
     * they are.
     */
    private void getServiceNet() {
        showProgressDialog("加载中...");
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/personRole/query";
        try {
            JSONObject json = new JSONObject();
            json.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            json.put("staffId", SoftApplication.softApplication.getUserInfo().staffid);
            json.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);

            NetExecutor.getInstance().jsonRequestPost(url, null, json.toString(), 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse baseNetResponse) {
                    if (baseNetResponse != null && baseNetResponse.getExtra() != null) {
                        dismissProgressDialog();
                        String result = (String) baseNetResponse.getExtra();
                        // Replaced on every non-empty reply before code is checked, and the picker
                        // and the service switch read their unchanged half from this instance.
                        mQueryBean = GsonUtil.getGsonInfo().fromJson(result, VideoQueryBean.class);
                        if (mQueryBean.code == 0) {
                            // isvideo 0 means off and any other value means on. For example,
                            // isvideo 2 would still show the switch checked.
                            if (mQueryBean.data.isvideo == 0) {
                                sw_video_service.setChecked(false);
                                tv_video_service.setText("关");
                            } else {
                                sw_video_service.setChecked(true);
                                tv_video_service.setText("开");
                            }
                            // "0" shows the phone-only label, any other non-null value the phone
                            // plus PC label, and null the none label.
                            if (mQueryBean.data.videoEmrStyle != null) {
                                if (mQueryBean.data.videoEmrStyle.equals("0")) {
                                    tv_video_set.setText("手机端");
                                } else {
                                    tv_video_set.setText("手机端+PC端");
                                }
                            } else {
                                tv_video_set.setText("无");
                            }
                        } else {
                            ToastUtil.showToast(VideoSetActivity.this, mQueryBean.message);
                        }
                    }
                }

                @Override
                public void onNetError(BaseNetResponse baseNetResponse) {
                    dismissProgressDialog();
                    Toast.makeText(VideoSetActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends both role fields in one request, so callers must pass the current value of the field
     * they are not changing. On any non-null reply it calls getServiceNet, so the state shown
     * afterwards comes from the server and not from the press.
     */
    private void startServiceNet(String videoEmrStyle, int isVideo) {
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/personRole/update";
        try {
            JSONObject json = new JSONObject();
            json.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            json.put("staffId", SoftApplication.softApplication.getUserInfo().staffid);
            json.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
            json.put("videoEmrStyle", videoEmrStyle);
            json.put("isVideo", isVideo);

            NetExecutor.getInstance().jsonRequestPost(url, null, json.toString(), 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse baseNetResponse) {
                    if (baseNetResponse != null && baseNetResponse.getExtra() != null) {
                        //更新完重新请求数据
                        getServiceNet();
                    }
                }

                @Override
                public void onNetError(BaseNetResponse baseNetResponse) {
                    Toast.makeText(VideoSetActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks whether the given directory's service is open for the account. For "1009", a data value
     * of "1" sets sw_video_on and its label on and any other value sets them off. For "1003", no
     * view is changed. When code is non-zero, the server message is shown.
     */
    private void checkAppointmentServiceNet(String directoryId) {
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/doc-server/getServerByAccount";
        try {
            Map<String, String> param = new HashMap<>();
            param.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            param.put("directoryId", directoryId);

            NetExecutor.getInstance().formRequest(0, url, null, param, 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse baseNetResponse) {
                    if (baseNetResponse != null && baseNetResponse.getExtra() != null) {
                        String result = (String) baseNetResponse.getExtra();
                        CommonBean bean = GsonUtil.getGsonInfo().fromJson(result, CommonBean.class);
                        if (bean.code == 0) {
                            if (bean.data != null) {
                                if (directoryId.equals("1003")) {
                                    bean.data.equals("1");
                                } else {
                                    if (bean.data.equals("1")) {
                                        sw_video_on.setChecked(true);
                                        tv_video_on.setText("开");
                                    } else {
                                        sw_video_on.setChecked(false);
                                        tv_video_on.setText("关");
                                    }
                                }
                            }
                        } else {
                            ToastUtil.showToast(VideoSetActivity.this, bean.message);
                        }
                    }
                }

                @Override
                public void onNetError(BaseNetResponse baseNetResponse) {
                    Toast.makeText(VideoSetActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens server "1009" for the account. On code 0 it closes DialogUtil's dialog and stores true
     * with setIsOpenGrabOrder. When code is non-zero, only the server message is shown and the
     * switch keeps the state the user pressed.
     */
    private void startRobServiceNet() {
        showProgressDialog("加载中...");
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/doc-server/openServer";
        try {
            Map<String, String> param = new HashMap<>();
            param.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            param.put("serverId", "1009");

            NetExecutor.getInstance().formRequest(0, url, null, param, 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse baseNetResponse) {
                    // Dismissed before the null check, so the dialog closes on every reply that
                    // reaches this callback.
                    dismissProgressDialog();
                    if (baseNetResponse != null && baseNetResponse.getExtra() != null) {
                        String result = (String) baseNetResponse.getExtra();
                        CommonBean bean = GsonUtil.getGsonInfo().fromJson(result, CommonBean.class);
                        if (bean.code == 0) {
                            DialogUtil.dismissDialog();
                            sharedp.setIsOpenGrabOrder(true);
                        } else {
                            ToastUtil.showToast(VideoSetActivity.this, bean.message);
                        }
                    }
                }

                @Override
                public void onNetError(BaseNetResponse baseNetResponse) {
                    dismissProgressDialog();
                    Toast.makeText(VideoSetActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shuts down the given directory's service. On code 0 with "1009", it sets sw_video_on and its
     * label off and stores false with setIsOpenGrabOrder, so together with startRobServiceNet the
     * stored flag follows the last successful change to "1009". Other directories change no views
     * here.
     */
    private void closeAppointmentServiceNet(String directoryId) {
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/doc-server/shutDownServer";
        // The dialog is shown before the request is built, so onNetError and the non-empty reply
        // branch are the paths that close it.
        showProgressDialog("加载中...");
        try {
            Map<String, String> param = new HashMap<>();
            param.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            param.put("directoryId", directoryId);

            NetExecutor.getInstance().formRequest(0, url, null, param, 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse baseNetResponse) {
                    if (baseNetResponse != null && baseNetResponse.getExtra() != null) {
                        dismissProgressDialog();
                        String result = (String) baseNetResponse.getExtra();
                        CommonBean bean = GsonUtil.getGsonInfo().fromJson(result, CommonBean.class);
                        if (bean.code == 0) {
                            DialogUtil.dismissDialog();
                            // Only "1009" has a switch to redraw here. For "1003", the caller has
                            // already set tv_video_yy to off.
                            if (directoryId.equals("1009")) {
                                tv_video_on.setText("关");
                                sw_video_on.setChecked(false);
                                sharedp.setIsOpenGrabOrder(false);
                            }
                        } else {
                            ToastUtil.showToast(VideoSetActivity.this, bean.message);
                        }
                    }
                }

                @Override
                public void onNetError(BaseNetResponse baseNetResponse) {
                    dismissProgressDialog();
                    Toast.makeText(VideoSetActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subscriber for the EventBus tag "start". The boolean payload is ignored, and each event
     * re-queries directory "1003".
     */
    @Subscriber(tag = "start")
    public void start(boolean start) {
        //视频预约
        checkAppointmentServiceNet("1003");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only logs. No request is sent on resume, so the switches keep the state from the last
        // replies.
        Log.i("devtag", "======VideoSetActivity===onResume====");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setContentLayout, so no "start" event reaches this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the activity's own listener interface. It acts only when a pressed switch is turned
     * off, setting tv_video_yy to off and closing directory "1003". Turning a switch on does
     * nothing here.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (!compoundButton.isPressed()) {
            return;
        }
        if (!b) {
            tv_video_yy.setText("关");
            closeAppointmentServiceNet("1003");
        }
    }
}
