/*
 * Runs the answering side of a one-to-one video consultation. A TRTC room carries the audio and
 * video, and the IM SDK carries text and image chat with the single remote participant. Startup
 * reads the intent extras, binds the views, enters the room, builds the chat list and registers
 * listeners, in that order. TRTC callbacks record the remote user's id in joinUserId, which gates
 * chat in both directions, and swap the local and remote renderers between two video views tagged
 * "local" or with a user id. Hanging up, or the remote user leaving, posts a quit request, and
 * only a successful response leads to teardown, navigation and finish.
 */
package com.brameria.hhylyh.video;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.service.RingService;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.OKHelper;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.model.EnterRoomInfo;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.model.UserInfo;
import com.brameria.hhylyh.util.NoDoubleClickUtils;
import com.brameria.hhylyh.utils.DisplayUtil;
import com.brameria.hhylyh.utils.SoftKeyBoardListener;
import com.brameria.hhylyh.video.adapter.MsgAdapter;
import com.brameria.hhylyh.video.dialog.HealthRecordDialog;
import com.brameria.hhylyh.video.entity.MsgEntity;
import com.brameria.hhylyh.video.widget.MaxLimitRecyclerView;
import com.brameria.hhylyh.video.widget.ZoomImageView;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class AnswerVideoActivity extends TRTCBaseActivity {
    private static final String TAG = "AnswerVideoActivity";
    private MaxLimitRecyclerView mRvMsg;
    private MsgAdapter msgAdapter;
    /**
     * True while the message input bar is open; the message button flips it and a keyboard hide
     * resets it to false.
     */
    private boolean isShowMessage = false;
    private int mUserCount = 0;
    /**
     * Passed to startLocalPreview in enterRoom and flipped before each switchCamera call, so it
     * always names the camera currently requested.
     */
    private boolean mIsFrontCamera = true;
    private EnterRoomInfo info;
    private TXCloudVideoView mTXCVVLocalPreviewView;
    private RelativeLayout mLlEdit;
    private EditText mEditText;
    private TextView mTvSendMessage;
    private TextView mTvRoomNumber;
    private RelativeLayout mRlViewBg;
    /**
     * Backing list shared with msgAdapter; every producer appends here and then calls
     * notifyDataSetChanged.
     */
    private List<MsgEntity> msgListData = new ArrayList<>();
    private LinearLayout mLlMessage, mLlBeauty, mLlSwitchover, mLlHangup,mLlHealthRecord;
    private Dialog dlg1;
    private TRTCCloud mTRTCCloud;
    /**
     * Ids of remote users whose video is available, in arrival order; entry i is rendered in
     * mRemoteViewList entry i.
     */
    private List<String> mRemoteUidList;
    /**
     * Holds only mTXCloudVideoView, so only the first remote user in mRemoteUidList gets a view.
     */
    private List<TXCloudVideoView> mRemoteViewList;
    private TXDeviceManager mTXDeviceManager;
    /**
     * Set only when the remote user leaves; it lets remoteUserLeaveRoom show the "other side hung
     * up" toast, which a local hang-up does not get.
     */
    private boolean isVideoFinish=false;
    private boolean isUpdateRemoteView=false;
    private TextView mTvCarefulMatter;
    private String carefulMatter,patienId,userName;
    private HealthRecordDialog healthRecordDialog;

    /**
     * True until the first placement of the small window; later swaps reuse the last position
     * instead.
     */
    private volatile boolean initSmallPosition=true;
    private volatile boolean localIsBig=false;//表示本地点击放大了，没有缩小
    /**
     * Starts true because enterRoom applies beauty and ruddy level 9 before the first toggle.
     */
    private boolean isBeauty=true;
    /**
     * Stays empty until onRemoteUserEnterRoom runs; until then sendMessage and both IM listeners
     * drop everything.
     */
    private String joinUserId;
    private String roomCreator;
    private TXBeautyManager beautyManager;
    /**
     * Small floating view. It is the only view that gets switchListener, so tapping it swaps the
     * two renderers.
     */
    private TXCloudVideoView mTXCloudVideoView;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_answer_video);
    }

    @Override
    public void dealLogicBeforeInitView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getHandlerIntent();
        Log.d("AnswerVideoActivity", "============dealLogicBeforeInitView");
        if (checkPermission()) {
            initView();
            // initView must come first because enterRoom reads info and renders into
            // mTXCVVLocalPreviewView. initAdapter must precede initListener so msgAdapter exists
            // before an IM listener can append a message.
            enterRoom();
            initAdapter();
            initListener();
        }
    }

    /**
     * Any extra may be null; carefulMatter and userName feed the opening chat entry, and patienId
     * and roomCreator feed the health record URL.
     */
    private void getHandlerIntent() {
        if (getIntent() != null) {
            roomCreator=getIntent().getStringExtra("roomCreator");
            patienId=getIntent().getStringExtra("patienId");
            carefulMatter=getIntent().getStringExtra("carefulMatter");
            userName=getIntent().getStringExtra("userName");
        }
    }

    @Override
    public void dealLogicAfterInitView() {
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void initView() {
        // info comes from the UserInfo singleton and must already hold the current room, since
        // roomType, imUserID and the room id are read from it without null checks.
        info = UserInfo.getInstance().getCurRoomInfo();
        mRlViewBg = findViewById(R.id.mRlViewBg);
        mRvMsg = findViewById(R.id.mRvMsg);
        mEditText = findViewById(R.id.mEditText);
        mTvCarefulMatter = findViewById(R.id.mTvCarefulMatter);
        mTvRoomNumber = findViewById(R.id.mTvRoomNumber);
        mLlHealthRecord = findViewById(R.id.mLlHealthRecord);
        mLlBeauty = findViewById(R.id.mLlBeauty);
        mLlSwitchover = findViewById(R.id.mLlSwitchover);
        mLlHangup = findViewById(R.id.mLlHangup);
        mLlMessage = findViewById(R.id.mLlMessage);
        mTvSendMessage = findViewById(R.id.mTvSendMessage);

        mTXCVVLocalPreviewView = findViewById(R.id.mMainTXCloudVideoView);
        mTXCloudVideoView = findViewById(R.id.mTXCloudVideoView);
        mTXCloudVideoView.setOnClickListener(switchListener);

        mRemoteUidList = new ArrayList<>();
        mRemoteViewList = new ArrayList<>();
        mRemoteViewList.add(mTXCloudVideoView);
        // Rooms of type "7705" hide the health record button and the service notes.
        // remoteUserLeaveRoom skips the follow-up page for the same type.
        if(info.roomType.equals("7705")){
            mLlHealthRecord.setVisibility(View.GONE);
            mTvCarefulMatter.setVisibility(View.GONE);
        }
    }


    private void initAdapter() {
        mRvMsg.setLayoutManager(new LinearLayoutManager(this));
        msgAdapter = new MsgAdapter(msgListData);
        mRvMsg.setAdapter(msgAdapter);
        // Only a tap on iv_chat_image inside an image item opens the zoom dialog; the dialog
        // dismisses itself when the image reports a selection.
        msgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (msgListData.get(position).getItemType() == MsgEntity.TYPE_IMAGE) {
                if (view.getId() == R.id.iv_chat_image) {
                    String url = msgListData.get(position).getImagePath();
                    View dg = getLayoutInflater().inflate(R.layout.layout_view, null);
                    ZoomImageView zoomImageView = dg.findViewById(R.id.image);
                    Glide.with(this).load(url).into(zoomImageView);
                    AlertDialog dialog = new AlertDialog.Builder(this).setView(dg).show();
                    zoomImageView.setOnImageSelectListener(dialog::dismiss);
                }
            }
        });
        // The first chat entry is a summary of the client name and the service notes, with HTML
        // converted to text. It is sent under the account's own name and uses type 1, the same
        // type used for text messages elsewhere.
        msgListData.add(new MsgEntity(String.format("【客户】:%s\n【服务内容与注意事项】: %s",userName, StringUtil.html2Str(carefulMatter)),"", SoftApplication.softApplication.getUserInfo().name,1));

        msgAdapter.notifyDataSetChanged();
    }

    /**
     * Every button handler first returns early on NoDoubleClickUtils.isDoubleClick(), so rapid
     * repeat taps are ignored.
     */
    private void initListener() {
        mLlHealthRecord.setOnClickListener(v -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // The URL is the configured healthUrl prefix followed by a query built from patienId
            // and the intent's roomCreator. For example, patienId "P1" and roomCreator "A1" give
            // "...healthcenter/?patientid=P1&accountid=A1&moduleShow=false&from=dn".
            String url=String.format("%shealthcenter/?patientid=%s&accountid=%s&moduleShow=false&from=dn",SoftApplication.softApplication.getAppInfo().healthUrl,patienId,roomCreator);
            healthRecordDialog=new HealthRecordDialog(this,url);
            healthRecordDialog.show();
        });
        mLlBeauty.setOnClickListener(v -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // Toggles between level 9 and level 0 for both beauty and ruddy. It relies on
            // beautyManager having been set in enterRoom.
            isBeauty=!isBeauty;
            if(isBeauty){
                ToastUtil.showToast(AnswerVideoActivity.this,"打开美颜");
                beautyManager.setBeautyLevel(9.0f);
                beautyManager.setRuddyLevel(9.0f);
            }else{
                ToastUtil.showToast(AnswerVideoActivity.this,"关闭美颜");
                beautyManager.setBeautyLevel(0f);
                beautyManager.setRuddyLevel(0.0f);
            }

        });
        mLlSwitchover.setOnClickListener(v -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            mIsFrontCamera = !mIsFrontCamera;
            mTXDeviceManager.switchCamera(mIsFrontCamera);
        });
        mLlHangup.setOnClickListener(v -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            showHangUpDialog();
        });
        // mLlEdit is bound here rather than in initView, so the keyboard listener and sendMessage
        // depend on initListener having run.
        mLlEdit = findViewById(R.id.mLlEdit);
        mLlMessage.setOnClickListener(v -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // Opening the bar also focuses the input and shows the keyboard. Closing it only hides
            // the bar, because a later keyboard hide resets the focus.
            isShowMessage = !isShowMessage;
            if (isShowMessage) {
                changeChatStatus(true);
                mLlEdit.setVisibility(View.VISIBLE);
            } else {
                mLlEdit.setVisibility(View.GONE);
            }
        });
        mTvSendMessage.setOnClickListener(v -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // The text is trimmed and blank input is ignored. The field is cleared only after a
            // successful send, so failed text stays editable.
            String message = mEditText.getText().toString().trim();
            if(TextUtils.isEmpty(message))
                return;
            sendMessage(message);
        });

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Any keyboard hide closes the input bar, whichever way it was opened.
                isShowMessage = false;
                mLlEdit.setVisibility(View.GONE);
                changeChatStatus(false);
            }
        });
		// These listeners are registered each time initListener runs and are removed in onDestroy.
		V2TIMManager.getInstance().addSimpleMsgListener(v2TIMSimpleMsgListener);
		V2TIMManager.getMessageManager().addAdvancedMsgListener(v2TIMAdvancedMsgListener);
    }
	/**
	 * A text message is accepted only when the sender id is non-null, differs from our own
	 * imUserID, and equals joinUserId. For example, a message from "B" that arrives before
	 * onRemoteUserEnterRoom("B") is dropped because joinUserId is still empty. An empty sender
	 * nickname falls back to the client userName, and any exception is swallowed.
	 */
	V2TIMSimpleMsgListener v2TIMSimpleMsgListener = new V2TIMSimpleMsgListener() {
		@Override
		public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
			super.onRecvC2CTextMessage(msgID, sender, text);
			try {
                if(sender.getUserID()==null)
                    return;
                if(sender.getUserID().equals(info.imUserID))
                    return;
                if(TextUtils.isEmpty(joinUserId))
                    return;
                if (!sender.getUserID().equals(joinUserId))
                    return;
                Log.d("cd=====","接受到一条消息"+sender.getNickName()+":"+text);
                String nickName=TextUtils.isEmpty(sender.getNickName())?userName:sender.getNickName();
                msgListData.add(new MsgEntity(text,"", nickName,1));
                msgAdapter.notifyDataSetChanged();
                mRvMsg.scrollToPosition(msgListData.size() - 1);
            }catch (Exception e){
            }
		}
	};

	/**
	 * Handles only image elements, using the same sender filters as the text listener. Only the
	 * URL of the first image in the element's list is shown, and an empty list is ignored.
	 */
	V2TIMAdvancedMsgListener v2TIMAdvancedMsgListener = new V2TIMAdvancedMsgListener() {
		@Override
		public void onRecvNewMessage(V2TIMMessage msg) {
			super.onRecvNewMessage(msg);
			if(msg.getElemType()==V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE){
				try {
                    if(msg.getUserID()==null)
                        return;
                    if(msg.getUserID().equals(info.imUserID))
                        return;
                    if(TextUtils.isEmpty(joinUserId))
                        return;
                    if (!msg.getUserID().equals(joinUserId))
                        return;
                    List<V2TIMImageElem.V2TIMImage> list = msg.getImageElem().getImageList();
                    if(list.size()==0)
                        return;
                    String nickName=TextUtils.isEmpty(msg.getNickName())?userName:msg.getNickName();
                    V2TIMImageElem.V2TIMImage image = list.get(0);
                    Log.d("cd=====","接受到一个图片"+msg.getNickName()+":"+image.getUrl());
                    msgListData.add(new MsgEntity("", image.getUrl(),nickName,MsgEntity.TYPE_IMAGE));
                    msgAdapter.notifyDataSetChanged();
                    mRvMsg.scrollToPosition(msgListData.size() - 1);
                }catch (Exception e){
                }

			}
		}
	};
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return super.dispatchTouchEvent(ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds the focused EditText's rectangle from its window location and size, and reports any
     * touch on or beyond an edge as outside. For example, with left 40 and width 200, right is
     * 240, so x = 240 hides the keyboard. It returns false when focus is not on an EditText.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return event.getX() <= left || event.getX() >= right || event.getY() <= top
                    || event.getY() >= bottom;
        }
        return false;
    }


    View.OnClickListener switchListener =v->{
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        //选择显示是大窗口还是小窗口的
        selectVideoView();
    };

    /**
     * Swaps which view renders the local preview and which renders the remote big stream, using
     * the tags as the record of their contents. It does nothing while the small view has no tag,
     * which is the state before the first remote video. Both views are destroyed and given fresh
     * TextureViews before rebinding, and the tags are rewritten in pairs so they keep matching.
     */
    private void selectVideoView(){
        if(mTXCloudVideoView.getTag()!=null){
            if(mTXCloudVideoView.getTag().toString().equals("local")){
                // When the small view shows "local", the big view's tag holds the remote user id,
                // because onUserVideoAvailable and this method always set the two tags together.
                String bigImUserId=mTXCVVLocalPreviewView.getTag().toString();
                mTXCloudVideoView.onDestroy();
                mTXCVVLocalPreviewView.onDestroy();
                TextureView view = new TextureView(this);
                mTXCVVLocalPreviewView.addVideoView(view);
                mTRTCCloud.updateLocalView(mTXCVVLocalPreviewView);
                mTXCVVLocalPreviewView.setTag("local");
                TextureView remoteUserView = new TextureView(this);
                mTXCloudVideoView.addVideoView(remoteUserView);
                mTRTCCloud.updateRemoteView(bigImUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mTXCloudVideoView);
                mTXCloudVideoView.setTag(bigImUserId);
            }else{
                String smallImUserId=mTXCloudVideoView.getTag().toString();
                mTXCloudVideoView.onDestroy();
                mTXCVVLocalPreviewView.onDestroy();
                TextureView view = new TextureView(this);
                mTXCloudVideoView.addVideoView(view);
                mTRTCCloud.updateLocalView(mTXCloudVideoView);
                mTXCloudVideoView.setTag("local");
                TextureView remoteUserView = new TextureView(this);
                mTXCVVLocalPreviewView.addVideoView(remoteUserView);
                mTRTCCloud.updateRemoteView(smallImUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mTXCVVLocalPreviewView);
                mTXCVVLocalPreviewView.setTag(smallImUserId);

            }
        }
    }
    /**
     * 切换大小窗口
     */
    private void switchVideoView() {
        if (mRemoteUidList.isEmpty()) {
            return;
        }
        float lastX = mTXCloudVideoView.getX();
        float lastY = mTXCloudVideoView.getY();
        mTXCloudVideoView.setScaleX(1);
        mTXCloudVideoView.setScaleY(1);
        mTXCloudVideoView.setX(0);
        mTXCloudVideoView.setY(0);
        int width = DisplayUtil.getScreenWidth(this);
        int height = DisplayUtil.getScreenHeight(this);
        int smallImgWidth = DisplayUtil.dip2px(this, 90);
        int smallImgHeight = DisplayUtil.dip2px(this, 160);
        float scaleX = smallImgWidth / (float) width;
        float scaleY = smallImgHeight / (float) height;
        mTXCVVLocalPreviewView.setScaleX(scaleX);
        mTXCVVLocalPreviewView.setScaleY(scaleY);
        if(initSmallPosition){
            float init_small_x = width - DisplayUtil.dip2px(this,15)-smallImgWidth-(width-smallImgWidth)/2;
            float init_small_y = DisplayUtil.dip2px(this,80)-(height-smallImgHeight)/2;
            mTXCVVLocalPreviewView.setX(init_small_x);
            mTXCVVLocalPreviewView.setY(init_small_y);
            initSmallPosition=false;
        }else{
            mTXCVVLocalPreviewView.setX(lastX);
            mTXCVVLocalPreviewView.setY(lastY);
        }
        TXCloudVideoView fullView = mTXCloudVideoView;
        mTXCloudVideoView = mTXCVVLocalPreviewView;
        mTXCVVLocalPreviewView = fullView;
        mTXCVVLocalPreviewView.setOnClickListener(null);
        mTXCloudVideoView.setOnClickListener(switchListener);
        localIsBig=!localIsBig;
        mRlViewBg.bringToFront();
    }
    /**
     * 初始化小窗口的大小和位置
     */
    private void initSmallVideoView() {
        int width = DisplayUtil.getScreenWidth(this);
        int height = DisplayUtil.getScreenHeight(this);
        int smallImgWidth = DisplayUtil.dip2px(this, 90);
        int smallImgHeight = DisplayUtil.dip2px(this, 160);
        float scaleX = smallImgWidth / (float) width;
        float scaleY = smallImgHeight / (float) height;
        mTXCloudVideoView.setScaleX(scaleX);
        mTXCloudVideoView.setScaleY(scaleY);
        if(initSmallPosition){
            float init_small_x = width - DisplayUtil.dip2px(this,15)-smallImgWidth-(width-smallImgWidth)/2;
            float init_small_y = DisplayUtil.dip2px(this,80)-(height-smallImgHeight)/2;
            mTXCloudVideoView.setX(init_small_x);
            mTXCloudVideoView.setY(init_small_y);
            initSmallPosition=false;
        }
    }
    /**
     * 打开键盘并获取焦点，或关闭键盘并清除焦点
     *
     */
    private void changeChatStatus(boolean isActive) {
        InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isActive) {
            // The input is focused before showSoftInput because the keyboard attaches to the
            // focused view.
            mEditText.requestFocus();
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            mEditText.clearFocus();
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    @Override
    protected void onPermissionGranted() {
        getHandlerIntent();
        initView();
        enterRoom();
        initAdapter();
        initListener();
         //停止通知振铃
         Intent intent1=new Intent(this, RingService.class);
         intent1.putExtra("action","stop");
         startService(intent1);
    }

    /**
     * Does nothing before a remote user has joined. The sent text is added to the list only in
     * onSuccess, with the nickname falling back to userName, and on error the input bar stays open
     * and a toast shows the code and description.
     */
    private void sendMessage(String message) {
        if (TextUtils.isEmpty(joinUserId)) {
            return;
        }
        V2TIMManager.getInstance().sendC2CTextMessage(message,joinUserId, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int i) {
                Log.d("tag", "发送中" + i);
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                changeChatStatus(false);
                mEditText.setText("");
                mLlEdit.setVisibility(View.GONE);
                String nickName=TextUtils.isEmpty(v2TIMMessage.getNickName())?userName:v2TIMMessage.getNickName();
                msgListData.add(new MsgEntity(message,"", nickName,1));
                msgAdapter.notifyDataSetChanged();
                mRvMsg.scrollToPosition(msgListData.size() - 1);
            }

            @Override
            public void onError(int i, String s) {
                ToastUtil.showToast(AnswerVideoActivity.this,"发送消息失败"+i+s);
            }
        });

    }

    /**
     * 进入房间
     */
    private void enterRoom() {

        //设置IM用户信息

        V2TIMUserFullInfo userFullInfo=new V2TIMUserFullInfo();
        // Sets our own IM nickname to the account name. Both outcomes are ignored, so a failure
        // does not block entering the room.
        userFullInfo.setNickname(SoftApplication.softApplication.getUserInfo().name);
        V2TIMManager.getInstance().setSelfInfo(userFullInfo, new V2TIMCallback(){
            @Override
            public void onSuccess() {

            }
            @Override
            public void onError(int code, String desc) {

            }
        });

        // TRTCCloud is a shared instance; exitRoom later destroys it, so mTRTCCloud must be
        // fetched again for each entry.
        mTRTCCloud = TRTCCloud.sharedInstance(getApplicationContext());
        mTRTCCloud.setListener(new TRTCCloudImplListener(this));
        mTXDeviceManager = mTRTCCloud.getDeviceManager();
		TRTCCloudDef.TRTCParams mTRTCParams = new TRTCCloudDef.TRTCParams();
		// sdkAppId and roomId are parsed as integers, so non-numeric values throw
		// NumberFormatException here, before the room is entered.
		mTRTCParams.sdkAppId = Integer.parseInt(UserInfo.getInstance().getSdkId());
		mTRTCParams.userId= info.imUserID;
        mTRTCParams.roomId= Integer.parseInt(info.getRoomId());
		mTRTCParams.userSig = UserInfo.getInstance().getUserSig();
		mTRTCParams.privateMapKey = info.getPrivateMapKey();
        beautyManager = mTRTCCloud.getBeautyManager();
        beautyManager.setBeautyLevel(9);
        beautyManager.setRuddyLevel(9.0f);
		// Local preview starts in the big view; it moves to the small view once remote video
		// arrives. Beauty is set just before so the first frames already use level 9.
		mTRTCCloud.startLocalPreview(mIsFrontCamera, mTXCVVLocalPreviewView);
        mTRTCCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH);
        mTRTCCloud.enterRoom(mTRTCParams, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
	}

    /**
     * Holds the activity weakly for onError. The other callbacks read the outer activity's fields
     * directly.
     */
    private class TRTCCloudImplListener extends TRTCCloudListener {

        private final WeakReference<AnswerVideoActivity> mContext;

        public TRTCCloudImplListener(AnswerVideoActivity activity) {
            super();
            mContext = new WeakReference<>(activity);
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            // Every error shows a toast, but only code -3301 exits the room and finishes the
            // activity.
            AnswerVideoActivity activity = mContext.get();
            if (activity != null) {
                Toast.makeText(activity, "onError: " + errMsg + "[" + errCode + "]", Toast.LENGTH_SHORT).show();
                // 进房失败
                if (errCode == -3301) {
                    activity.exitRoom();
                    AnswerVideoActivity.this.finish();
                }
            }
        }

        @Override
        public void onEnterRoom(long result) {
            super.onEnterRoom(result);
            // The room title shows the client's userName rather than the room number.
            mTvRoomNumber.setText(userName);
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            super.onRemoteUserEnterRoom(userId);
            // The most recently entered remote user becomes the chat partner, and the C2C
            // conversation with them is deleted.
            joinUserId=userId;
            clearRoomChatMessage();
        }

        @Override
        public void onRemoteUserLeaveRoom(String imUserID, int reason) {
            // Any remote departure, whatever the reason, marks the call as finished by the other
            // side and sends the same quit request as a manual hang-up.
            isVideoFinish=true;
            quitRoom( info.getRoomId(), info.roomCreator, info.roomCreatorType);
        }

        @Override
        public void onUserVideoAvailable(String imUserID, boolean available) {
            // On arrival, duplicates are ignored. The user is added and bound to the small view
            // with the small stream, the tags are set, and selectVideoView swaps so the remote
            // user fills the big view. For example, when "B" arrives the list becomes [B], the
            // small view shows B and is tagged B, and after the swap the small view shows local
            // and the big view shows B.
            Log.d(TAG, "onUserVideoAvailable imUserID " + imUserID + ", mUserCount " + mUserCount + ",available " + available);
            int index = mRemoteUidList.indexOf(imUserID);
            if (available) {
                if (index != -1) {
                    return;
                }
                mRemoteUidList.add(imUserID);
                refreshRemoteVideoViews();
                mTXCloudVideoView.setTag(imUserID);
                mTXCVVLocalPreviewView.setTag("local");
                selectVideoView();
            } else {
                if (index == -1) {
                    return;
                }
                // Put the local preview back in the big view before the small view is hidden.
                if ("local".equals(mTXCloudVideoView.getTag())) {
                    selectVideoView();
                }
                // After the swap above restores local to the big view, the stream stops and the
                // refresh hides the small view, because the list is now shorter than the view
                // list.
                mTRTCCloud.stopRemoteView(imUserID);
                mRemoteUidList.remove(index);
                refreshRemoteVideoViews();
            }
        }


        /**
         * 刷新远端用户的视频窗口
         */
        private void refreshRemoteVideoViews() {
            // Pairs remote users with views by index and starts each one's small stream. Views
            // without a user are hidden, and users beyond the number of views get no view.
            for (int i = 0; i < mRemoteViewList.size(); ++i) {
                if (i < mRemoteUidList.size()) {
                    String userId = mRemoteUidList.get(i);
                    mRemoteViewList.get(i).setVisibility(View.VISIBLE);
                    mTRTCCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL, mRemoteViewList.get(i));
                } else {
                    mRemoteViewList.get(i).setVisibility(View.GONE);
                }
            }
        }

    }


    private void clearRoomChatMessage(){
        // Deletes the C2C conversation with joinUserId; both outcomes are only logged.
        String conversationID = String.format("c2c_%s", joinUserId);
		V2TIMManager.getConversationManager().deleteConversation(conversationID, new V2TIMCallback() {
			@Override
			public void onSuccess() {
				Log.i("cd=====","删除消息success");
			}
			@Override
			public void onError(int code, String desc) {
				Log.i("cd=====","failure, code:" + code + ", desc:" + desc);
			}
		});
        
    }
    /**
     * Stops audio and preview before exiting, then clears the listener so later room callbacks do
     * not reach this activity. A second call, such as onDestroy after remoteUserLeaveRoom, skips
     * the guarded block but still calls destroySharedInstance.
     */
    private void exitRoom() {
        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.exitRoom();
            mTRTCCloud.setListener(null);
        }
        mTRTCCloud = null;
        TRTCCloud.destroySharedInstance();
    }

    @Override
    public void onBackPressed() {
        showHangUpDialog();
    }

    private void showHangUpDialog() {
        // Each call builds a new 270 dp centered dialog and stores it in dlg1. tv_jixu confirms
        // the quit, and tv_quxiao only dismisses the dialog.
        dlg1 = new Dialog(this, R.style.dialog_cancle_order);
        View dlgview1 = View.inflate(this, R.layout.dialog_paidui, null);
        dlg1.setContentView(dlgview1);
        Window dlgwindow = dlg1.getWindow();
        WindowManager.LayoutParams lp = dlgwindow.getAttributes();
        lp.width = DisplayUtil.dip2px(this, 270);
        dlgwindow.setAttributes(lp);
        dlgwindow.setGravity(Gravity.CENTER);
        TextView tvJxpd = (TextView) dlgview1.findViewById(R.id.tv_jixu);
        TextView tvQxpd = (TextView) dlgview1.findViewById(R.id.tv_quxiao);

        tvJxpd.setOnClickListener(v -> {
            dlg1.dismiss();
            quitRoom( info.getRoomId(), info.roomCreator, info.roomCreatorType);
        });
        tvQxpd.setOnClickListener(v -> {
            dlg1.dismiss();
        });

        dlg1.show();
    }

    /**
     * Posts {creatorID, creatorType, roomID} as JSON with the access token and app version
     * headers, asynchronously. On a network failure or non-2xx status it only shows a toast, so
     * the room stays entered and the activity stays open. Errors while building the request land
     * in the outer catch.
     */
    public  void quitRoom(String  roomId, String roomCreator, String  roomCreatorType){
        try{
            String url = SoftApplication.softApplication.getAppInfo().new_service+"/interrogation/tencent/double/video/room/quit";
            JSONObject  params=new JSONObject();
            params.put("creatorID",roomCreator);
            params.put("creatorType",roomCreatorType);
            params.put("roomID",roomId);
            MediaType JSON = MediaType.parse("application/json");
            RequestBody body = RequestBody.create(JSON, params.toString());
            Request request = new Request.Builder()
                    .url(url)
                    .post( body)
                    .addHeader("DN-ACCESS-TOKEN", SharedPrefHelper.getInstance().getTookenValue())
                    .addHeader("appversion", SoftApplication.softApplication.getAppVersionName())
                    .build();
            OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    ToastUtil.showToast(AnswerVideoActivity.this,"退出房间失败");
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if(!response.isSuccessful()){
                        ToastUtil.showToast(AnswerVideoActivity.this,response.code()+response.message());
                    }else{
                        // OkHttp delivers this callback on a worker thread, so teardown and UI
                        // work are moved to the UI thread.
                        runOnUiThread(()->remoteUserLeaveRoom());

                    }
                    // The response is closed on both branches, after the status has been read.
                    response.close();
                }
            });

        }catch (Exception e){
            ToastUtil.showToast(this,"退出房间异常");
        }
    }

    /**
     * Deletes the chat, then exits the room. Unless userSourceType is "1239", it shows the hang-up
     * toast if the remote side left, and for rooms other than "7705" it either opens the follow-up
     * web page (when getVideoEmrStyl() is 0) or sets RESULT_OK. In every case it finishes after a
     * 200 ms delay.
     */
    private void remoteUserLeaveRoom(){
        clearRoomChatMessage();
        exitRoom();
        if(!info.userSourceType.equals("1239")){
            if(isVideoFinish){
                ToastUtil.showToast(AnswerVideoActivity.this,"对方已挂断");
            }
            if(!info.roomType.equals("7705")) {
                if (SharedPrefHelper.getInstance().getVideoEmrStyl() == 0) {
                    String staffType = SoftApplication.softApplication.getUserInfo().stafftype;
                    Intent videoEmr = new Intent(this, WebActivityForHome.class);
                    // Built from dn_video plus the creator, meeting and staff type. For example,
                    // values "A1", "M9" and "2" give dn_video +
                    // "/loading?accountId=A1&meetingId=M9&staffType=2".
                    String videoEmrUrl = SoftApplication.softApplication.getAppInfo().dn_video + "/loading?accountId=" + info.roomCreator + "&meetingId=" + info.meetingID + "&staffType=" + staffType;

                    videoEmr.putExtra("webInfo", videoEmrUrl);
                    videoEmr.putExtra("ifNavigation", "0");
                    startActivity(videoEmr);
                } else {
                    setResult(RESULT_OK, new Intent());
                }
            }
        }
        // This runs on the UI thread, so the Handler posts to the main looper. After 200 ms it
        // sends the check broadcast and then finishes the activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent= new Intent();
                intent.setAction("com.brameria.hhylyh.receiver.PushMessageReceiverCheckDelay");
                AnswerVideoActivity.this.sendBroadcast(intent);
                Log.e(TAG,"============PushMessageReceiverCheckDelay:");
                AnswerVideoActivity.this.finish();
            }
        },200);

    }

    @Override
    protected void onDestroy() {
        // Exits the room again in case no quit path ran, then removes both IM listeners so they
        // stop appending to this activity's list.
        super.onDestroy();
        exitRoom();
        if (v2TIMSimpleMsgListener != null) {
            V2TIMManager.getInstance().removeSimpleMsgListener(v2TIMSimpleMsgListener);
        }
        if(v2TIMAdvancedMsgListener!=null){
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(v2TIMAdvancedMsgListener);
        }
    }
}
