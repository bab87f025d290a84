/*
 * Shows one home-care booking to the signed-in staff member and walks it through its service
 * steps. dealLogicBeforeInitView reads the order id and request mode from the intent, initView
 * binds views and hooks the push broadcast, and onResume loads the order through getYuYueData,
 * which stores the response in fields and picks the bottom buttons from the numeric status. Click
 * handlers and dialogs read those fields, send an action request and, on success, usually call
 * getYuYueData again, so the screen follows server state. PopwinForPrice settles the fee when
 * timing ends; PopWinForImage pages through the order's images.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.BMapManager;
import com.pridatec.im.util.IMLogUtil;
import com.pridatec.im.util.IMUtil;
import com.pridatec.im.util.LoginUtil;
import com.pridatec.im.vo.IntoChatVo;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.im.activity.ChatActivityWithVoice;
import com.brameria.hhylyh.login.activity.LoginActivity;
import com.brameria.hhylyh.login.bean.UserInfo;
import com.brameria.hhylyh.main.widget.NoScrollGridView;
import com.brameria.hhylyh.maina_clinic.activity.map.RoutePlanMapActivity;
import com.brameria.hhylyh.maina_clinic.adapter.OrderDetailGridViewAdpater;
import com.brameria.hhylyh.maina_clinic.adapter.PopWinViewPagerAdapter;
import com.brameria.hhylyh.maina_clinic.bean.BookedData;
import com.brameria.hhylyh.maina_clinic.bean.ImgListBean;
import com.brameria.hhylyh.maina_clinic.bean.UserBean;
import com.brameria.hhylyh.maina_clinic.response.MyYuYueDetailResponse;
import com.brameria.hhylyh.maina_clinic.response.OrderDetailPriceResponse;
import com.brameria.hhylyh.maina_clinic.response.OrderDetailResponse;
import com.brameria.hhylyh.maina_clinic.response.RobOrderDetail2Response;
import com.brameria.hhylyh.mainc_community.bean.Cust;
import com.brameria.hhylyh.myshequ.response.DoCallResponse;
import com.brameria.hhylyh.myshequ.response.OrderDetailTotalResponse;
import com.brameria.hhylyh.receiver.MyReceiver;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.util.DensityUtil;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.utils.DisplayUtil;
import com.brameria.hhylyh.utils.RotatedAnimationUtil;
import com.brameria.hhylyh.utils.TurnToActivityUtils;
import com.brameria.hhylyh.widget.ClearEditText;
import com.brameria.hhylyh.widget.DialogDayMoneyOrder;
import com.brameria.hhylyh.widget.DialogFirstOrder;
import com.brameria.hhylyh.widget.DialogNightMoneyOrder;
import com.brameria.hhylyh.widget.MyImageSpan;
import com.brameria.hhylyh.widget.NPopupWindow;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Most views are given this activity as their click listener, and the handler branches on view id
 * in onClickEvent; a view whose listener is set to null does nothing when tapped.
 */
public class NewOrderDetailActivity extends BaseActivity {
    private static final String TAG = "NewOrderDetailActivity";

    /**
     * Main bottom action button. getYuYueData rewrites its label, colours, visibility and listener
     * on every load from status, modifyFlg and the pending-modification flag. A tap goes to the
     * modify confirmation when modify is "1" and to getStatusState otherwise.
     */
    private TextView textView_bottom;
    /**
     * Image viewer popup, rebuilt on each grid tap so that it opens at the tapped position.
     */
    private PopWinForImage popWinForImage;
    /**
     * Fee settlement popup, created when the end-of-timing confirmation is accepted; its
     * constructor starts the price request.
     */
    private PopwinForPrice popWinForPrice;

    /**
     * Order and customer text views, bound in initView and filled on each successful load. Several
     * are hidden with GONE when the server sends an empty value, and a later load does not make a
     * hidden one visible again.
     */
    private TextView tv_orderDetail2__customer_address,//客户地址
            tv_orderDetail2__customer_birthDay,//客户出生日期
            tv_orderDetail2__customer_name,//客户名字
            tv_orderDetail2__customer_sex,//客户性别

            tv_orderDetail2_order_name,//订单名字
            tv_orderDetail2_order_pay,//订单支付
            tv_orderDetail2_order_time,//订单时间
            tv_order_statusname,//订单状态

            tv_orderDetail2__detail,//订单详细信息

            tv_orderDetail2__customer_look,
            tv_orderDetail2_bottom1;
    /**
     * Prescription button, revealed only in the status 1404 branches; prescriptionstatus "3" hides
     * it again, and a tap goes to getChufangStatus.
     */
    private TextView tv_orderDetail2_bottom_chufang;
    /**
     * Icon in the customer-look row, switched between the chakankan and chacha drawables together
     * with the row's text colour to mark the row as active or greyed out.
     */
    private ImageView iv_orderDetail_call_look;
    /**
     * Address row that opens the route map; it is hidden when the customer has no address, and its
     * listener is removed in the status 2000 branch.
     */
    private RelativeLayout iv_orderDetail_call_address;
    private NoScrollGridView noScrollGridView;
    private OrderDetailGridViewAdpater adapter;
    /**
     * Call row; a tap asks the server for a number through callData. It is hidden in the 1000,
     * 2000 and 1405 branches and made visible in the other status branches.
     */
    private LinearLayout ll_call_phone;
    /**
     * ll1 is made visible only in the status 2000 branch; ll2 opens the second-payment QR page and
     * is shown or hidden from result.payButton.
     */
    private LinearLayout ll1, ll2;
    /**
     * Customer-look row; its click handler only shows a not-yet-available toast, and the status
     * branches attach or remove that listener together with the row's styling.
     */
    private RelativeLayout rl_orderDetail_customer_look;

    /**
     * Booking and customer parts of the last successful response. They stay null until the first
     * load succeeds, and the address, grab, report and chat handlers read them directly, so those
     * buttons expect a load to have finished first.
     */
    private BookedData bookedData;
    private UserBean userBean;
    /**
     * Replaced by result.imgList on each load; the grid adapter and the item click listener both
     * index this list, so a tapped position maps straight to an entry.
     */
    private List<ImgListBean> imageList = new ArrayList<ImgListBean>();
    /**
     * Order id from the "bookid" extra. Every order request in this class is keyed by it, and it
     * is also the key into MyReceiver.opt12 for this order's pending notifications.
     */
    private String preorderid;
    /**
     * homecarebookedid from the booking, used to build the service introduction page opened by the
     * intro link, the grab success dialog and a first-order grab; each of those openers skips the
     * page while this is null.
     */
    private String homecareid;
    /**
     * Customer mobile copied on each load; it is read only by getOrderCall, which offers a dial
     * confirmation for it.
     */
    private String telNum;
    private Context mContext = this;

    /**
     * Numeric order state from bookedData.status. getYuYueData maps it to a button layout, while
     * getStatusState and getChufangStatus map it to actions; a code with no matching case gets the
     * fallback layout and triggers no action.
     */
    private int status;
    private String homecarename;
    /**
     * Signed-in staff account from the application; it supplies doctorid, the account id in the
     * prescription path, and the caller's name and avatar for chat.
     */
    private UserInfo userInfo;
    //计时费用
    private double totalTimeFee = 0;
    //超时费用
    private double overTimePrice = 0;
    //耗材费用
    private double otherPrice = 0;
    //    总计费用
    private double totalPrice = 0;
    /**
     * Request code passed to requestPermissions by checkPermission and matched again in
     * onRequestPermissionsResult.
     */
    public static final int REQ_PERMISSION_CODE_ORDER = 0x1006;
    //标记是否展示耗材费用   1  点击收费  2点击已免除
    private int clickFlag = 1;
    /**
     * 超时标识    0不需要收费   初始是要收费
     **/
    private String overtime = "1";
    /**
     * Selects the detail request: "1" uses the booking variant, anything else the general one that
     * also sends serviceid1. It defaults to "0000" when the extra is absent, and grab success
     * ("11111") and abandon ("222") overwrite it with values other than "1", so every reload after
     * those actions uses the general request.
     */
    private String flagRob = "";
    /**
     * Copy of result.motifytimes. While it is "1", both bottom buttons route to
     * showtModifyConfirmDialog instead of their normal actions.
     */
    private String modify = "";
    /**
     * Compared in the 1404 branches: "3" hides the prescription button, while "1" and any other
     * value show it with the 医生处方 label.
     */
    private String prescriptionstatus;

    /**
     * Cleared when the call dialog opens and set again when either of its buttons closes it.
     */
    private boolean dialogIsShowing = true;//点击拨打电话弹框是否还存在   默认是存在
    /**
     * 是否刷新
     **/
    private boolean isRefresh = false;
    /**
     * Whole last response, handed to showRobOrderDialog for the grab dialog's name, address,
     * distance and time.
     */
    private OrderDetailResponse mResult;
    /**
     * When this is "N", the bottom button is made invisible with no listener and none of the
     * status branches run.
     */
    private String isout;
    private String thirdid;
    /**
     * Picks the 1404 report action: "0" adds a report, "1" edits one, "2" opens follow-up chat,
     * and "3" shows a disabled review button.
     */
    private String modifyFlg;
    /**
     * Report id passed to the edit-report page when modifyFlg is "1".
     */
    private String reportid;
    /**
     * Service start and end times passed to PopwinForPrice. startTimePop comes from the order
     * detail and endTimePop from getYuYueData1; the popup then replaces its copy of the end time
     * with the price response's endtime.
     */
    private String startTimePop;
    private String endTimePop;
    private String serviceid;
    /**
     * The "serviceid" extra, sent only in the general detail request.
     */
    private String serviceid1;
    private String distance;
    /**
     * Staff id of the signed-in user, sent as the doctor parameter of the order requests.
     */
    private String doctorid;
    /**
     * head and begintime are copied into the chat contact built in hf.
     */
    private String head;
    private String begintime;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_order_detail2);
    }

    /**
     * Reads the intent extras. A missing "bookid" or "serviceid" leaves that field null; flagRob
     * falls back to "0000", which selects the general detail request. userInfo must be present
     * because staffid is read from it directly.
     */
    @Override
    public void dealLogicBeforeInitView() {
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("bookid")) {
            preorderid = getIntent().getExtras().getString("bookid");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("flagRob")) {
            flagRob = getIntent().getExtras().getString("flagRob");
        } else {
            flagRob = "0000";
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("serviceid")) {
            serviceid1 = getIntent().getExtras().getString("serviceid");
        }
        userInfo = softApplication.getUserInfo();
        doctorid = userInfo.staffid;

    }

    /**
     * Binds the layout's views and attaches their listeners. No order data is loaded here; the
     * fetch happens in onResume.
     */
    @Override
    public void initView() {

        textView_bottom = findViewById(R.id.tv_orderDetail2_bottom);
        tv_orderDetail2__customer_address = findViewById(R.id.tv_orderDetail2__customer_address);
        tv_orderDetail2__customer_birthDay = findViewById(R.id.tv_orderDetail2__customer_birthDay);
        tv_orderDetail2__customer_name = findViewById(R.id.tv_orderDetail2__customer_name);
        tv_orderDetail2__customer_sex = findViewById(R.id.tv_orderDetail2__customer_sex);

        tv_orderDetail2_order_name = findViewById(R.id.tv_orderDetail2_order_name);
        tv_orderDetail2_order_pay = findViewById(R.id.tv_orderDetail2_order_pay);
        tv_orderDetail2_order_time = findViewById(R.id.tv_orderDetail2_order_time);
        tv_order_statusname = findViewById(R.id.tv_order_statusname);

        noScrollGridView = findViewById(R.id.gridView_orderDetail);

        rl_orderDetail_customer_look = findViewById(R.id.rl_orderDetail_customer_look);

        tv_orderDetail2__detail = findViewById(R.id.tv_orderDetail2__detail);
        tv_orderDetail2__customer_look = findViewById(R.id.tv_orderDetail2__customer_look);
        iv_orderDetail_call_look = findViewById(R.id.iv_orderDetail_call_look);

        iv_orderDetail_call_address = findViewById(R.id.iv_orderDetail_call_address);
        ll1 = findViewById(R.id.ll_orderDetail_rob);
        ll2 = findViewById(R.id.ll_orderDetail_rob1);
        // Second-payment row; a tap opens the QR payment page with flag "1".
        ll2.setOnClickListener(this);
        tv_orderDetail2_bottom1 = findViewById(R.id.tv_orderDetail2_bottom1);
        tv_orderDetail2_bottom_chufang = findViewById(R.id.tv_orderDetail2_bottom_chufang);
        tv_orderDetail2_bottom_chufang.setOnClickListener(this);

        // Product introduction link; a tap opens the service page for homecareid once a load has
        // set it.
        TextView textView = findViewById(R.id.tv_product_introduce);
        TextView tv_call_phone = findViewById(R.id.tv_call_phone);
        ll_call_phone = findViewById(R.id.ll_call_phone);
        // Sets the underline flag on the label's paint so the phone text reads as a link.
        tv_call_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ll_call_phone.setOnClickListener(this);
        textView.setOnClickListener(this);

        // The abandon button starts with no listener; getYuYueData attaches one only for a pending
        // modification or when issendout is "3".
        tv_orderDetail2_bottom1.setOnClickListener(null);
        iv_orderDetail_call_address.setOnClickListener(this);
        rl_orderDetail_customer_look.setOnClickListener(this);
        textView_bottom.setOnClickListener(this);
        findViewById(R.id.ll_left).setOnClickListener(this);

        // Registered here and unregistered in onDestroy, so push broadcasts reload this order for
        // as long as the activity exists.
        zhuCeRecver();
        // Clears this order's pending push notifications as soon as the page is built.
        cleaRecverall();

    }

    /**
     * 清除此订单的所有推送通知
     */
    private void cleaRecverall() {
        // MyReceiver.opt12 maps an order id to the ids of notifications posted for it. Each id is
        // cleared through JPushInterface and then the entry is removed, so a second call finds
        // nothing: with an entry of [5, 9], both notifications disappear and the key is gone.
        if (MyReceiver.opt12 != null && MyReceiver.opt12.containsKey(preorderid)) {
            List<Integer> list = MyReceiver.opt12.get(preorderid);
            for (int i = 0; i < list.size(); i++) {
                JPushInterface.clearNotificationById(this, list.get(i));
            }
            MyReceiver.opt12.remove(preorderid);
        }
    }

    /**
     * 注册广播
     */
    private void zhuCeRecver() {
        // Listens for the action string that MyReceiver broadcasts; the receiver below reloads the
        // order when it arrives.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brameria.hhylyh.receiver.MyReceiver");
        registerReceiver(receivers, filter);
    }

    /**
     * Reloads the order on each matching broadcast, so status changes pushed while the page is
     * open appear without leaving it.
     */
    private BroadcastReceiver receivers = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.brameria.hhylyh.receiver.MyReceiver")) {
                getYuYueData();
            }
        }
    };

    private BroadcastReceiver receiverstwo = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getAction().equals("OPT12_ACTION");
        }
    };


    /**
     * Both loads run on every resume, so coming back from the report page, chat, payment page or
     * dialer shows fresh state. Each one shows the progress dialog and dismisses it in its own
     * callback.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getYuYueData();
        getYuYueData1();
    }

    /**
     * Loads the booking detail only to keep booked.endtime in endTimePop for the fee popup. A null
     * result or a missing booked part leaves the previous value in place.
     */
    private void getYuYueData1() {
        Request yuYueDetailRequest = RequestMaker.getInstance().getYuYueDetailRequest(preorderid);
        // The progress dialog is dismissed in the callback even when the result is null.
        showProgressDialog();
        getNetWorkDate(yuYueDetailRequest, new HttpRequestAsyncTask.OnCompleteListener<MyYuYueDetailResponse>() {

            @Override
            public void onComplete(MyYuYueDetailResponse result, String resultString) {
                dismissProgressDialog();
                if (result != null && result.booked != null) {
                    endTimePop = result.booked.endtime;
                }
            }
        });
    }


    /**
     * Central loader. It picks the request by flagRob, sends the stored location, and on code "0"
     * copies the response into fields, fills the labels and the image grid, and then chooses the
     * action buttons. Most action callbacks call it again after a server change, so the buttons
     * are redrawn here rather than by the callbacks.
     */
    private void getYuYueData() {
        showProgressDialog();
        String latitude = SharedPrefHelper.getInstance().getLatitude();
        String longitude = SharedPrefHelper.getInstance().getLongitude();
        // Fixed fallback coordinates are sent when no location has been stored, so the request
        // always carries a latitude and a longitude.
        if (latitude == null) {
            latitude = "39.996861";
        }
        if (longitude == null) {
            longitude = "116.408327";
        }
        Request request;
        if (flagRob.equals("1")) {
            request = RequestMaker.getInstance().getNewOrderDetailForBook(preorderid, doctorid, latitude, longitude);
        } else {
            request = RequestMaker.getInstance().getNewOrderDetail(preorderid, doctorid, serviceid1, latitude, longitude);
        }
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<OrderDetailResponse>() {
            @Override
            public void onComplete(OrderDetailResponse result, String resultString) {
                dismissProgressDialog();
                if (result != null) {
                    // Only code "0" updates the screen; any other code shows the server's message
                    // and leaves the previous state in place, and a null result shows a generic
                    // server error.
                    if (result.code.equals("0")) {
                        mResult = result;
                        bookedData = result.booked;
                        userBean = result.user;
                        // distance keeps its previous value when the server omits it.
                        if (result.booked.distance != null) {
                            distance = result.booked.distance;
                        }
                        prescriptionstatus = result.prescriptionstatus;
                        thirdid = result.thirdid;
                        imageList = result.imgList;
                        status = bookedData.status;
                        isout = result.isout;
                        modifyFlg = result.modifyFlg;
                        reportid = result.reportid;
                        // String concatenation turns serviceid into text for later use.
                        serviceid = result.serviceid + "";
                        telNum = userBean.customermobile;
                        homecareid = result.booked.homecarebookedid;
                        tv_order_statusname.setText("" + bookedData.statusname);
                        homecarename = result.booked.homecarebookedname;
                        // Optional rows: an empty or missing service name, time or payment status
                        // hides its label.
                        if (bookedData.homecarebookedname != null && bookedData.homecarebookedname.length() != 0) {
                            tv_orderDetail2_order_name.setText("服务名称：" + bookedData.homecarebookedname);
                        } else {
                            tv_orderDetail2_order_name.setVisibility(View.GONE);
                        }
                        if (bookedData.begintime != null && bookedData.begintime.length() != 0) {
                            // DateUtil converts begintime to milliseconds and back to a display
                            // string; each single space in it becomes three spaces to widen the
                            // gaps.
                            String time = DateUtil.getYMDHMEFrommillisecond(DateUtil.getMillisecondsFromyyyy_MM_dd_HHmmss(bookedData.begintime))
                                    .trim().replace(" ", "   ");
                            // Kept as the start time shown in the fee popup, which also uses it to
                            // compute the service duration.
                            startTimePop = bookedData.begintime;
                            // The weekday is derived from the first ten characters, which are
                            // parsed as a yyyy-MM-dd date; a begintime shorter than ten characters
                            // throws at this substring.
                            String chuanshuriqi = bookedData.begintime.substring(0, 10);
                            String pattern = "yyyy-MM-dd";
                            SimpleDateFormat sdf = new SimpleDateFormat(pattern);

                            ParsePosition pos = new ParsePosition(0);
                            Date date = sdf.parse(chuanshuriqi, pos);
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);

                            SimpleDateFormat formatter = new SimpleDateFormat("EEEE");
                            String s = formatter.format(calendar.getTime());
                            tv_orderDetail2_order_time.setText("服务时间：" + bookedData.begintime + "  " + s);
                            tv_orderDetail2_order_time.setText("服务时间：" + time);
                        } else {
                            tv_orderDetail2_order_time.setVisibility(View.GONE);
                        }
                        if (bookedData.paystatusname != null && bookedData.paystatusname.length() != 0) {
                            tv_orderDetail2_order_pay.setText("支付状态：" + bookedData.paystatusname);
                        } else {
                            tv_orderDetail2_order_pay.setVisibility(View.GONE);
                        }
                        tv_orderDetail2__detail.setText(bookedData.symptomdesc + "");
                        tv_orderDetail2__customer_name.setText("服务对象：" + userBean.customername);
                        tv_orderDetail2__customer_birthDay.setText("出生日期：" + userBean.birthdaystr);
                        // Gender code "1001" picks the male label; any other code picks the female
                        // one.
                        tv_orderDetail2__customer_sex.setText(userBean.customersexcode.equals("1001") ? "患者性别：男" : "患者性别：女");
                        // The label, the address and five trailing spaces are joined, and the
                        // image span covers only the final character, so the icon replaces the
                        // last space. For the address "A", the text is 11 characters long and the
                        // span covers index 10 to 11.
                        if (userBean.address != null && userBean.address.length() != 0) {
                            MyImageSpan myImageSpan = new MyImageSpan(mContext, R.drawable.kehudizhi);
                            String imageAddress = "服务地址：";
                            String content = imageAddress + userBean.address + "     ";
                            int length = content.length();
                            SpannableString spannableString = new SpannableString(content);
                            spannableString.setSpan(myImageSpan, length - 1, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            tv_orderDetail2__customer_address.setText(spannableString.subSequence(0, length));
                        } else {
                            // Without an address the route row is hidden.
                            iv_orderDetail_call_address.setVisibility(View.GONE);
                        }

                        // A new adapter is built on each load around the new imageList.
                        adapter = new OrderDetailGridViewAdpater(imageList, mContext);
                        adapter.notifyDataSetChanged();
                        noScrollGridView.setAdapter(adapter);
                        // Opens the full-screen viewer at the tapped index, centred on the root
                        // layout.
                        noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                String imgurl = imageList.get(position).imgurl;
                                popWinForImage = new PopWinForImage(NewOrderDetailActivity.this, position, imageList);
                                popWinForImage.setFocusable(true);
                                popWinForImage.showAtLocation((View) findViewById(R.id.activity_order_detail2), Gravity.CENTER, 0, 0);
                            }
                        });
                        modify = result.motifytimes;
                        // Branch order matters: status 1406 wins over a pending modification,
                        // which in turn wins over the general status buttons, so a pending
                        // modification replaces the normal action for every other status.
                        if (status == 1406) {
                            ll_call_phone.setVisibility(View.VISIBLE);
                            textView_bottom.setVisibility(View.GONE);
                            tv_orderDetail2_bottom1.setVisibility(View.GONE);
                        } else if (StringUtil.isNotNull(modify) && result.motifytimes.equals("1")) {
                            ll_call_phone.setVisibility(View.VISIBLE);
                            View dialogView = LayoutInflater.from(NewOrderDetailActivity.this).inflate(
                                    R.layout.dilog_orderdetail_modify, null);
                            Dialog dialog = new Dialog(NewOrderDetailActivity.this, R.style.dialog);
                            dialog.setContentView(dialogView);
                            Window window = dialog.getWindow();
                            WindowManager.LayoutParams mLayoutParams = window.getAttributes();
                            mLayoutParams.width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
                            mLayoutParams.height = getResources().getDisplayMetrics().heightPixels * 2 / 5;
                            window.setAttributes(mLayoutParams);
                            window.setGravity(Gravity.CENTER);
                            // no is the acknowledge button and yes is the text view that receives
                            // the message below, not a confirm button.
                            TextView no = (TextView) dialog.findViewById(R.id.dialog_orderdetail_modify_know);
                            TextView yes = (TextView) dialog.findViewById(R.id.dialog_orderdetail_modify_tv);
                            no.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                            String sex;
                            // The honorific is chosen from the same gender code as the label
                            // above.
                            if (userBean.customersexcode.equals("1001")) {
                                sex = "先生";
                            } else {
                                sex = "女士";
                            }
                            yes.setText(userBean.customername + sex + "修改了服务时间或服务地址，是否确认继续服务此单");
                            // The bottom button becomes continue-service and the abandon button is
                            // shown with a listener; because modify is "1", onClickEvent sends
                            // them to showtModifyConfirmDialog with "1" and "2".
                            textView_bottom.setText("继续服务");
                            textView_bottom.setVisibility(View.VISIBLE);
                            textView_bottom.setTextColor(mContext.getResources().getColor(R.color.white));
                            textView_bottom.setBackgroundDrawable(mContext.getResources().getDrawable(
                                    R.drawable.a_a_book_button_cycle_orange));
                            tv_orderDetail2_bottom1.setVisibility(View.VISIBLE);
                            tv_orderDetail2_bottom1.setTextColor(mContext.getResources().getColor(R.color.black));
                            tv_orderDetail2_bottom1.setBackgroundDrawable(mContext.getResources().getDrawable(
                                    R.drawable.a_a_book_button_cycle_textview_blue));
                            tv_orderDetail2_bottom1.setOnClickListener(NewOrderDetailActivity.this);
                        } else {
                            // The abandon button is offered only when issendout is "3"; otherwise
                            // it is hidden and its listener removed.
                            tv_orderDetail2_bottom1.setVisibility(bookedData.issendout.equals("3") ? View.VISIBLE : View.GONE);
                            tv_orderDetail2_bottom1.setOnClickListener(bookedData.issendout.equals("3") ? NewOrderDetailActivity.this : null);
                            // payButton "1" shows the second-payment row and any other non-empty
                            // value hides it; an empty or missing value leaves the row as it was.
                            if (result.payButton != null && result.payButton.length() != 0) {
                                ll2.setVisibility(result.payButton.equals("1") ? View.VISIBLE : View.GONE);
                            }

                            // isout "N" hides the bottom button but keeps its space (INVISIBLE),
                            // and none of the status branches run.
                            if (isout.equals("N")) {
                                textView_bottom.setVisibility(View.INVISIBLE);
                                textView_bottom.setOnClickListener(null);
                            } else {
                                // The listener is re-attached here because an earlier load may
                                // have removed it.
                                textView_bottom.setOnClickListener(NewOrderDetailActivity.this);
                                // Statuses 1401, 1402 and 1403 share one layout and differ only in
                                // the label; getStatusState maps the same codes to the depart,
                                // start-timing and end-timing dialogs.
                                if (status == 1401) {
                                    ll_call_phone.setVisibility(View.VISIBLE);
                                    textView_bottom.setText("我已出发");
                                    textView_bottom.setVisibility(View.VISIBLE);
                                    textView_bottom.setBackgroundDrawable(mContext.getResources().getDrawable(
                                            R.drawable.login_shape2));

                                    rl_orderDetail_customer_look.setOnClickListener(NewOrderDetailActivity.this);
                                    rl_orderDetail_customer_look.setBackgroundDrawable(mContext.getResources()
                                            .getDrawable(R.drawable.a_a_book_button_cycle_whilte));
                                    tv_orderDetail2__customer_look.setTextColor(mContext.getResources().getColor(
                                            R.color.title_select_textnomal_co));
                                    iv_orderDetail_call_look.setImageDrawable(mContext.getResources().getDrawable(
                                            R.drawable.chakankan));
                                } else if (status == 1402) {
                                    ll_call_phone.setVisibility(View.VISIBLE);
                                    textView_bottom.setText("服务开始计时");
                                    textView_bottom.setVisibility(View.VISIBLE);
                                    textView_bottom.setBackgroundDrawable(mContext.getResources().getDrawable(
                                            R.drawable.login_shape2));
                                    rl_orderDetail_customer_look.setOnClickListener(NewOrderDetailActivity.this);
                                    rl_orderDetail_customer_look.setBackgroundDrawable(mContext.getResources()
                                            .getDrawable(R.drawable.a_a_book_button_cycle_whilte));
                                    tv_orderDetail2__customer_look.setTextColor(mContext.getResources().getColor(
                                            R.color.title_select_textnomal_co));
                                    iv_orderDetail_call_look.setImageDrawable(mContext.getResources().getDrawable(
                                            R.drawable.chakankan));
                                } else if (status == 1403) {
                                    ll_call_phone.setVisibility(View.VISIBLE);
                                    textView_bottom.setText("服务结束计时");
                                    textView_bottom.setBackgroundDrawable(mContext.getResources().getDrawable(
                                            R.drawable.login_shape2));
                                    textView_bottom.setVisibility(View.VISIBLE);
                                    rl_orderDetail_customer_look.setOnClickListener(NewOrderDetailActivity.this);
                                    rl_orderDetail_customer_look.setBackgroundDrawable(mContext.getResources()
                                            .getDrawable(R.drawable.a_a_book_button_cycle_whilte));
                                    tv_orderDetail2__customer_look.setTextColor(mContext.getResources().getColor(
                                            R.color.title_select_textnomal_co));
                                    iv_orderDetail_call_look.setImageDrawable(mContext.getResources().getDrawable(
                                            R.drawable.chakankan));
                                } else if (status == 1404 && modifyFlg.equals("1")) {
                                    ll_call_phone.setVisibility(View.VISIBLE);
                                    textView_bottom.setText("修改医生上门报告");
                                    textView_bottom.setVisibility(View.VISIBLE);
                                    textView_bottom.setBackgroundDrawable(mContext.getResources().getDrawable(
                                            R.drawable.login_shape_white_and_blue));
                                    textView_bottom.setTextColor(mContext.getResources().getColor(
                                            R.color.title_select_textnomal_co));
                                    tv_orderDetail2_bottom_chufang.setVisibility(View.VISIBLE);
                                    // prescriptionstatus "3" hides the button that was just made
                                    // visible; "1" and any other value keep it shown with the 医生处方
                                    // label.
                                    if (prescriptionstatus.equals("1")) {
                                        tv_orderDetail2_bottom_chufang.setVisibility(View.VISIBLE);
                                        tv_orderDetail2_bottom_chufang.setText("医生处方");
                                    } else if (prescriptionstatus.equals("3")) {
                                        tv_orderDetail2_bottom_chufang.setVisibility(View.GONE);
                                        tv_orderDetail2_bottom_chufang.setBackgroundColor(Color.GRAY);
                                    } else {
                                        tv_orderDetail2_bottom_chufang.setText("医生处方");
                                    }
                                    rl_orderDetail_customer_look.setOnClickListener(NewOrderDetailActivity.this);
                                    rl_orderDetail_customer_look.setBackgroundDrawable(mContext.getResources()
                                            .getDrawable(R.drawable.a_a_book_button_cycle_whilte));
                                    tv_orderDetail2__customer_look.setTextColor(mContext.getResources().getColor(
                                            R.color.title_select_textnomal_co));
                                    iv_orderDetail_call_look.setImageDrawable(mContext.getResources().getDrawable(
                                            R.drawable.chakankan));
                                } else if (status == 1404 && modifyFlg.equals("0")) {
                                    ll_call_phone.setVisibility(View.VISIBLE);
                                    textView_bottom.setText("添加医生上门报告");
                                    textView_bottom.setBackgroundDrawable(mContext.getResources().getDrawable(
                                            R.drawable.login_shape_white_and_blue));
                                    textView_bottom.setTextColor(mContext.getResources().getColor(
                                            R.color.title_select_textnomal_co));
                                    textView_bottom.setVisibility(View.VISIBLE);
                                    tv_orderDetail2_bottom_chufang.setVisibility(View.VISIBLE);
                                    if (prescriptionstatus.equals("1")) {
                                        tv_orderDetail2_bottom_chufang.setVisibility(View.VISIBLE);
                                        tv_orderDetail2_bottom_chufang.setText("医生处方");
                                    } else if (prescriptionstatus.equals("3")) {
                                        tv_orderDetail2_bottom_chufang.setVisibility(View.GONE);
                                        tv_orderDetail2_bottom_chufang.setBackgroundColor(Color.GRAY);
                                    } else {
                                        tv_orderDetail2_bottom_chufang.setText("医生处方");
                                    }
                                    rl_orderDetail_customer_look.setOnClickListener(NewOrderDetailActivity.this);
                                    rl_orderDetail_customer_look.setBackgroundDrawable(mContext.getResources()
                                            .getDrawable(R.drawable.a_a_book_button_cycle_whilte));
                                    tv_orderDetail2__customer_look.setTextColor(mContext.getResources().getColor(
                                            R.color.title_select_textnomal_co));
                                    iv_orderDetail_call_look.setImageDrawable(mContext.getResources().getDrawable(
                                            R.drawable.chakankan));
                                } else if (status == 1404 && modifyFlg.equals("3")) {
                                    ll_call_phone.setVisibility(View.VISIBLE);

                                    textView_bottom.setText("审核医生上门报告");
                                    textView_bottom.setOnClickListener(null);
                                    textView_bottom.setVisibility(View.VISIBLE);
                                    textView_bottom.setTextColor(mContext.getResources().getColor(R.color.white));
                                    textView_bottom.setBackgroundColor(Color.GRAY);
                                    tv_orderDetail2_bottom_chufang.setVisibility(View.VISIBLE);
                                    if (prescriptionstatus.equals("1")) {
                                        tv_orderDetail2_bottom_chufang.setVisibility(View.VISIBLE);
                                        tv_orderDetail2_bottom_chufang.setText("医生处方");
                                    } else if (prescriptionstatus.equals("3")) {
                                        tv_orderDetail2_bottom_chufang.setVisibility(View.GONE);
                                        tv_orderDetail2_bottom_chufang.setBackgroundColor(Color.GRAY);
                                    } else {
                                        tv_orderDetail2_bottom_chufang.setText("医生处方");
                                    }
                                    rl_orderDetail_customer_look.setOnClickListener(NewOrderDetailActivity.this);
                                    rl_orderDetail_customer_look.setBackgroundDrawable(mContext.getResources()
                                            .getDrawable(R.drawable.a_a_book_button_cycle_whilte));
                                    tv_orderDetail2__customer_look.setTextColor(mContext.getResources().getColor(
                                            R.color.title_select_textnomal_co));
                                    iv_orderDetail_call_look.setImageDrawable(mContext.getResources().getDrawable(
                                            R.drawable.chakankan));
                                } else if (status == 1404 && modifyFlg.equals("2")) {
                                    ll_call_phone.setVisibility(View.VISIBLE);
                                    textView_bottom.setText("回访");
                                    textView_bottom.setBackgroundDrawable(mContext.getResources().getDrawable(
                                            R.drawable.login_shape_white_and_blue));
                                    textView_bottom.setTextColor(mContext.getResources().getColor(
                                            R.color.title_select_textnomal_co));
                                    tv_orderDetail2_bottom_chufang.setVisibility(View.VISIBLE);
                                    if (prescriptionstatus.equals("1")) {
                                        tv_orderDetail2_bottom_chufang.setVisibility(View.VISIBLE);
                                        tv_orderDetail2_bottom_chufang.setText("医生处方");
                                    } else if (prescriptionstatus.equals("3")) {
                                        tv_orderDetail2_bottom_chufang.setVisibility(View.GONE);
                                        tv_orderDetail2_bottom_chufang.setBackgroundColor(Color.GRAY);
                                    } else {
                                        tv_orderDetail2_bottom_chufang.setText("医生处方");
                                    }
                                    textView_bottom.setVisibility(View.VISIBLE);
                                    rl_orderDetail_customer_look.setOnClickListener(NewOrderDetailActivity.this);
                                    rl_orderDetail_customer_look.setBackgroundDrawable(mContext.getResources()
                                            .getDrawable(R.drawable.a_a_book_button_cycle_whilte));
                                    tv_orderDetail2__customer_look.setTextColor(mContext.getResources().getColor(
                                            R.color.title_select_textnomal_co));
                                    iv_orderDetail_call_look.setImageDrawable(mContext.getResources().getDrawable(
                                            R.drawable.chakankan));
                                } else if (status == 1400) {
                                    ll_call_phone.setVisibility(View.VISIBLE);
                                    textView_bottom.setVisibility(View.GONE);
                                    textView_bottom.setBackgroundDrawable(mContext.getResources().getDrawable(
                                            R.drawable.login_shape2));
                                    rl_orderDetail_customer_look.setOnClickListener(null);
                                    rl_orderDetail_customer_look.setBackgroundDrawable(mContext.getResources()
                                            .getDrawable(R.drawable.a_a_book_button_cycle_normal));
                                    tv_orderDetail2__customer_look.setTextColor(mContext.getResources().getColor(
                                            R.color.text_gary));
                                    iv_orderDetail_call_look.setImageDrawable(mContext.getResources().getDrawable(
                                            R.drawable.chacha));
                                } else if (status == 1000) {
                                    ll_call_phone.setVisibility(View.GONE);
                                    textView_bottom.setText("确认抢单");
                                    textView_bottom.setVisibility(View.VISIBLE);
                                    textView_bottom.setTextColor(mContext.getResources().getColor(R.color.white));
                                    textView_bottom.setBackgroundDrawable(mContext.getResources().getDrawable(
                                            R.drawable.a_a_book_button_cycle_orange));
                                    tv_orderDetail2__customer_look.setTextColor(mContext.getResources().getColor(
                                            R.color.title_select_textnomal_co));
                                    iv_orderDetail_call_look.setImageDrawable(mContext.getResources().getDrawable(
                                            R.drawable.chakankan));
                                    rl_orderDetail_customer_look.setOnClickListener(null);
                                    iv_orderDetail_call_address.setOnClickListener(NewOrderDetailActivity.this);
                                } else if (status == 2000) {
                                    ll_call_phone.setVisibility(View.GONE);
                                    textView_bottom.setText("此单已被抢");
                                    textView_bottom.setVisibility(View.VISIBLE);
                                    textView_bottom.setTextColor(mContext.getResources().getColor(R.color.white));
                                    textView_bottom.setBackgroundDrawable(mContext.getResources().getDrawable(
                                            R.drawable.a_a_book_button_cycle_orange));
                                    tv_orderDetail2__customer_look.setTextColor(mContext.getResources().getColor(
                                            R.color.title_select_textnomal_co));
                                    iv_orderDetail_call_look.setImageDrawable(mContext.getResources().getDrawable(
                                            R.drawable.chakankan));
                                    ll1.setVisibility(View.VISIBLE);
                                    rl_orderDetail_customer_look.setOnClickListener(null);
                                    rl_orderDetail_customer_look.setBackgroundDrawable(mContext.getResources()
                                            .getDrawable(R.drawable.a_a_book_button_cycle_normal));
                                    tv_orderDetail2__customer_look.setTextColor(mContext.getResources().getColor(
                                            R.color.text_gary));
                                    iv_orderDetail_call_look.setImageDrawable(mContext.getResources().getDrawable(
                                            R.drawable.chacha));
                                    textView_bottom.getBackground().setAlpha(100);
                                    textView_bottom.setOnClickListener(null);
                                    rl_orderDetail_customer_look.setOnClickListener(null);
                                    iv_orderDetail_call_address.setOnClickListener(null);
                                }else if (status == 1405) {
                                    ll_call_phone.setVisibility(View.GONE);
                                }
                                else {
                                    ll_call_phone.setVisibility(View.VISIBLE);
                                    textView_bottom.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        showToast(result.msg);
                    }
                } else {
                    showToast("服务器异常");
                }
            }
        });
    }

    /**
     * Routes clicks by view id. The order-dependent cases read fields set by getYuYueData, so they
     * assume at least one successful load.
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            // The route map needs the customer's coordinates; if either one is empty, a toast is
            // shown instead of opening the map.
            case R.id.iv_orderDetail_call_address:
                Intent intent = new Intent();
                intent.putExtra("latitude", userBean.latitude);
                intent.putExtra("longitude", userBean.longitude);
                if (!StringUtil.isNullOrEmpty(userBean.latitude) && !StringUtil.isNullOrEmpty(userBean.longitude)) {
                    TurnToActivityUtils.turnToActivty(this, intent, RoutePlanMapActivity.class);
                } else {
                    showToast("用户未上传经纬度,无法定位!");
                }
                break;
            case R.id.rl_orderDetail_customer_look:
                showToast("暂未开通此服务");
                break;
            // A pending modification turns this into the continue-service confirmation ("1");
            // otherwise the current status decides the action.
            case R.id.tv_orderDetail2_bottom:/*底部抢单 继续服务的按钮*/
                if (StringUtil.isNotNull(modify) && modify.equals("1")) {
//					继续服务
                    showtModifyConfirmDialog("1");
                } else {
                    getStatusState(status);
                }
                break;
            case R.id.ll_call_phone:
                callData(preorderid);
                break;
            // Same split for the abandon button: a confirmation with "2" during a modification,
            // and a direct abandon request otherwise.
            case R.id.tv_orderDetail2_bottom1:/*放弃此单*/
                if (modify.equals("1")) {
                    showtModifyConfirmDialog("2");
                } else {
                    getOrderAbandon();
                }
                break;
            case R.id.tv_orderDetail2_bottom_chufang:
                getChufangStatus(status);
                break;
            // The back arrow returns result code 1001 with isRefresh, the same result that
            // dispatchKeyEvent sets for the hardware back key.
            case R.id.ll_left:
                Intent intentLeft = new Intent();
                intentLeft.putExtra("isRefresh", isRefresh);
                setResult(1001, intentLeft);
                finish();

                break;
            case R.id.tv_product_introduce:
                if (homecareid != null) {
                    String homecare = "http://static.clinic.example/html/doctor/" + homecareid + ".html";
                    Intent intent3 = new Intent(NewOrderDetailActivity.this, WebActivityForHome.class);
                    intent3.putExtra("webInfo", homecare);
                    intent3.putExtra("ifNavigation", "0");
                    startActivity(intent3);
                }
                break;


            /*二次支付钱*/
            case R.id.ll_orderDetail_rob1:
                Intent intent1 = new Intent().setClass(mContext, QrCodePayActivity.class);
                intent1.putExtra("flag", "1");
                intent1.putExtra("bookedid", preorderid);
                startActivity(intent1);
                break;
            default:
                break;
        }

    }

    /**
     * Prescription button handler. Status 1000 reuses the grab dialog; status 1404 opens the
     * prescription web page, whose path is the shop address plus the account id, staff id, staff
     * type and order id separated by slashes. Other statuses do nothing.
     */
    private void getChufangStatus(int status) {
        switch (status) {
            case 1000:
                showRobOrderDialog(mResult);
                break;
            case 1404:
                String chufang = softApplication.getAppInfo().shopMallAddress + "doctorPartEnter/#/" + userInfo.accountid + "/" + doctorid + "/" + SoftApplication.softApplication.getUserInfo().stafftype + "/" + preorderid;
                Log.e("呵呵哒", chufang);
                Intent intent4 = new Intent().setClass(mContext, WebActivityForHome.class);
                intent4.putExtra("webInfo", chufang);
                // ifNavigation is "1" here, while the report and introduction pages are opened
                // with "0".
                intent4.putExtra("ifNavigation", "1");
                startActivity(intent4);
                break;
        }

    }

    /**
     * 用户拨打电话
     **/
    protected void callData(String order) {
        // The number to call comes from the server for this order. Code "0" opens a dialog with
        // that number, other codes show the server message in a one-button dialog, and a null
        // result only closes the loading dialog.
        DialogUtil.showLoadingDialog(this, "加载中...");
        getNetWorkDate(RequestMaker.getInstance().getDoCallOrder(order), new HttpRequestAsyncTask.OnCompleteListener<DoCallResponse>() {
            @Override
            public void onComplete(DoCallResponse result, String resultString) {
                DialogUtil.dismissDialog();
                if (result != null) {
                    if (result.code.equals("0")) {
                        showCallPhoneDialog(result.data);
                        dialogIsShowing = false;
                    } else {
                        showtModifyConfirmDialogPhone(result.msg);
                    }
                }
            }
        });
    }


    /**
     * Shows the number with cancel and call buttons. ACTION_DIAL only opens the dialer with the
     * number filled in, so this path does not need the call permission.
     */
    private void showCallPhoneDialog(final String phone) {
        View dialogView = LayoutInflater.from(NewOrderDetailActivity.this).inflate(R.layout.dialog_call_accound,null);
        final Dialog dialog = new Dialog(NewOrderDetailActivity.this,R.style.dialog_cancle_order);
        dialog.setContentView(dialogView);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        TextView chance = (TextView) dialog.findViewById(R.id.chance);
        TextView ok = (TextView) dialog.findViewById(R.id.ok);
        title.setText(phone);
        chance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogIsShowing = true;
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:"+phone));
                startActivity(intent);
                dialogIsShowing = true;
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * One-button message dialog; the parameter holds the server message, not a phone number. It is
     * sized like the other dialogs, at 4/5 of the screen width and 2/5 of its height.
     */
    private void showtModifyConfirmDialogPhone(final String phone) {
        View dialogView = LayoutInflater.from(NewOrderDetailActivity.this).inflate(R.layout.dialog_modify_service1,
                null);
        Dialog dialog = new Dialog(NewOrderDetailActivity.this, R.style.dialog);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams mLayoutParams = window.getAttributes();
        mLayoutParams.width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
        mLayoutParams.height = getResources().getDisplayMetrics().heightPixels * 2 / 5;
        window.setAttributes(mLayoutParams);
        window.setGravity(Gravity.CENTER);
        TextView tvText = (TextView) dialog.findViewById(R.id.dialog_orderdetail_modify_tv);
        TextView tvYes = (TextView) dialog.findViewById(R.id.dialog_orderdetail_modify_yes);
        tvText.setText(phone);

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Handles back on key-down: it sets result 1001 with isRefresh, finishes, and returns true so
     * the event is consumed. Other keys and key-up events go to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("isRefresh", isRefresh);
            setResult(1001, intent);
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Confirmation for a customer modification. flg "1" asks whether to continue and any other
     * value asks whether to abandon; the yes button forwards flg to getModifyConfirm, and the no
     * button only closes the dialog.
     */
    private void showtModifyConfirmDialog(final String flg) {
        View dialogView = LayoutInflater.from(NewOrderDetailActivity.this).inflate(R.layout.dialog_modify_service,
                null);
        Dialog dialog = new Dialog(NewOrderDetailActivity.this, R.style.dialog);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams mLayoutParams = window.getAttributes();
        mLayoutParams.width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
        mLayoutParams.height = getResources().getDisplayMetrics().heightPixels * 2 / 5;
        window.setAttributes(mLayoutParams);
        window.setGravity(Gravity.CENTER);
        TextView tvText = (TextView) dialog.findViewById(R.id.dialog_orderdetail_modify_tv);
        TextView tvNo = (TextView) dialog.findViewById(R.id.dialog_orderdetail_modify_no);
        TextView tvYes = (TextView) dialog.findViewById(R.id.dialog_orderdetail_modify_yes);
        if (flg.equals("1")) {
            tvText.setText("是否继续服务");
        } else {
            tvText.setText("是否放弃此单");
        }

        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getModifyConfirm(flg);
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Reports the choice for this order. The order is reloaded on both success and server error so
     * that the buttons match the server state; a server error also shows its message, and a null
     * result only shows a generic error.
     */
    private void getModifyConfirm(String flg) {
        getNetWorkDate(RequestMaker.getInstance().getMotifyOrder(preorderid, flg),
                new HttpRequestAsyncTask.OnCompleteListener<DoCallResponse>() {
                    @Override
                    public void onComplete(DoCallResponse result, String resultString) {
                        if (result != null) {
                            if (result.code.equals("0")) {
                                getYuYueData();
                            } else {
                                getYuYueData();
                                showToast(result.msg);
                            }
                        } else {
                            showToast("服务器异常");
                        }
                    }
                });
    }

    /**
     * Empty; loading happens in onResume, so it repeats on every return to the page.
     */
    @Override
    public void dealLogicAfterInitView() {


    }

    /**
     * 放弃此单
     */
    private void getOrderAbandon() {
        // Any non-null reply shows its message and reloads, whatever its code. flagRob becomes
        // "222", which is not "1", so this and later loads use the general detail request.
        getNetWorkDate(RequestMaker.getInstance().getOrderAbandon(preorderid), new HttpRequestAsyncTask.OnCompleteListener<DoCallResponse>() {
            @Override
            public void onComplete(DoCallResponse result, String resultString) {
                if (result != null) {
                    flagRob = "222";
                    showToast(result.msg);
                    getYuYueData();
                } else {
                    showToast("服务器异常");
                }
            }

        });


    }

    /**
     * Dial confirmation for telNum; nothing is shown when the number is empty. The dialog takes
     * 5/6 of the screen width (900 pixels on a 1080-pixel-wide screen) and ignores outside
     * touches.
     */
    private void getOrderCall() {
        String contactmobile1 = telNum;
        if (StringUtil.isNotNull(contactmobile1)) {
            final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.dialog_call_phone);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
// 设置dialog的宽度为屏幕宽度的5/6
            layoutParams.width = DisplayUtil.getScreenWidth(this) * 5 / 6;
            window.setAttributes(layoutParams);
            TextView textView3 = (TextView) dialog.findViewById(R.id.textView3);
            TextView textView1 = (TextView) dialog.findViewById(R.id.textView1);
            textView1.setText("您确定要拨打 " + contactmobile1 + " 吗？");
            textView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            TextView textView4 = (TextView) dialog.findViewById(R.id.textView4);
            textView4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The dialog is dismissed before dialing, and any error from starting the
                    // dialer is caught and printed.
                    try {
                        if (!StringUtil.isNullOrEmpty(contactmobile1)) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + contactmobile1));
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * 根据状态处理底部按钮的点击
     */
    private void getStatusState(int status) {
        // Bottom button action by status; statuses without a case here do nothing.
        switch (status) {
            case 1000:
                showRobOrderDialog(mResult);
                break;
            case 1401:
                showApplyGoDialog();
//                出发
                break;
            case 1402:
                showApplyOpenDialog();
                break;
            case 1403:
                showApplyOpenOverDialog();
                break;
            case 1404:

                // modifyFlg "2" opens chat with the customer; "0" opens the report form for a new
                // report, keyed by order, staff and service name; "1" opens the same form with
                // reportid to edit it. "3" has no case, and its button has no listener anyway.
                if (modifyFlg.equals("2")) {

                    hf(userBean.customermobile, userBean.customername);
                } else if (modifyFlg.equals("0")) {
                    String homecare = softApplication.getAppInfo().shopMallAddress + "Reports/doctorReport/doctorReport.html?bookedid=" + preorderid + "&staffid=" + doctorid + "&homecarebookedname=" + homecarename;
                    Log.i("zhu","--------添加诊疗报告-----------"+homecare);
                    Intent intent3 = new Intent().setClass(mContext, WebActivityForHome.class);
                    intent3.putExtra("webInfo", homecare);
                    intent3.putExtra("ifNavigation", "0");
                    startActivity(intent3);
                } else if (modifyFlg.equals("1")) {
                    String homecare2 = softApplication.getAppInfo().shopMallAddress + "Reports/doctorReport/doctorReport.html?reportid=" + reportid + "&staffid=" + doctorid + "&bookedid=" + preorderid +  "&homecarebookedname=" + homecarename;
                    Intent intent3 = new Intent().setClass(mContext, WebActivityForHome.class);
                    intent3.putExtra("webInfo", homecare2);
                    intent3.putExtra("ifNavigation", "0");
                    startActivity(intent3);
                }
                break;
        }
    }

    /**
     * 抢单
     */
    private void showRobOrderDialog(OrderDetailResponse result) {
        // Picks one of three grab dialogs: a positive tip wins, then isFirst == 1, then the
        // default. bookedData and result come from the same load. The tip and default dialogs grab
        // only from their positive button; the first-order dialog grabs from both, passing true
        // from the positive one so the introduction page also opens.
        if (bookedData.tips > 0) {
            final DialogNightMoneyOrder dialogNightMoneyOrder = new DialogNightMoneyOrder(NewOrderDetailActivity.this);
            dialogNightMoneyOrder.setHomeCareName(result.booked.homecarebookedname);
            dialogNightMoneyOrder.setHomeCareAddress(result.user.address);
            dialogNightMoneyOrder.setHomeCareDistamce("距服务地址" + result.booked.distance);
            // Weekday name for the dialog: the first ten characters are parsed as yyyy-MM-dd and
            // formatted with EEEE in the device's default locale.
            String s = result.booked.begintime;
            String substring = s.substring(0, 10);
            String pattern = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);

            ParsePosition pos = new ParsePosition(0);
            Date date = sdf.parse(substring, pos);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            SimpleDateFormat formatter = new SimpleDateFormat("EEEE");
            String s1 = formatter.format(calendar.getTime());
            dialogNightMoneyOrder.setHomeCareTime(result.booked.begintime + "   " + s1);
            dialogNightMoneyOrder.setOnNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogNightMoneyOrder.dismiss();
                }
            });
            dialogNightMoneyOrder.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogNightMoneyOrder.dismiss();
                    getRobOrderConfim(false);
                }
            });
            dialogNightMoneyOrder.show();
        } else if (result.isFirst == 1) {
            final DialogFirstOrder dialogFirstOrder = new DialogFirstOrder(NewOrderDetailActivity.this);
            dialogFirstOrder.setOnNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogFirstOrder.dismiss();
                    getRobOrderConfim(false);
                }
            });
            dialogFirstOrder.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogFirstOrder.dismiss();
                    getRobOrderConfim(true);
                }
            });
            dialogFirstOrder.show();
        } else {
            final DialogDayMoneyOrder dialogDayMoneyOrder = new DialogDayMoneyOrder(NewOrderDetailActivity.this);
            dialogDayMoneyOrder.setHomeCareName(result.booked.homecarebookedname);
            dialogDayMoneyOrder.setHomeCareAddress(result.user.address);
            dialogDayMoneyOrder.setHomeCareDistance("距服务地址" + result.booked.distance);
            String s = result.booked.begintime;
            String substring = s.substring(0, 10);
            String pattern = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);

            ParsePosition pos = new ParsePosition(0);
            Date date = sdf.parse(substring, pos);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            SimpleDateFormat formatter = new SimpleDateFormat("EEEE");
            String s1 = formatter.format(calendar.getTime());
            dialogDayMoneyOrder.setHomeCareTime(result.booked.begintime + "   " + s1);
            dialogDayMoneyOrder.setOnNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogDayMoneyOrder.dismiss();
                }
            });
            dialogDayMoneyOrder.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogDayMoneyOrder.dismiss();
                    getRobOrderConfim(false);
                }
            });
            dialogDayMoneyOrder.show();
        }
    }

    /**
     * 抢单成功提示dialog
     */
    private void showOrderDownSuccessDialog(String msg) {
        // Shows the server's message after a grab. The dialog is 4/5 of the screen wide and taller
        // for messages over 50 characters: on a 1920-pixel-high screen it is 1371 pixels high
        // (5/7) instead of 1152 (3/5).
        View dialogView = LayoutInflater.from(NewOrderDetailActivity.this).inflate(R.layout.dialog_down_order_success_layout, null);
        final Dialog dialog = new Dialog(NewOrderDetailActivity.this, R.style.dialog_cancle_order);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams mLayoutParams = window.getAttributes();
        mLayoutParams.width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
        if (msg.length() > 50)
            mLayoutParams.height = getResources().getDisplayMetrics().heightPixels * 5 / 7;
        else
            mLayoutParams.height = getResources().getDisplayMetrics().heightPixels * 3 / 5;
        window.setAttributes(mLayoutParams);
        window.setGravity(Gravity.CENTER_VERTICAL);
        TextView tv_look_for_down_order_content = (TextView) dialog.findViewById(R.id.tv_look_for_down_order_content);
        TextView tv_show_down_dialog_content = (TextView) dialog.findViewById(R.id.tv_show_down_dialog_content);
        TextView tv_phone = (TextView) dialog.findViewById(R.id.tv_phone);
        tv_show_down_dialog_content.setText(msg);
        // The look button opens the introduction page when homecareid is known and closes the
        // dialog either way; the phone button calls callData and leaves this dialog open.
        tv_look_for_down_order_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homecareid != null) {
                    String homecare = "http://static.clinic.example/html/doctor/" + homecareid + ".html";
                    Intent intent3 = new Intent(NewOrderDetailActivity.this, WebActivityForHome.class);
                    intent3.putExtra("webInfo", homecare);
                    intent3.putExtra("ifNavigation", "0");
                    startActivity(intent3);
                }
                dialog.dismiss();
            }
        });
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callData(preorderid);
            }
        });
        ImageView iv_cancle = (ImageView) dialog.findViewById(R.id.iv_cancle);
        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends the grab. On code "0", the remind message (if any) is shown, flagRob moves off "1",
     * and isRefresh becomes true so the result returned on back asks the previous screen to
     * refresh; flag true also opens the introduction page. The order is then reloaded. Error codes
     * and null results only show a toast.
     */
    public void getRobOrderConfim(final boolean flag) {
        getNetWorkDate(RequestMaker.getInstance().getRobOrderConfim(preorderid, doctorid),
                new HttpRequestAsyncTask.OnCompleteListener<RobOrderDetail2Response>() {

                    @Override
                    public void onComplete(RobOrderDetail2Response result, String resultString) {
                        if (result != null) {
                            if (result.code.equals("0")) {
                                if (result.getRemindMessage() != null) {

                                    showOrderDownSuccessDialog(result.getRemindMessage());

                                }

                                if (flag) {
                                    flagRob = "11111";
                                    isRefresh = true;
                                    if (homecareid != null) {
                                        String homecare = "http://static.clinic.example/html/doctor/" + homecareid + ".html ";
                                        Intent intent3 = new Intent(NewOrderDetailActivity.this, WebActivityForHome.class);
                                        intent3.putExtra("webInfo", homecare);
                                        intent3.putExtra("ifNavigation", "0");
                                        startActivity(intent3);
                                    }
                                    getYuYueData();
                                } else {
                                    flagRob = "11111";
                                    isRefresh = true;
                                    getYuYueData();
                                }
                            } else {
                                showToast(result.msg);
                            }
                        } else {
                            showToast("服务器异常");
                        }
                    }
                });
    }

    /**
     * 出发前提示
     **/
    private void showApplyGoDialog() {
        // Departure confirmation; yes sends sendMsgInfo for this order, and no just closes the
        // dialog.
        View dialogView = LayoutInflater.from(NewOrderDetailActivity.this).inflate(R.layout.dialog_orderdetail_begin,
                null);
        Dialog dialog = new Dialog(NewOrderDetailActivity.this, R.style.dialog);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams mLayoutParams = window.getAttributes();
        mLayoutParams.width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
        mLayoutParams.height = getResources().getDisplayMetrics().heightPixels * 2 / 5;
        window.setAttributes(mLayoutParams);
        window.setGravity(Gravity.CENTER);
        TextView tvNo = (TextView) dialog.findViewById(R.id.dialog_applyOpen_cancel11);
        TextView tvYes = (TextView) dialog.findViewById(R.id.dialog_applyOpen_confim11);
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMsgInfo(preorderid);
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * The parameter shadows the field of the same name, and callers pass preorderid. Success
     * reloads the order; a server error is shown through showFiveYear, which reloads once the
     * message is acknowledged.
     */
    public void sendMsgInfo(String preorderid) {
        getNetWorkDate(RequestMaker.getInstance().setOutsRequest(preorderid, doctorid),
                new HttpRequestAsyncTask.OnCompleteListener<DoCallResponse>() {
                    @Override
                    public void onComplete(DoCallResponse result, String resultString) {
                        if (result != null) {
                            if (result.code.equals("0")) {
                                getYuYueData();
                            } else {
                                showFiveYear(result.msg);
                            }
                        } else {
                            showToast("服务器异常");
                        }
                    }
                });

    }

    /**
     * 显示接口返回的提示信息，确认后刷新订单
     **/
    private void showFiveYear(String msg) {
        // Blocking message dialog: outside touches and the back key do not close it, so the only
        // exit is textView4, which dismisses the dialog and reloads the order. Its width is 5/6 of
        // the screen.
        final Dialog dialog = new Dialog(NewOrderDetailActivity.this, R.style.dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_call_five_year);
        TextView textView2 = (TextView) dialog.findViewById(R.id.textView2);
        TextView textView1 = (TextView) dialog.findViewById(R.id.textView1);
        textView1.setText(msg);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
// 设置dialog的宽度为屏幕宽度的5/6
        layoutParams.width = DensityUtil.getWidth(NewOrderDetailActivity.this) * 5 / 6;
        window.setAttributes(layoutParams);
        TextView textView3 = (TextView) dialog.findViewById(R.id.textView3);
        TextView textView4 = (TextView) dialog.findViewById(R.id.textView4);
        textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getYuYueData();
            }
        });
        dialog.show();

        dialog.setCancelable(false);
    }

    // 跳转到环信聊天页面
    public void hf(String phone, final String patientname) {
        // Opens chat with the customer for a follow-up. Staff whose stafftype equals "1006" (held
        // in the variable Nurse) are sent to the login screen with a toast, and this page
        // finishes; all others get a contact built from the customer's mobile and name plus head
        // and begintime.
        Cust pation = new Cust();
        pation.userage = begintime;
        pation.name = patientname;
        IMLogUtil.e("hqf", patientname);
        String stafftype = SoftApplication.softApplication.getUserInfo().stafftype;
        String Nurse = "1006";
        if (stafftype.equals(Nurse)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            showToast("您的身份是护士，请您登陆护士端，谢谢！");
            finish();
        } else {
            pation.usermobile = phone;
            pation.userhead = head;
            LoginUtil.isLogin();
            toChat(pation);
        }
    }

    /**
     * addfriend is given the staff member's own details and the customer's. The chat screen opens
     * right after that call, without waiting for its onSuccess or onError, and the chat login uses
     * the stored password and phone number.
     */
    private void toChat(Cust patient) {
        if (patient != null) {
            IMUtil.addfriend(new IMUtil.OnHxFinish() {

                @Override
                public void onSuccess(IMUtil.IMType type) {
                    IMLogUtil.e("hqf", "type" + type);
                }

                @Override
                public void onError(IMUtil.IMType type) {

                }
            }, userInfo.head_url, userInfo.name, "暂无", patient.usermobile, "医生",
                    userInfo.accountid, this, patient.userhead, patient.name);
            String password = SharedPrefHelper.getInstance().getCurrentPassword();
            String currentusername = SharedPrefHelper.getInstance().getPhoneNumber();
            intoChartActivity(this, currentusername, password, patient.usermobile,
                    SoftApplication.softApplication.getAccountInfo().head,
                    SoftApplication.softApplication.getUserInfo().name, patient.name,
                    SoftApplication.softApplication.getUserInfo().accountid, patient.userhead);
        }
    }

    /**
     * Packs both sides' names, avatars and ids into an IntoChatVo, with an empty last argument,
     * and starts the voice chat screen with it under the "IntoChatVo" extra.
     */
    private static void intoChartActivity(Activity activity, String currentusername, String pwd, String objusername,
                                          String aHead, String aEname, String objEname, String oAccountId, String oHead) {
        IntoChatVo chatVo = new IntoChatVo(currentusername, pwd, objusername, aHead, aEname, objEname, oAccountId, oHead, "");
        Intent intent = new Intent(activity, ChatActivityWithVoice.class);
        intent.putExtra("IntoChatVo", chatVo);
        activity.startActivity(intent);
    }


    /**
     * 开始服务
     */
    public void ksfw() {
        // Starts timing. With no network, a toast is shown and nothing is sent; success reloads
        // the order, a server error goes to showFiveYear, and a null result shows a generic error.
        if (!NetUtil.isNetDeviceAvailable(softApplication)) {
            showToast(R.string.network_is_not_available);
            return;
        } else {
            getNetWorkDate(RequestMaker.getInstance().startServiceRequest(preorderid, doctorid),
                    new HttpRequestAsyncTask.OnCompleteListener<DoCallResponse>() {
                        @Override
                        public void onComplete(DoCallResponse result, String resultString) {
                            if (result != null) {
                                if (result.code.equals("0")) {
                                    getYuYueData();
                                } else {
                                    showFiveYear(result.msg);
                                }
                            } else {
                                showToast("服务器异常");
                            }
                        }
                    });
        }

    }

    /**
     * Start-timing confirmation; yes calls ksfw before closing the dialog.
     */
    private void showApplyOpenDialog() {
        View dialogView = LayoutInflater.from(NewOrderDetailActivity.this).inflate(R.layout.dialog_orderdetail, null);
        Dialog dialog = new Dialog(NewOrderDetailActivity.this, R.style.dialog);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams mLayoutParams = window.getAttributes();
        mLayoutParams.width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
        mLayoutParams.height = getResources().getDisplayMetrics().heightPixels * 2 / 5;
        window.setAttributes(mLayoutParams);
        window.setGravity(Gravity.CENTER);
        TextView tvNo = (TextView) dialog.findViewById(R.id.dialog_applyOpen_cancel);
        TextView tvYes = (TextView) dialog.findViewById(R.id.dialog_applyOpen_confim);
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ksfw();// 开始服务
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * End-timing confirmation. Yes opens the fee popup centred on the root layout with the stored
     * start and end times; the settlement request itself is sent from the popup's confirm button.
     */
    private void showApplyOpenOverDialog() {
        View dialogView = LayoutInflater.from(NewOrderDetailActivity.this).inflate(R.layout.dialog_orderdetail_over,
                null);
        Dialog dialog = new Dialog(NewOrderDetailActivity.this, R.style.dialog);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams mLayoutParams = window.getAttributes();
        mLayoutParams.width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
        mLayoutParams.height = getResources().getDisplayMetrics().heightPixels * 2 / 5;
        window.setAttributes(mLayoutParams);
        window.setGravity(Gravity.CENTER);
        TextView tvNo = (TextView) dialog.findViewById(R.id.dialog_applyOpen_cancel1);
        TextView tvYes = (TextView) dialog.findViewById(R.id.dialog_applyOpen_confim1);
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWinForPrice = new PopwinForPrice(NewOrderDetailActivity.this, startTimePop, endTimePop);
                popWinForPrice.setFocusable(true);
                popWinForPrice.showAtLocation((View) findViewById(R.id.activity_order_detail2), Gravity.CENTER, 0, 0);
                popWinForPrice.update();
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Unregisters the broadcast receiver that initView registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (this.receivers != null) {
            unregisterReceiver(this.receivers);
        }

        setResult(RESULT_OK);

    }

    /**
     * 动态申请拨打电话权限
     */
    private boolean checkPermission() {
        // On API 23 and above, CALL_PHONE is requested when it is not yet granted, and false is
        // returned; the answer arrives in onRequestPermissionsResult. Below API 23, permissions
        // are granted at install time, so true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsList = new ArrayList<String>();
            // 逐个判断你需要的权限是否已经通过
            if (ActivityCompat.checkSelfPermission(BMapManager.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.CALL_PHONE);//添加还未授予的权限
            }
            // 申请权限
            if (permissionsList.size() != 0) {
                // 有权限没有通过，需要申请
                ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[0]), REQ_PERMISSION_CODE_ORDER);
                return false;
            }
        }
        //说明权限都已经通过
        return true;
    }

    /**
     * Only CALL_PHONE is requested with this code, so the one-result branch is the usual match. A
     * grant in either branch fetches the number through callData, and a denial shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("lc", "quanxian");
        switch (requestCode) {
            case REQ_PERMISSION_CODE_ORDER:
                if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    callData(preorderid);
                    Log.i("lc", "quanxian1");
                } else if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callData(preorderid);
                    Log.i("lc", "quanxian2");
                } else {
                    ToastUtil.showToast(this, "用户没有允许拨打电话权限，使用会受到限制！");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Full-screen pager over the order's images, opened at the tapped one, with a position
     * counter.
     */
    class PopWinForImage extends PopupWindow {
        private ImageView imageViewForPopWin;
        private ViewPager viewPager;
        private View popView;
        private String urlForImage;
        private TextView popWin_textView;
        private Context context;
        private PopWinViewPagerAdapter popWinViewPagerAdapter;
        private List<ImgListBean> imageList = new ArrayList<ImgListBean>();
        private int position;

        /**
         * popView is inflated before initPopView looks up its children, and initPopData then needs
         * both those views and the stored list and position.
         */
        public PopWinForImage(final Activity mContext, int position, List<ImgListBean> imageList) {
            super();
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
            popView = inflater.inflate(R.layout.item_orderdetail_image, null);
            context = mContext;
            this.position = position;
            this.imageList = imageList;
            initPopView();
            initPopData();
        }

        private void initPopView() {

            viewPager = (ViewPager) popView.findViewById(R.id.popWin_orderDetail_vp);
            popWin_textView = (TextView) popView.findViewById(R.id.popWin_orderDetail_count);
        }

        /**
         * Fills the whole window on a dark background. The counter shows position + 1 over the
         * list size, so tapping the third of five images shows "3/5".
         */
        private void initPopData() {
            setContentView(popView);
            setWidth(RelativeLayout.LayoutParams.FILL_PARENT);
            setHeight(RelativeLayout.LayoutParams.FILL_PARENT);
            setFocusable(true);
            setAnimationStyle(R.style.PopupAnimation);
            ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.gerenxinxi4b4b4b));
            setBackgroundDrawable(dw);
            popWinViewPagerAdapter = new PopWinViewPagerAdapter(context, imageList);
            popWinViewPagerAdapter.notifyDataSetChanged();
            viewPager.setAdapter(popWinViewPagerAdapter);
            viewPager.setCurrentItem(position);
            popWin_textView.setText((position + 1) + "/" + imageList.size());
            // Clicks on a page inside the pager do nothing.
            popWinViewPagerAdapter.setSetOnClickListener(new PopWinViewPagerAdapter.setOnClickListener() {
                @Override
                public void setOnClickListener(int position) {

                }
            });
            // The counter follows onPageScrolled, whose position is the page at the left edge;
            // while swiping from the first page to the second, it reads "1/N" until the second
            // page settles.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    popWin_textView.setText((position + 1) + "/" + imageList.size());
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }
    }

    /**
     * Fee settlement popup shown when timing ends. Its constructor requests the price, fills the
     * fee rows and the duration, and wires a toggle for the overtime fee and a field for the
     * consumables fee; the total is recomputed from the activity's totalTimeFee, overTimePrice and
     * otherPrice. Confirm sends the consumables amount, the service fee and the overtime string
     * through jsfw.
     */
    class PopwinForPrice extends NPopupWindow {
        private TextView popWin_price;
        private TextView popWin_time;

        private TextView popWin_cancel;
        private TextView popWin_confirm;

        /**
         * Consumables amount entered by the staff member; its text watcher updates otherPrice and
         * the total.
         */
        private ClearEditText popWin_et;
        private ImageView popWin_iv;

        private TextView popWin_overTime, popWin_overTimePrice, popWin_total,
                popWin_timeLong, popWin_orderDetail_fukuan, popWin_orderDetail_hint;

        /**
         * ll1, ll2 and ll3 are swapped and rotated by the open and close flip animations.
         */
        private LinearLayout ll1;
        private RelativeLayout ll2, ll3;

        /**
         * Depth and duration in milliseconds, handed to each RotatedAnimationUtil.
         */
        private int depthZ = 400;
        private int duration = 600;

        private boolean isOpen = false;
        private int centerX;
        private int centerY;
        private RotatedAnimationUtil openAnimation;
        private RotatedAnimationUtil closeAnimation;
        /**
         * The service fee as text, sent as the service total on confirm.
         */
        private String chuandi;
        private View popViewPrice;
        /**
         * Markers for the hint text: a non-empty haocai means a consumables amount is entered, and
         * a non-empty chaoshi means the overtime fee is charged. Only emptiness is tested, never
         * the content.
         */
        private String haocai, chaoshi;
        /**
         * Start and end of service; endTimeStr is replaced by the price response's endtime before
         * the duration is computed.
         */
        private String startTimeStr, endTimeStr;
        private Context context;

        /**
         * initPopEmptyData must run first because initPopEmptyView attaches listeners to the views
         * it looks up.
         */
        public PopwinForPrice(final Activity mContext, String startTimeStr, String endTimeStr) {
            super();
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
            popViewPrice = inflater.inflate(R.layout.popwin_orderdetail, null);
            this.startTimeStr = startTimeStr;
            this.endTimeStr = endTimeStr;
            context = mContext;
            initPopEmptyData();
            initPopEmptyView();
        }

        private void initPopEmptyData() {
            popWin_price = (TextView) popViewPrice.findViewById(R.id.popWin_orderDetail_price);
            popWin_time = (TextView) popViewPrice.findViewById(R.id.popWin_orderDetail_time);

            popWin_cancel = (TextView) popViewPrice.findViewById(R.id.popWin_orderDetail_cancel);
            popWin_confirm = (TextView) popViewPrice.findViewById(R.id.popWin_orderDetail_confirm);

            popWin_et = (ClearEditText) popViewPrice.findViewById(R.id.popWin_orderDetail_et);
            popWin_iv = (ImageView) popViewPrice.findViewById(R.id.popWin_orderDetail_iv);

            popWin_overTime = (TextView) popViewPrice.findViewById(R.id.popWin_orderDetail_overTime);
            popWin_overTimePrice = (TextView) popViewPrice
                    .findViewById(R.id.popWin_orderDetail_overTimePrice);
            popWin_total = (TextView) popViewPrice.findViewById(R.id.popWin_orderDetail_total);

            popWin_timeLong = (TextView) popViewPrice.findViewById(R.id.popWin_orderDetail_timeLong);
            popWin_orderDetail_fukuan = (TextView) popViewPrice
                    .findViewById(R.id.popWin_orderDetail_fukuan);
            popWin_orderDetail_hint = (TextView) popViewPrice.findViewById(R.id.popWin_orderDetail_hint);
            ll1 = (LinearLayout) popViewPrice.findViewById(R.id.popWin_orderDetail_ll);
            ll2 = (RelativeLayout) popViewPrice.findViewById(R.id.popWin_orderDetail_ll2);
            ll3 = (RelativeLayout) popViewPrice.findViewById(R.id.popWin_orderDetail_ll3);

        }

        /**
         * Lets the confirm handler read the activity's overtime field explicitly.
         */
        final NewOrderDetailActivity getOuterActivity() {
            return NewOrderDetailActivity.this;
        }

        /**
         * Sets up the popup window, dims the activity to half alpha until the dismiss listener
         * restores it, and requests this order's price. The cancel and confirm handlers are
         * attached at the end, independently of the price reply.
         */
        private void initPopEmptyView() {

            setContentView(popViewPrice);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            // Focusable and outside-touchable, so a touch outside the popup dismisses it and runs
            // the alpha reset.
            setOutsideTouchable(true);
            ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
            setBackgroundDrawable(colorDrawable);
            backgroundAlpha(NewOrderDetailActivity.this, 0.5f);
            setBackgroundDrawable(colorDrawable);
            setOnDismissListener(new poponDismissListener());

            Request request = RequestMaker.getInstance().getNewOrderDetailPrice(preorderid);
            getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<OrderDetailPriceResponse>() {

                @Override
                public void onComplete(OrderDetailPriceResponse result, String resultString) {
                    if (result != null) {
                        if (result.code.equals("0")) {
                            if (result.servicefeeString != null && result.servicefeeString.length() != 0) {
                                popWin_price.setText("订单费用：" + result.servicefeeString);
                            }
                            // The service fee counts toward the total only when unpaid:
                            // ispaidservicefee "N" keeps it in totalTimeFee, and any other value
                            // sets it to 0. chuandi keeps the fee either way.
                            chuandi = result.servicefee + "";
                            totalTimeFee = result.servicefee;
                            if (result.ispaidservicefee.equals("N")) {
                                popWin_orderDetail_fukuan.setText("未付款");
                                totalTimeFee = result.servicefee;
                            } else {
                                popWin_orderDetail_fukuan.setText("已付款");
                                totalTimeFee = 0;
                            }
                            popWin_overTime.setText("超  时：" + result.overtimeString);
                            endTimeStr = result.endtime;
                            popWin_time.setText(startTimeStr + "——" + endTimeStr);

                            // The start time is parsed with seconds and the end time without them.
                            // If startTimeStr is empty, the current time is used as the start; a
                            // parse failure leaves the duration row unchanged.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            SimpleDateFormat simpleDateFormatend = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            SimpleDateFormat simpleDateFormatend1 = new SimpleDateFormat("MM-dd HH:mm");

                            try {
                                Date nowCalender = new Date();
                                if (StringUtil.isNotNull(startTimeStr)) {
                                    // 开始服务的时间
                                    nowCalender = simpleDateFormat.parse(startTimeStr);
                                    simpleDateFormatend1.format(nowCalender);
                                }
                                if (endTimeStr != null && endTimeStr.length() != 0) {

                                    Date endTime = simpleDateFormatend.parse(endTimeStr);
                                    simpleDateFormatend1.format(endTime);
                                    // 服务时长，不足一分钟按一分钟计
                                    long distanceTime = endTime.getTime() - nowCalender.getTime();
                                    // Whole hours and minutes, where leftover seconds round the
                                    // minutes up and 60 minutes carry into an hour. Start 10:00:30
                                    // to end 11:30 is 89.5 minutes, shown as 1 hour 30 minutes;
                                    // 09:00:30 to 10:00 is 59.5 minutes, which rounds to 60 and
                                    // shows as 1 hour 0 minutes.
                                    int hours = (int) (distanceTime / (60 * 60 * 1000));
                                    int min = (int) ((distanceTime % (60 * 60 * 1000)) / (60 * 1000));
                                    if (distanceTime % (60 * 60 * 1000) % (60 * 1000) > 0) {
                                        min = min + 1;
                                        if (min == 60) {
                                            hours = hours + 1;
                                            min = 0;
                                        }
                                    }
                                    if (hours != 0) {
                                        popWin_timeLong.setText("服务时长：" + hours + "小时" + min + "分钟");
                                    } else {
                                        popWin_timeLong.setText("服务时长：" + min + "分钟");

                                    }
                                }
                            } catch (ParseException e) {
                            }
                            // The hint comes from the two markers; on a new popup both are still
                            // null, so it starts empty.
                            if (StringUtil.isNullOrEmpty(chaoshi)) {
                                if (StringUtil.isNullOrEmpty(haocai)) {
                                    popWin_orderDetail_hint.setText("");
                                } else {
                                    popWin_orderDetail_hint.setText("(耗材费用)");
                                }
                            } else {
                                if (StringUtil.isNullOrEmpty(haocai)) {
                                    popWin_orderDetail_hint.setText("(超时费用)");
                                } else {
                                    popWin_orderDetail_hint.setText("(耗材费用+超时费用)");
                                }
                            }
                            // chaoshi is then marked as charged to match clickFlag 1, and the
                            // total row first shows the overtime fee alone; the full sum appears
                            // once the toggle or an edit recalculates it. A non-zero overtime fee
                            // sets the hint to the overtime label.
                            chaoshi = "000000000";
                            popWin_total.setText(result.overtimefee + "");
                            if (Double.valueOf(result.overtimefee) != 0) {
                                popWin_orderDetail_hint.setText("(超时费用)");
                            }
                            popWin_overTimePrice.setText("超时费用：" + result.overtimefeeString);

                            overTimePrice = Double.valueOf(result.overtimefee);

                            // This overtime string is what confirm sends; the toggle sets it to
                            // "0" or back to this fee.
                            overtime = result.overtimefee + "";
                            clickFlag = 1;

                            /*点击超时*/
                            popWin_iv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Toggles the overtime fee. Waiving sets overtime to "0",
                                    // drops overTimePrice to 0 and shows the unselected icon; the
                                    // total is consumables plus overtime plus totalTimeFee. With
                                    // an unpaid fee of 100, overtime of 20 and 15.5 typed, the
                                    // charged total is 135.50 and the waived total 115.50.
                                    if (clickFlag == 1) {
                                        overtime = "0";
                                        overTimePrice = 0;
                                        Drawable yijiangfeiyong = NewOrderDetailActivity.this.mContext
                                                .getResources().getDrawable(R.drawable.weixuanzhong);
                                        popWin_iv.setImageDrawable(yijiangfeiyong);
                                        String s1 = popWin_et.getText() + "";
                                        if (s1 != null && s1.length() != 0) {
                                            // A leading dot is padded so that Double.valueOf reads
                                            // ".5" as "0.5".
                                            if (s1.startsWith(".")) {
                                                s1 = "0" + s1;
                                            }
                                            otherPrice = Double.valueOf(s1);
                                        }
                                        totalPrice = otherPrice + overTimePrice + totalTimeFee;
                                        // With "#.00", a value below 1 prints no integer digit, so
                                        // 0.5 becomes ".50" and the added "0" makes "0.50"; zero
                                        // gives "0.00".
                                        DecimalFormat decimalFormat = new DecimalFormat("#.00");

                                        if (totalPrice < 1) {
                                            popWin_total.setText("0" + decimalFormat.format(totalPrice));
                                        } else {

                                            popWin_total.setText(decimalFormat.format(totalPrice) + "");
                                        }
                                        // clickFlag and overtime are fields of the activity, not
                                        // of this popup. Both are reset to charged when a new
                                        // price popup loads its fees.
                                        clickFlag = 2;
                                        chaoshi = "";
                                        if (StringUtil.isNullOrEmpty(haocai)) {
                                            popWin_orderDetail_hint.setText("");
                                        } else {
                                            popWin_orderDetail_hint.setText("(耗材费用)");
                                        }
                                    } else {
                                        // Charging again restores the server's overtime fee into
                                        // both the number and the string sent on confirm, then
                                        // recomputes the same sum.
                                        overTimePrice = Double.valueOf(result.overtimefee);
                                        overtime = result.overtimefee + "";
                                        Log.i(TAG, "onClick: -------" + result.overtimefee);
                                        Drawable yijiangfeiyongxuanzhong = NewOrderDetailActivity.this.mContext
                                                .getResources().getDrawable(R.drawable.xuanzhongle);
                                        popWin_iv.setImageDrawable(yijiangfeiyongxuanzhong);
                                        String s2 = popWin_et.getText() + "";
                                        if (s2 != null && s2.length() != 0) {
                                            if (s2.startsWith(".")) {
                                                s2 = "0" + s2;
                                            }
                                            otherPrice = Double.valueOf(s2);
                                        }
                                        totalPrice = otherPrice + overTimePrice + totalTimeFee;
                                        DecimalFormat decimalFormat1 = new DecimalFormat("#.00");

                                        if (totalPrice < 1) {
                                            popWin_total.setText("0" + decimalFormat1.format(totalPrice));
                                        } else {

                                            popWin_total.setText(decimalFormat1.format(totalPrice) + "");
                                        }

                                        clickFlag = 1;
                                        // Non-empty marker: overtime is charged.
                                        chaoshi = "000000";
                                        if (StringUtil.isNullOrEmpty(haocai)) {
                                            popWin_orderDetail_hint.setText("(超时费用)");
                                        } else {
                                            popWin_orderDetail_hint.setText("(耗材费用+超时费用)");
                                        }
                                    }
                                }
                            });
                            // Recomputes the total on each edit, but only while the field has
                            // focus, so text changes made without focus leave the total alone. An
                            // empty field counts as 0 and clears the haocai marker; any text sets
                            // it.
                            TextWatcher textWatcher = new TextWatcher() {

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    if (popWin_et.hasFocus()) {
                                        String s1 = popWin_et.getText() + "";
                                        if (s1.startsWith(".")) {
                                            s1 = "0" + s1;
                                        }
                                        if (s1 != null && s1.length() != 0) {
                                            DecimalFormat decimalFormat = new DecimalFormat("#.00");
                                            otherPrice = Double.valueOf(s1);
                                            totalPrice = otherPrice + overTimePrice + totalTimeFee;
                                            if (totalPrice < 1) {
                                                popWin_total.setText("0" + decimalFormat.format(totalPrice));
                                            } else {

                                                popWin_total.setText(decimalFormat.format(totalPrice) + "");
                                            }
                                            haocai = "0000000";
                                        } else {
                                            DecimalFormat decimalFormat = new DecimalFormat("#.00");
                                            otherPrice = 0;
                                            totalPrice = otherPrice + overTimePrice + totalTimeFee;
                                            haocai = "";
                                            if (totalPrice < 1) {
                                                popWin_total.setText("0" + decimalFormat.format(totalPrice));
                                            } else {

                                                popWin_total.setText(decimalFormat.format(totalPrice) + "");
                                            }
                                        }
                                        // Same four-way hint as on load: nothing, consumables,
                                        // overtime, or both.
                                        if (StringUtil.isNullOrEmpty(chaoshi)) {
                                            if (StringUtil.isNullOrEmpty(haocai)) {
                                                popWin_orderDetail_hint.setText("");
                                            } else {
                                                popWin_orderDetail_hint.setText("(耗材费用)");
                                            }
                                        } else {
                                            if (StringUtil.isNullOrEmpty(haocai)) {
                                                popWin_orderDetail_hint.setText("(超时费用)");
                                            } else {
                                                popWin_orderDetail_hint.setText("(耗材费用+超时费用)");
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            };

                            popWin_et.addTextChangedListener(textWatcher);
                        } else {
                            showToast(result.msg);
                        }
                    } else {
                        showToast("服务器异常");
                    }

                }
            });
            popWin_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // The entered consumables amount, or "0" when the field is empty, goes to jsfw with
            // the service fee string and the activity's overtime string. The popup closes as soon
            // as the request has been started.
            popWin_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = popWin_et.getText().toString();

                    String s1 = popWin_total.getText().toString();
                    if (s1 == null) {
                        showToast("请输入实收金额");
                        return;
                    } else {
                        s1 = Double.valueOf(s1) + "";
                    }
                    if (s == null) {
                        showToast("请输入耗材金额");
                        return;
                    }
                    String haocai1 = s.equals("") ? "0" : s;
                    jsfw(haocai1, chuandi, getOuterActivity().overtime);
                    dismiss();
                }
            });
        }

        /**
         * Flip-out: rotates from 0 to 90 degrees, and when that ends it hides ll1, shows ll2 and
         * rotates ll3 from 270 to 360, so the two halves form one turn.
         */
        private void initOpenAnim() {
            openAnimation = new RotatedAnimationUtil(0, 90, centerX, centerY, depthZ, true);
            openAnimation.setDuration(duration);
            openAnimation.setFillAfter(true);
            openAnimation.setInterpolator(new AccelerateInterpolator());
            openAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.VISIBLE);
                    RotatedAnimationUtil rotatedAnimationUtil = new RotatedAnimationUtil(270, 360, centerX,
                            centerY, depthZ, false);
                    rotatedAnimationUtil.setDuration(duration);
                    rotatedAnimationUtil.setFillAfter(true);
                    rotatedAnimationUtil.setInterpolator(new DecelerateInterpolator());
                    ll3.startAnimation(rotatedAnimationUtil);
                }
            });
        }

        /**
         * Reverse flip: 360 to 270 degrees, then ll1 comes back into view, ll2 is hidden and ll3
         * turns from 90 to 0.
         */
        private void initCloseAnim() {
            closeAnimation = new RotatedAnimationUtil(360, 270, centerX, centerY, depthZ, true);
            closeAnimation.setDuration(duration);
            closeAnimation.setFillAfter(true);
            closeAnimation.setInterpolator(new AccelerateInterpolator());
            closeAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ll1.setVisibility(View.VISIBLE);
                    ll2.setVisibility(View.GONE);
                    RotatedAnimationUtil rotatedAnimationUtil = new RotatedAnimationUtil(90, 0, centerX,
                            centerY, depthZ, false);
                    rotatedAnimationUtil.setDuration(duration);
                    rotatedAnimationUtil.setFillAfter(true);
                    rotatedAnimationUtil.setInterpolator(new DecelerateInterpolator());
                    ll3.startAnimation(rotatedAnimationUtil);
                }
            });
        }

        /**
         * Restores full window alpha whenever the popup closes, whether by cancel, confirm or an
         * outside touch.
         */
        class poponDismissListener implements PopupWindow.OnDismissListener {

            @Override
            public void onDismiss() {
                backgroundAlpha(getOuterActivity(), 1f);
            }

        }

        /**
         * Sends the settlement. Without network it shows a toast and returns. On code "0",
         * secondpay "1" opens the QR payment page with flag "0"; otherwise the keyboard is hidden
         * and the order reloads. Server errors go to showFiveYear, and a null result only
         * dismisses the progress dialog. The stored longitude is passed before the latitude.
         */
        public void jsfw(String haocaifeiyong, String servicetotal, String chaoshi) {
            if (!NetUtil.isNetDeviceAvailable(softApplication)) {
                showToast(R.string.network_is_not_available);
                return;

            }
            Request requeste = RequestMaker.getInstance().startServicePriceRequest(preorderid, haocaifeiyong,
                    servicetotal, chaoshi, doctorid, SharedPrefHelper.getInstance().getLongitude(), SharedPrefHelper
                            .getInstance().getLatitude());
            showProgressDialog();
            getNetWorkDate(requeste, new HttpRequestAsyncTask.OnCompleteListener<OrderDetailTotalResponse>() {

                        @Override
                        public void onComplete(OrderDetailTotalResponse result, String resultString) {
                            dismissProgressDialog();
                            if (result != null) {
                                if (result.code.equals("0")) {
                                    if (result.secondpay.equals("1")) {
                                        Intent intent = new Intent().setClass(mContext, QrCodePayActivity.class);
                                        intent.putExtra("flag", "0");
                                        intent.putExtra("bookedid", preorderid);
                                        startActivity(intent);
                                    } else {
                                        hideKeyboard();
                                        getYuYueData();

                                    }
                                } else {
                                    showFiveYear(result.msg);
                                }
                            }
                        }
                    }
            );
        }

        /**
         * Sets the activity window's alpha (0.0 to 1.0) together with the dim-behind flag; 0.5
         * makes the page behind the popup half transparent, and 1 restores it.
         */
        public void backgroundAlpha(Activity context, float bgAlpha) {
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha = bgAlpha; //0.0-1.0
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            context.getWindow().setAttributes(lp);
        }
    }


}
