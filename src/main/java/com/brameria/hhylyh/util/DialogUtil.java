/*
 * Builds and shows the app's alert dialogs, top-of-screen banners, a loading box, a full-screen
 * image pager and a high-priority call notification, all from static helpers that create, size and
 * show their own window. Most helpers return the window they showed so the caller can close it
 * later. Results reach callers in three ways: Handler messages carrying the chosen text, listener
 * interfaces, or activities started straight from a click handler. The only mutable shared state
 * is the static loading dialog: showLoadingDialog closes any previous one before storing the new
 * one, and dismissDialog closes it and clears the reference. Many later helpers check canShow
 * first and return null for a null or finishing Activity, so callers must allow for a null result.
 */
package com.brameria.hhylyh.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameria.hhylyh.util.DensityUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.main.adapter.AttestationDiseaseSelectAdapter;
import com.brameria.hhylyh.main.bean.AllOfficesChild;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.receiver.MyReceiver;
import com.brameria.hhylyh.tengxun.webrtc.VideoCallMainActivity;
import com.brameria.hhylyh.tuwen.ui.tencentIM.CommonChatListActivity;
import com.brameria.hhylyh.tuwen.ui.tencentIM.MessageChatListActivity;
import com.brameria.hhylyh.tuwen.ui.tencentIM.adapter.ChatGroupMemberSelectAdapter;
import com.brameria.hhylyh.tuwen.ui.tencentIM.bean.GroupMemberBean;
import com.brameria.hhylyh.tuwen.ui.tencentIM.group.MessageGroupHospitalMemberAddActivity;
import com.brameria.hhylyh.tuwen.ui.tencentIM.group.MessageGroupUserMemberAddActivity;
import com.brameria.hhylyh.tuwen.ui.tencentIM.view.MyRoundJiaoImageView;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.recycler.RecycleViewSpacesItemDecoration;

import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.login.activity.ExpectShenHe;
import com.brameria.hhylyh.login.activity.ExpectTiJiao;
import com.brameria.hhylyh.login.activity.IDAuthActivity;
import com.brameria.hhylyh.login.activity.RegisterActivity;
import com.brameria.hhylyh.login.bean.UserInfo;
import com.brameria.hhylyh.tuwen.ui.tencentIM.adapter.ChatPhoneClickListener;
import com.brameria.hhylyh.tuwen.ui.tencentIM.bean.GroupInfoBean;
import com.brameria.hhylyh.tuwen.ui.tencentIM.bean.GroupStaffUser;
import com.brameria.hhylyh.tuwen.ui.tencentIM.bean.GroupUser;
import com.brameria.hhylyh.tuwen.utils.ChatClickListener;
import com.brameria.hhylyh.utils.InputClickListener;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Has no instance state; every member is static, and the field dialog is the only value that
 * changes between calls.
 */
public class DialogUtil {
    
    
    /**
     * Shows a single-choice list with index preselected and returns nothing. A tap sends message
     * mymsg to mhandler with obj set to the chosen text, an underscore and its position, then
     * closes the dialog. For example, picking "B" from {"A","B"} sends "B_1".
     */
    public static  void showAlertDialog(final Context context, final String[] sortList, String title, int index, final Handler mhandler, final int mymsg) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setSingleChoiceItems(sortList, index, new DialogInterface.OnClickListener() {
        
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // obtainMessage(what, obj) binds the message to mhandler, so sendToTarget
                        // delivers it on that handler's thread.
                        mhandler.obtainMessage(mymsg, sortList[which] + "_" + which).sendToTarget();
                        dialog.dismiss();
                    }
        }).setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            // The close button needs no body, because AlertDialog closes itself after a button's
            // listener returns.
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create();
        dialog.show();
    }

    /**
     * Wraps the caller's view mview, which must contain mEditText, in a titled dialog with an
     * icon. Confirm trims the typed text, shows it in a toast and sends it as obj of message
     * msg_what, with arg1 and arg2 both zero, to mhandler. Cancel only closes. The dialog is
     * returned already shown.
     */
    public static Dialog alertDialog_Edite(final Context context, int icon_id, String title, View mview, final EditText mEditText, final Handler mhandler, final int msg_what) {
        final Dialog dialog = new AlertDialog.Builder(context).setTitle(title).setIcon(icon_id).setView(mview).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                //按下确定键后的事件
                String city = mEditText.getText().toString().trim();
                Toast.makeText(context, city, Toast.LENGTH_SHORT).show();
                Message mymessage = mhandler.obtainMessage(msg_what, 0, 0, city);
                mhandler.sendMessage(mymessage);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).create();
        dialog.show();
        return dialog;
    }
    
 
     // 定位
    public static Dialog showBaiduiLocationDialog(final Context context, View.OnClickListener listener) {
        // Inflates the dialog_baidu_location layout into a dialog 75% as wide as the display.
        // Cancel only closes it. Confirm closes it and then calls listener with a null view, so
        // the listener must not use its View argument.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_baidu_location,null);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .create();
        Window dialogWindow = dialog.getWindow();
        // Asking for no title has to happen before show(), because a window feature cannot be
        // requested once content has been added.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        // Zero decor padding lets the inflated layout fill the width set below instead of being
        // inset by the default window padding.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        Point size = new Point();
        dialogWindow.getWindowManager().getDefaultDisplay().getSize(size);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Width is 75% of the display width in pixels; for example, a 1080-pixel display gives
        // 810.
        layoutParams.width = (int) (size.x * 0.75);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        TextView contentTv = view.findViewById(R.id.content_tv);
        TextView cancleTv = view.findViewById(R.id.cancle_tv);
        TextView confirmTv = view.findViewById(R.id.confirm_tv);

        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onClick(null);
            }
        });

        // Only outside touches are ignored; the back key can still cancel the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
    
    
   /**
    * Shows permissionContent in a panel as wide as the display and pinned to the top. It has no
    * buttons and ignores outside touches, so the caller has to keep the returned dialog and
    * dismiss it; the back key can still cancel it.
    */
   public static Dialog showPermissionDialog(final Context context,String permissionContent) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_persission_content,null);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .create();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        Point size = new Point();
        dialogWindow.getWindowManager().getDefaultDisplay().getSize(size);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // The multiplier of one makes the panel exactly the display width.
        layoutParams.width = size.x * 1;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
       dialogWindow.setGravity(Gravity.TOP);

       TextView contentTv = view.findViewById(R.id.content_tv);
       contentTv.setText(permissionContent);

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    //下拉消息
    public static Dialog createIMTopDialog(Activity mContext, String nameSexAge, String atTips, String content, String portraitUrl) {
        // Shows a banner at the top of the screen with the sender line nameSexAge, a message line
        // and the portrait from portraitUrl. A tap opens MessageChatListActivity, and the banner
        // closes itself after 3000 ms unless the activity is finishing.
        Dialog dialog = new Dialog(mContext, R.style.Theme_dialog1);
        dialog.setContentView(R.layout.im_push_top_dialog);
        final RelativeLayout relativeLayout = ((RelativeLayout)dialog.findViewById(R.id.relativeLayout));
        final TextView tvName = (TextView) dialog.findViewById(R.id.tv_user_name_sex_age);
        final TextView tvMessage = (TextView) dialog.findViewById(R.id.tv_message_content);
        MyRoundJiaoImageView imageView = (MyRoundJiaoImageView) dialog.findViewById(R.id.message_image);

        // Glide.with throws for an activity that has already been destroyed; catching the
        // exception here lets the banner still appear, just without a portrait.
        try{
            Glide.with(mContext).load(portraitUrl).into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }

        // atTips must not be null. When it is non-empty, tvMessage is handed to
        // StringUtil.AddColorTag with nameSexAge, atTips and colour #E1380A, and content is not
        // shown.
        if(atTips.isEmpty()){
            tvMessage.setText(content);
        }else{
            StringUtil.AddColorTag(tvMessage, nameSexAge, atTips, "#E1380A");
        }

        tvName.setText(nameSexAge);

        // 跳转到消息列表
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting the list does not close the banner; only the timer below does that.
                Intent intent = new Intent(mContext, MessageChatListActivity.class);
                mContext.startActivity(intent);
            }
        });
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.TOP);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // The banner width comes from DensityUtil.getWidth for this activity, and the gravity
        // above places the banner at the top.
        lp.width = DensityUtil.getWidth(mContext);
        mWindow.setAttributes(lp);
        mWindow.setWindowAnimations(R.style.popwin_anim_style);

        // new Handler() binds to the Looper of the calling thread, so this method must run on a
        // thread that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the dismiss when the activity is already finishing, because the dialog
                // belongs to that activity's window.
                if(!mContext.isFinishing()){
                    dialog.dismiss();
                }
            }
        },3000);
        dialog.show();
        return dialog;
    }

    //推送下拉消息
    public static Dialog createPushTopDialog(Activity mContext, String title, String content, String webviewUrl) {
        // Shows a top banner with title and content. A tap opens WebActivityForHome with
        // webviewUrl as the extra "webInfo" and closes the banner; otherwise it closes itself
        // after 6000 ms. The Log.d calls under tag "Dialog" trace the build stages.
        Log.d("Dialog", "======createPushTopDialog1:" + title);
        Dialog dialog = new Dialog(mContext, R.style.Theme_dialog1);
        dialog.setContentView(R.layout.im_base_push_top_dialog);
        final RelativeLayout relativeLayout = ((RelativeLayout)dialog.findViewById(R.id.relativeLayout));
        final TextView tvTitle = (TextView) dialog.findViewById(R.id.title);
        final TextView tvMessage = (TextView) dialog.findViewById(R.id.tv_message_content);
        MyRoundJiaoImageView imageView = (MyRoundJiaoImageView) dialog.findViewById(R.id.message_image);

        Log.d("Dialog", "======createPushTopDialog2:" + title);

        tvTitle.setText(title);
        tvMessage.setText(content);

        // 跳转到网页并关闭弹窗
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WebActivityForHome reads the page address from the "webInfo" extra;
                // showVideoDialog passes its address the same way.
                Intent intent =new Intent(mContext,WebActivityForHome.class);
                intent.putExtra("webInfo",webviewUrl);
                mContext.startActivity(intent);
                dialog.dismiss();
            }
        });
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.TOP);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = DensityUtil.getWidth(mContext);
        mWindow.setAttributes(lp);
        mWindow.setWindowAnimations(R.style.popwin_anim_style);

        Log.d("Dialog", "======createPushTopDialog3:" + title);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!mContext.isFinishing()){
                    dialog.dismiss();
                }
            }
        },6000);
        dialog.show();
        Log.d("Dialog", "======createPushTopDialog4:" + title);
        return dialog;
    }

    /**
     * Opens an editor for a common phrase, prefilled with content, in a window 75% of the display
     * width. Confirm rejects empty text with a toast; otherwise it hides the keyboard, closes the
     * dialog and passes the text to listener.isSaveChat. Cancel only closes.
     */
    public static Dialog addImCommonChatDialog(Activity mContext, String content, CommonChatListActivity.SaveChatListener listener){
        Dialog dialog = new Dialog(mContext, R.style.Theme_dialog);
        dialog.setContentView(R.layout.im_common_chat_dialog);
        final EditText inputContent = dialog.findViewById(R.id.input_content);
        final TextView contentCount = dialog.findViewById(R.id.content_count);
        TextView cancel = dialog.findViewById(R.id.cancle);
        TextView confirm =  dialog.findViewById(R.id.confirm);
        inputContent.setText(content);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String  content= inputContent.getText().toString();
                // The check is on the untrimmed text, so only a field with no characters at all is
                // rejected.
                if(content.isEmpty()){
                    Toast.makeText(mContext,"请输入常用语！",Toast.LENGTH_LONG).show();
                    return;
                }
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden while the dialog is still showing, so the field's window
                // token is still valid.
                imm.hideSoftInputFromWindow(inputContent.getWindowToken(), 0);
                dialog.dismiss();
                listener.isSaveChat(content);
            }
        });
        inputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String  content= editable.toString();
                // For example, 12 characters show "12/1000".
                contentCount.setText(content.length()+"/1000");
            }
        });

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        Point size = new Point();
        dialogWindow.getWindowManager().getDefaultDisplay().getSize(size);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = (int) (size.x * 0.75);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        return dialog;
    }

    /**
     * Asks which kind of member to add to group groupId. If rb_1 is checked,
     * MessageGroupUserMemberAddActivity opens; in any other case, including when neither button is
     * checked, MessageGroupHospitalMemberAddActivity opens. Both receive the extra "groupId", and
     * then the dialog closes.
     */
    public static Dialog addGroupMemberDialog(Activity mContext, String groupId){
        Dialog dialog = new Dialog(mContext, R.style.Theme_dialog);
        dialog.setContentView(R.layout.im_group_member_add_dialog);
        final RadioButton rb_1 = dialog.findViewById(R.id.rb_1);
        final RadioButton rb_2 = dialog.findViewById(R.id.rb_2);
        TextView cancle = dialog.findViewById(R.id.cancle);
        TextView confirm = dialog.findViewById(R.id.confirm);

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(rb_1.isChecked()){
                   Intent intent = new Intent(mContext,MessageGroupUserMemberAddActivity.class);
                   intent.putExtra("groupId",groupId);
                   mContext.startActivity(intent);
               }else{
                   Intent intent = new Intent(mContext,MessageGroupHospitalMemberAddActivity.class);
                   intent.putExtra("groupId",groupId);
                   mContext.startActivity(intent);
               }
               dialog.dismiss();
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * Lists mList in a vertical RecyclerView inside a dialog 85% of the display width. The list is
     * handed to ChatGroupMemberSelectAdapter as is. Only the cancel view closes the dialog.
     */
    public static  Dialog showSelectMemberListDialog(Activity mContext, List<GroupMemberBean> mList){

        Dialog dialog = new Dialog(mContext, R.style.Theme_dialog);
        dialog.setContentView(R.layout.im_group_member_select_dialog);
        final TextView cancel = dialog.findViewById(R.id.cancle);
        RecyclerView mRecycler =  dialog.findViewById(R.id.recycler);

        ChatGroupMemberSelectAdapter adapter = new ChatGroupMemberSelectAdapter(R.layout.item_group_hospital_member_list, mList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mRecycler.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.addItemDecoration(new RecycleViewSpacesItemDecoration(1));
        mRecycler.setAdapter(adapter);
        // Rows get an empty click handler, so tapping a row does nothing in this method.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        Point size = new Point();
        dialogWindow.getWindowManager().getDefaultDisplay().getSize(size);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = (int) (size.x * 0.85);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        return dialog;
    }

    /**
     * Works the same way as showSelectMemberListDialog, but lists mList through
     * AttestationDiseaseSelectAdapter. That adapter also receives mContext, and the layouts are
     * the disease-selection ones.
     */
    public static  Dialog showSelectDiseaseListDialog(Activity mContext, List<AllOfficesChild> mList){
        Dialog dialog = new Dialog(mContext, R.style.Theme_dialog);
        dialog.setContentView(R.layout.dialog_disease_select);
        final TextView cancel = dialog.findViewById(R.id.cancle);
        RecyclerView mRecycler =  dialog.findViewById(R.id.recycler);
        AttestationDiseaseSelectAdapter adapter = new AttestationDiseaseSelectAdapter(R.layout.item_attestation_disease_dialog_select, mList,mContext);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mRecycler.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.addItemDecoration(new RecycleViewSpacesItemDecoration(1));
        mRecycler.setAdapter(adapter);
        // Rows get an empty click handler, so this method takes no action when a row is tapped.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        Point size = new Point();
        dialogWindow.getWindowManager().getDefaultDisplay().getSize(size);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = (int) (size.x * 0.85);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        return dialog;
    }

    /**
     * Posts a high-priority notification built on the push_video_top_outline_dialog layout.
     * message_answer opens VideoCallMainActivity in a fresh task, and message_ignore broadcasts
     * ACTION_CANCEL_NOTIFICATION to MyReceiver. The notification id is fixed, so each call
     * replaces the previous notification.
     */
    public static void setNotification(Context context, String title, String content) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = null;
        PendingIntent pendingIntent = null;

        NotificationCompat.Builder builder;
        // Android 8.0 (API 26) and later require a channel id on the builder; older versions use
        // the constructor without one.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            builder = new NotificationCompat.Builder(context, "001");
        }else{
            builder = new NotificationCompat.Builder(context);
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //id 为你自定义的渠道id号，这里我用001标识
            String channelId = "001";
            String channelName = "通知";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Calling this again on later posts is allowed: the system keeps the existing channel
            // "001", updates only its name and description, and leaves its importance as it is.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription("当应用进入后台，通知会提升应用进程的优先级,避免音视频通话服务尽量避免被系统杀死。");
            // VISIBILITY_SECRET keeps the notification off the lock screen.
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(channelId);
        }

        // 自定义视图
        RemoteViews customView = new RemoteViews(context.getPackageName(), R.layout.push_video_top_outline_dialog);
        // A null or empty content falls back to the default new-video-consultation text.
        customView.setTextViewText(R.id.message_content,  content==null||content.isEmpty()?"您有新的视频问诊订单":content);

        intent = new Intent(context, MyReceiver.class); // 新建意图
        intent.setAction("ACTION_CANCEL_NOTIFICATION"); // 过滤主题
        // FLAG_IMMUTABLE is required for PendingIntents when targeting Android 12 or later, and it
        // is accepted on earlier versions.
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent,PendingIntent.FLAG_IMMUTABLE);

        Intent intent2 = new Intent(context, VideoCallMainActivity.class); // 新建意图
        // NEW_TASK is needed because the activity starts from outside any activity, and CLEAR_TASK
        // replaces whatever task the app already had.
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent  pendingIntent2 = PendingIntent.getActivity(context, 0, intent2, PendingIntent.FLAG_IMMUTABLE);
        // 设置自定义视图中各组件的响应
        customView.setOnClickPendingIntent(R.id.message_answer, pendingIntent2);
        // The custom view replaces the standard layout, so these two PendingIntents are the only
        // actions the buttons carry; the title set below is stored as the builder's content title.
        customView.setOnClickPendingIntent(R.id.message_ignore, pendingIntent);

        // 用builder对象来简化notification的创建
        builder.setContentTitle(title)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContent(customView)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);

        // 通过builder建造notification并显示出来
        notificationManager.notify(9527, builder.build());
    }


    // ---- 以下为原 utils.DialogUtils 的弹窗 ----

    /** 当前的加载框（showLoadingDialog 打开，dismissDialog 关闭） */
    public static Dialog dialog;

    /** 认证状态：审核中 / 认证失败 / 已认证 / 未认证（同 FirstMeFragment.setStatus） */
    private static final int AUTH_CHECKING = 1024;
    /**
     * showRegisterDialog compares authStatus against these four values; any other value is handled
     * like AUTH_NOT_AUTH.
     */
    private static final int AUTH_REJECTED = 1025;
    private static final int AUTH_PASSED = 1026;
    private static final int AUTH_NOT_AUTH = 1027;

    /**
     * Uses the default loading text.
     */
    public static void showLoadingDialog(Context context) {
        showLoadingDialog(context, "加载中...");
    }

    /**
     * 显示加载框，已有加载框时先关闭
     */
    public static void showLoadingDialog(Context context, String message) {
        // A null or finishing context returns early, and any loading box already open stays open.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // The previous box is closed first so the static reference never loses track of a box that
        // is still showing.
        dismissDialog();
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        // Stored before show() so that a dismissDialog call triggered during show still finds it.
        dialog = progressDialog;
        progressDialog.show();
    }

    /**
     * Closes and forgets the current loading box, and does nothing when there is none. An
     * exception from dismiss is only printed.
     */
    public static void dismissDialog() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The reference is cleared even when dismiss threw, so a later call will not try the
            // same box again.
            dialog = null;
        }
    }

    /**
     * Takes stafftype from the app's stored user info, or "" when there is none, and discards the
     * returned dialog.
     */
    public static void showRegisterDialog(Context context, int authStatus) {
        UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
        showRegisterDialog(context, authStatus, userInfo == null ? "" : userInfo.stafftype);
    }

    /**
     * 未认证通过时的提示：审核中（1024）去查看进度，认证失败（1025）去查看原因，未认证（1027）去认证
     */
    public static Dialog showRegisterDialog(final Context context, final int authStatus, String stafftype) {
        // DictionaryUtils.hushiType.equals also handles a null stafftype. Any other type is passed
        // to CommonBizUtil.getOccupation, with null turned into "".
        String occupation = DictionaryUtils.hushiType.equals(stafftype) ? "护士"
                : CommonBizUtil.getOccupation(stafftype == null ? "" : stafftype);
        final Class<?> target;
        String message;
        String button;
        // Picks the message, button text and target activity from the status. AUTH_PASSED shows
        // nothing and returns null, and unknown values fall through to the not-certified case.
        switch (authStatus) {
            case AUTH_CHECKING:
                message = "您的" + occupation + "认证资料正在审核中，审核通过后才能使用此功能";
                button = "查看进度";
                target = ExpectTiJiao.class;
                break;
            case AUTH_PASSED:
                return null;
            case AUTH_REJECTED:
                message = "您的" + occupation + "认证失败，请重新认证";
                button = "查看原因";
                target = ExpectShenHe.class;
                break;
            case AUTH_NOT_AUTH:
            default:
                message = "您还未完成" + occupation + "认证，请先认证";
                button = "去认证";
                target = IDAuthActivity.class;
                break;
        }
        // Confirm starts target; showConfirm adds NEW_TASK when context is not an Activity.
        return showConfirm(context, "提示", message, button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                startActivity(context, target);
            }
        });
    }

    /**
     * 还没有账号信息（未注册）时的提示，确定后去注册
     */
    public static Dialog showFirstRegisterDialog(final Context context) {
        // Confirm opens RegisterActivity; cancel only closes.
        return showConfirm(context, "提示", "您还没有注册认证，请先注册", "去注册", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                startActivity(context, RegisterActivity.class);
            }
        });
    }

    /**
     * 只有一个“知道了”按钮的提示：认证资料未提交
     */
    public static Dialog showSingleDialog(Context context) {
        // The button has no listener, so pressing it only closes the dialog.
        if (!canShow(context)) {
            return null;
        }
        AlertDialog d = new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("您的认证资料尚未提交，提交并审核通过后才能使用此功能")
                .setPositiveButton("知道了", null)
                .create();
        d.show();
        return d;
    }

    /**
     * 资质证书提示：确定时把弹窗交给 listener（由调用方决定去向），取消只关闭
     */
    public static Dialog showCertificateDialog(Context context, final String message, final InputClickListener listener) {
        // Shows message with a cancel button and a complete-it button. The second button closes
        // the dialog first and then hands message and the already-closed dialog to listener.
        if (!canShow(context)) {
            return null;
        }
        final AlertDialog d = new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("去完善", null)
                .create();
        d.show();
        // getButton returns the button only after show(), which is why the handler is attached
        // afterwards. Replacing the handler also stops the automatic close, so it is done by hand.
        d.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                if (listener != null) {
                    listener.onClick(message, d);
                }
            }
        });
        return d;
    }

    /**
     * 确认框：确定时回调 listener（带回提示文字和弹窗），由调用方关闭；取消只关闭
     */
    public static Dialog showCustomerDialog(Context context, final String message, final InputClickListener listener) {
        // Confirmation box with no title. Confirm calls listener with message while the dialog is
        // still open, then closes it if the listener has not already done so. Cancel only closes.
        if (!canShow(context)) {
            return null;
        }
        final AlertDialog d = new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        d.show();
        d.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(message, d);
                }
                // The check avoids a second dismiss when the listener already closed the dialog.
                if (d.isShowing()) {
                    d.dismiss();
                }
            }
        });
        return d;
    }

    /**
     * 未开通视频问诊的提示，确定后打开出诊视频设置页
     */
    public static Dialog showVideoDialog(final Context context, final String doctorid) {
        // Confirm opens WebActivityForHome on the appInfo field dn_video followed by
        // "/examination/setEmrVideo?doctorId=" and doctorid, joined as raw text without encoding,
        // and sets the extra "ifNavigation" to "0".
        return showConfirm(context, "提示", "您还未开通视频问诊服务，是否去设置出诊视频？", "去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                Intent intent = new Intent(context, WebActivityForHome.class);
                intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().dn_video
                        + "/examination/setEmrVideo?doctorId=" + doctorid);
                intent.putExtra("ifNavigation", "0");
                context.startActivity(intent);
            }
        });
    }

    /**
     * 显示一张示例图片，点图片关闭
     */
    public static Dialog showServiceDialog(Context context, int drawableId) {
        // Shows the drawable drawableId in a dialog with no title. A tap on the image or outside
        // it closes the dialog.
        if (!canShow(context)) {
            return null;
        }
        final Dialog d = new Dialog(context);
        // Must come before setContentView, since window features cannot be requested after content
        // is added.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView imageView = new ImageView(context);
        // Lets the view's height follow the image's aspect ratio instead of keeping the drawable's
        // own bounds.
        imageView.setAdjustViewBounds(true);
        imageView.setImageResource(drawableId);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        d.setContentView(imageView);
        d.setCanceledOnTouchOutside(true);
        d.show();
        return d;
    }

    /**
     * 底部的“编辑 / 删除”菜单（R.id.tv_1 编辑，R.id.tv_2 删除，R.id.tv_cancel 取消），点击交给 listener
     */
    public static Dialog createEditAndDeleteDialog(Activity activity, final View.OnClickListener listener) {
        // Shows the dialog_edit_and_delete menu across the bottom of the screen. tv_cancel closes
        // it; taps on tv_1 and tv_2 go to listener without closing the menu, so the caller must
        // dismiss the returned dialog.
        if (!canShow(activity)) {
            return null;
        }
        final Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_edit_and_delete, null);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_cancel) {
                    d.dismiss();
                    return;
                }
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        };
        view.findViewById(R.id.tv_1).setOnClickListener(click);
        view.findViewById(R.id.tv_2).setOnClickListener(click);
        view.findViewById(R.id.tv_cancel).setOnClickListener(click);
        d.setContentView(view);
        Window window = d.getWindow();
        // getWindow can return null, in which case the default position and width are kept.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DensityUtil.getWidth(activity);
            window.setAttributes(lp);
        }
        d.show();
        return d;
    }

    /**
     * 群成员的医院信息（医院、等级、科室、职称）
     */
    public static Dialog showHospitalDialog(Context context, GroupMemberBean item, final InputClickListener listener) {
        // Lists the member's hospital, level, department and title, skipping blank fields. For
        // example, with only hospital "A" and department "B" set, the message is "医院：A" and "科室：B"
        // on two lines; the final trim drops the trailing newline. With no field set, the
        // placeholder text is shown instead.
        if (!canShow(context) || item == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        appendLine(sb, "医院：", item.getHospital());
        appendLine(sb, "医院等级：", item.getHospitalLevel());
        appendLine(sb, "科室：", item.getDeptName());
        appendLine(sb, "职称：", item.getProfName());
        final String info = sb.toString().trim();
        final AlertDialog d = new AlertDialog.Builder(context)
                .setTitle(item.getName())
                .setMessage(info.length() == 0 ? "暂无医院信息" : info)
                .setPositiveButton("确定", null)
                .create();
        d.show();
        // Confirm closes the dialog and then passes info, which may be empty, and the dialog to
        // listener.
        d.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                if (listener != null) {
                    listener.onClick(info, d);
                }
            }
        });
        return d;
    }

    /**
     * 选择要 @ 的群成员（多选）；确定时回调“显示名 → 成员 id”的有序表（按列表顺序）
     */
    public static Dialog showGroupAtDialog(Context context, GroupInfoBean bean, final ChatClickListener listener) {
        // Multi-select of group members: staff users come first, then group users. names and ids
        // stay aligned by index. Confirm hands listener a map from name to id in list order.
        // Duplicate names keep their first position but take the later id; for example, names A,
        // B, A with ids 1, 2, 3, all checked, give {A=3, B=2}.
        if (!canShow(context) || bean == null) {
            return null;
        }
        final List<String> names = new ArrayList<String>();
        final List<String> ids = new ArrayList<String>();
        if (bean.getStaffUser() != null) {
            for (GroupStaffUser user : bean.getStaffUser()) {
                names.add(user.getMemberName());
                ids.add(user.getTencentImUserId());
            }
        }
        if (bean.getGroupUser() != null) {
            for (GroupUser user : bean.getGroupUser()) {
                names.add(user.getMemberName());
                ids.add(user.getMemberId());
            }
        }
        // The builder uses this array for the starting states (all unchecked), and the click
        // listener keeps it in step with the user's ticks.
        final boolean[] checked = new boolean[names.size()];
        AlertDialog d = new AlertDialog.Builder(context)
                .setTitle("选择提醒的人")
                .setMultiChoiceItems(names.toArray(new String[0]), checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // A group with no members, or no ticks, gives an empty map.
                        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                map.put(names.get(i), ids.get(i));
                            }
                        }
                        if (listener != null) {
                            listener.onClick(map);
                        }
                    }
                })
                .create();
        d.show();
        return d;
    }

    /**
     * 选择要联系的客户（群里的客户列表），点一项回调该客户
     */
    public static Dialog showGroupPhoneDialog(Context context, GroupInfoBean bean, ChatPhoneClickListener listener) {
        return showGroupUserList(context, "选择联系的客户", bean, listener);
    }

    /**
     * 选择查看健康档案的客户，点一项回调该客户
     */
    public static Dialog showJiangKangHealthDialog(Context context, GroupInfoBean bean, ChatPhoneClickListener listener) {
        return showGroupUserList(context, "选择查看健康档案的客户", bean, listener);
    }

    /**
     * Lists only the group's users, not staff, by member name. Tapping a name passes that
     * GroupUser to listener, and setItems closes the dialog after the tap. It returns null when
     * there are no group users.
     */
    private static Dialog showGroupUserList(Context context, String title, GroupInfoBean bean, final ChatPhoneClickListener listener) {
        if (!canShow(context) || bean == null || bean.getGroupUser() == null) {
            return null;
        }
        final List<GroupUser> users = bean.getGroupUser();
        String[] names = new String[users.size()];
        for (int i = 0; i < users.size(); i++) {
            names[i] = users.get(i).getMemberName();
        }
        AlertDialog d = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onClick(users.get(which));
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        d.show();
        return d;
    }

    /**
     * 大图浏览：从第 position 张开始左右滑动，点图片关闭
     */
    public static PopupWindow showVPPopupViewdow(View anchor, final List<String> paths, int position, final Activity activity) {
        // Full-screen image browser in a focusable PopupWindow. Each page is a new ImageView
        // loaded from its path with Glide, and tapping an image closes the popup. anchor only
        // supplies the window to show over.
        if (anchor == null || paths == null || paths.isEmpty() || !canShow(activity)) {
            return null;
        }
        ViewPager viewPager = new ViewPager(activity);
        viewPager.setBackgroundColor(Color.BLACK);
        final PopupWindow popupWindow = new PopupWindow(viewPager, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own ImageView, so this identity check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int i) {
                ImageView iv = new ImageView(activity);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(activity).load(paths.get(i)).into(iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                container.addView(iv);
                // Returning the view that was just added keeps instantiateItem consistent with
                // isViewFromObject and destroyItem.
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int i, Object object) {
                // Pages that scroll out of range are removed from the pager, and the pager
                // recreates them on return.
                container.removeView((View) object);
            }
        });
        // Clamps the starting page into range; for example, with 3 paths, 5 becomes 2 and -1
        // becomes 0.
        viewPager.setCurrentItem(Math.max(0, Math.min(position, paths.size() - 1)));
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        return popupWindow;
    }

    /**
     * Skips null or blank values; any other value is appended untrimmed, followed by a newline.
     */
    private static void appendLine(StringBuilder sb, String label, String value) {
        if (value != null && value.trim().length() > 0) {
            sb.append(label).append(value).append('\n');
        }
    }

    private static boolean canShow(Context context) {
        // Returns true for every non-null context that is not a finishing Activity, including
        // non-Activity contexts.
        return context != null && !(context instanceof Activity && ((Activity) context).isFinishing());
    }

    private static void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // Starting an activity from a context that is not an Activity requires NEW_TASK; from an
        // Activity the new screen joins the current task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Shared title, message, cancel and confirm dialog. Cancel only closes; confirm runs onConfirm
     * and then closes automatically. It returns null when canShow fails.
     */
    private static Dialog showConfirm(Context context, String title, String message, String button,
                                      DialogInterface.OnClickListener onConfirm) {
        if (!canShow(context)) {
            return null;
        }
        AlertDialog d = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton(button, onConfirm)
                .create();
        d.show();
        return d;
    }
}
