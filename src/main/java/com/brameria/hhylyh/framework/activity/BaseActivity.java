/*
 * Gives every screen a base activity that runs a fixed startup sequence: it sets up the database
 * and preferences, styles the window and status bar, then calls the subclass hooks in order:
 * setContentLayout, dealLogicBeforeInitView, initView, dealLogicAfterInitView. It then registers a
 * receiver for the app's push actions and listeners on V2TIMManager and, after the first run, on
 * EMClient; onDestroy removes them again. The shared state is
 * SoftApplication.unDestroyActivityList, which onCreate appends to and onDestroy removes from.
 * Most popups compare its last entry with the current class, so only the top screen reacts to a
 * broadcast that every live instance receives. IM kick-off and conflict events lead to a dialog
 * that clears the login data and opens LoginActivity. The rest are helpers for toasts, progress
 * dialogs, the title bar, empty-list views and the soft keyboard.
 */
package com.brameria.hhylyh.framework.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.pridatec.im.util.IMLogUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.db.AppDataBaseHelper;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.activity.LoginActivity;
import com.brameria.hhylyh.login.activity.LoginByVerificationCodeActivity;
import com.brameria.hhylyh.main.activity.MainActivity;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.service.RingService;
import com.brameria.hhylyh.splash.SDKInitUtil;
import com.brameria.hhylyh.statistics.ZhugeHelper;
import com.brameria.hhylyh.tengxun.webrtc.VideoCallMainActivity;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.OKHelper;
import com.brameria.hhylyh.tuwen.ui.TuWenOrderListActivity;
import com.brameria.hhylyh.tuwen.ui.tencentIM.MessageChatListActivity;
import com.brameria.hhylyh.tuwen.ui.tencentIM.view.MyRoundJiaoImageView;
import com.brameria.hhylyh.util.BuryingPointUtil;
import com.brameria.hhylyh.util.DensityUtil;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.utils.DisplayUtil;
import com.brameria.hhylyh.utils.StatusBarUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.video.AnswerVideoActivity;
import com.brameria.hhylyh.widget.SerachDialog;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 项目中的所有activity实现的基类。
 * @Description: 请认真阅读这个类中的所有代码，以免时间浪费
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
	/** 数据库操作帮助类 */
	protected AppDataBaseHelper appDataBaseHelper;

	/** 数据库连接对象 */
	protected SQLiteDatabase db;

	/** 加载进度条 */
	private ProgressDialog progressDialog;

	/**
	 * Stored by dealDropDown.
	 */
	private Activity mCurActivity;

    /**
     * Search text read once when showSerachtitle wires the left button; onLeftClick receives this
     * snapshot, not the field's text at click time.
     */
    private String content;
    /** 是否允许全屏 */
    public boolean isAllowFullScreen;
    /**
     * The bundle passed to onCreate; null on a fresh start.
     */
    public Bundle savedInstanceState;// 本层bundle

    /**
     * Last top dialog built by showPushDialog for an IM conversation.
     */
    Dialog imDialog;


    /**
     * Banner for the PushBaseMessage action; the receiver dismisses a showing one before building
     * the next, so at most one is visible.
     */
    Dialog basePushDialog;
    /**
     * Built once on first use in setDialog and reused afterwards; only its text is updated on
     * later calls.
     */
    Dialog videoDialog;

	/**
	 * Called from onCreate after the window features are requested; it must call setContentView,
	 * because ButterKnife.bind and initView run right after it and need the views.
	 */
	public abstract void setContentLayout();// 加载页面布局的地方 setContentView

	/**
	 * onCreate rethrows a JSONException from here as a RuntimeException, so a parse error here
	 * crashes the screen.
	 */
	public abstract void initView() throws JSONException; // 初始化页面元素的地方

	/**
	 * Runs after setContentLayout and ButterKnife.bind, so bound views already exist even though
	 * initView has not run.
	 */
	public abstract void dealLogicBeforeInitView(); // 业务逻辑处理(请求数据)的地方，在initView()之前调用

	/**
	 * Runs before the push receiver and IM listeners are registered, so no popup can appear while
	 * it runs.
	 */
	public abstract void dealLogicAfterInitView(); // 业务逻辑处理的地方，在initView()之后调用

	/**
	 * onClick forwards every click here, so a subclass can pass this activity to
	 * setOnClickListener and switch on the view id.
	 */
	public abstract void onClickEvent(View view);  //点击事件


	/** 共享参数 */
	protected SharedPrefHelper sharedp;

	/**
	 * Cast from the application context; onCreate fails with ClassCastException if the app's
	 * Application class is not SoftApplication.
	 */
	protected SoftApplication softApplication;

	/** 资源对象 */
	protected Resources resources;
	/**
	 * When true, dispatchTouchEvent hides the keyboard on taps outside the focused EditText; being
	 * a boxed Boolean, setting it to null would throw on unboxing.
	 */
	protected Boolean IS_AUTO_HIDE_SOFT_INPUT=true;

	public boolean hasMenu;
	int beforePosition=0;

	/**
	 * Each constant carries an int code in nCode: tButton 1, tText 2, tSerach 3.
	 */
	public enum TitleStyle {
		tButton(1), tText(2), tSerach(3);
		private int nCode;

		private TitleStyle(int _nCode) {
			nCode = _nCode;
		}
	}

	/**
	 * Callbacks for the search title bar: onLeftClick gets the text captured by showSerachtitle
	 * and the left button; onRightClick gets the text the search dialog finished with and the
	 * right button layout.
	 */
	public interface OnSerachButtonClickListener{
		public void onLeftClick(String str ,View v);
		public void onRightClick(String str , View v);

	}

	/**
	 * Created during construction, so it is bound to the main thread's looper; the message is
	 * handled on a later loop pass, after serachDialog.show() has returned.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SHOW_INPUT_METHOD:
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					// SHOW_FORCED toggles the keyboard open even if the user did not touch a text
					// field.
					imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
					break;
			}
		}
	};

	/**
	 * Message code for mHandler; its value only has to differ from any other message the handler
	 * might receive.
	 */
	private final int SHOW_INPUT_METHOD = 0x0458;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A bundle saved with isConflict true means a conflict dialog was up when the process
		// state was saved; the screen goes straight to login and returns before any field is set
		// or listener registered.
		if(null != savedInstanceState && savedInstanceState.getBoolean("isConflict", false)){
			finish();
			startActivity(new Intent(this, LoginActivity.class));
			return;
		}
		resources = getResources();
		this.savedInstanceState=savedInstanceState;
		softApplication =  (SoftApplication) getApplicationContext();

		//增加到未被消灭的类中
		SoftApplication.unDestroyActivityList.add(this);
		softApplication.getAppInfo().appHttpServerAddress.equals(softApplication.getAppInfo().serverTestAddress);
		sharedp = SharedPrefHelper.getInstance();
		appDataBaseHelper = AppDataBaseHelper.getInstance(this);
		// The helper comes from a shared getInstance, so all screens share one writable
		// connection.
		db = appDataBaseHelper.getWritableDatabase();

		// 全屏设置，在setContentView前声明
		if (isAllowFullScreen) {
			setFullScreen(true); // 全屏
		} else {
			setFullScreen(false); // 去除标题栏
		}
		setContentLayout();


		//根布局是否为fitsSystemWindows(false为正常布局，true为不进行状态栏布局)，如果为false，需手动设置topPanddin(其他view基于title的id拿到此title的高度树形处理)
		StatusBarUtil.setRootViewFitsSystemWindows(this,true);
		//设置状态栏透明
		StatusBarUtil.setTranslucentStatus(this);
		//一般的手机的状态栏文字和图标都是白色的, 可如果你的应用也是纯白色的, 或导致状态栏文字看不清, 所以如果你是这种情况,请使用以下代码, 设置状态使用深色文字图标风格, 否则可以选择性注释掉
		//这是调用的黑色字体黑色图标
		if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
			//如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
			//这样半透明+白=灰, 状态栏的文字能看得清
			StatusBarUtil.setStatusBarColor(this,0x55000000);
		}
		// Runs unconditionally after the dark-text attempt, so the status bar always ends up this
		// fixed opaque colour, overriding the translucent fallback above.
		StatusBarUtil.setStatusBarColor(this, Color.parseColor("#ff3999ff"));

		// Bound after setContentLayout so ButterKnife can find the views by id.
		ButterKnife.bind(this);

		dealLogicBeforeInitView();
		try {
			initView();
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		dealLogicAfterInitView();

		// The conflict extra opens the login-conflict dialog as soon as the screen is built;
		// isConflictDialogShow prevents a second opening from this instance.
		if(getIntent().getBooleanExtra("conflict", false) && !isConflictDialogShow)
			showConflictDialog();

		//字体比例跟随屏幕密度，不随系统字体大小变化
		DisplayMetrics dm = getResources().getDisplayMetrics();

		// 设置字体比例
		dm.scaledDensity = dm.density;

        // 注册广播
        IntentFilter intentFilter = new IntentFilter();

        // Each live BaseActivity registers its own receiver, so one broadcast reaches every screen
        // and the branches below filter by the top of unDestroyActivityList.
        intentFilter.addAction("com.brameria.hhylyh.receiver.PushMessageReceiver");
        intentFilter.addAction("com.brameria.hhylyh.receiver.PushMessageReceiverCheck");
        intentFilter.addAction("com.brameria.hhylyh.receiver.PushMessageReceiverCheckDelay");
        intentFilter.addAction("com.brameria.hhylyh.receiver.PushMessageReceiverCancle");
        intentFilter.addAction("com.brameria.hhylyh.receiver.PushBaseMessage");
        // From API 33 the flag overload limits the receiver to broadcasts from this app, which
        // still includes those sent by checkJPushOrderList.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receivers, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Below 33 only senders holding the app's own signature permission are heard.
            registerReceiver(receivers, intentFilter, "com.brameria.hhylyh.permission.JPUSH_MESSAGE", null);
        }

        // Registered after the UI is built, so a callback can safely show dialogs on this screen.
        initIMListener();

        // On the first run no connection listener is created, so myConnectionListener stays null
        // and onDestroy skips its removal.
        if(!SharedPrefHelper.getInstance().getIsFirstRun()){
            myConnectionListener = new MyConnectionListener();
            EMClient.getInstance().addConnectionListener(myConnectionListener);
        }

	}

	/**
	 * Reapplies the density-based text scale before the screen comes back, so text stays sized by
	 * density rather than by the user's font-size setting.
	 */
	@Override
	protected void onRestart() {
		//字体比例跟随屏幕密度，不随系统字体大小变化
		DisplayMetrics dm = getResources().getDisplayMetrics();

		// 设置字体比例
		dm.scaledDensity = dm.density;
		super.onRestart();
	}

	/**
	 * Dispatches the push actions: a video-call push shows the ringing dialog, a check action
	 * queries the room list, a cancel closes the ringing dialog and a base message shows a banner.
	 */
	private BroadcastReceiver receivers = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            Log.e("BaseActivity","============BaseActivity收到推送=============action:"+action);
            if (action.equals("com.brameria.hhylyh.receiver.PushMessageReceiver")) {
                // Video-call pushes are ignored when no user is logged in.
                if (SoftApplication.softApplication.getUserInfo() == null) {
                    return;
                }
                String message = intent.getStringExtra("notificationContent");
                // Passing false keeps setDialog's check that this screen's class is on top of the
                // list.
                setDialog(false, message);

            } else if (action.equals("com.brameria.hhylyh.receiver.PushMessageReceiverCheck")) {
                // Only the top screen's class goes on to query the server; see
                // checkPushMessageReceiver.
                checkPushMessageReceiver();
            } else if (action.equals("com.brameria.hhylyh.receiver.PushMessageReceiverCancle")) {
                // Closes the ringing dialog only; the ring service is not stopped here.
                if (videoDialog != null) {
                    if (videoDialog.isShowing()) {
                        videoDialog.dismiss();
                    }
                }
            }else if (action.equals("com.brameria.hhylyh.receiver.PushBaseMessage")) {
				// Only the newest live activity shows the banner.
				if (SoftApplication.unDestroyActivityList.size() > 0 && SoftApplication.unDestroyActivityList.get(SoftApplication.unDestroyActivityList.size() - 1) != BaseActivity.this) {
					// Unlike the other branches this compares instances, not classes, so two live
					// screens of the same class cannot both show the banner.
					return;
				}
				if (basePushDialog != null) {
					if (basePushDialog.isShowing()) {
						basePushDialog.dismiss();

					}
				}
                // The dialog title comes from notificationTitle and the body from
                // notificationContent.
                String message = intent.getStringExtra("notificationTitle");
				String notificationContent = intent.getStringExtra("notificationContent");
				String webviewUrl = intent.getStringExtra("webviewUrl");
				setBasePushDialog(message,notificationContent,webviewUrl);

            }
        }
    };
	/**
	 * Adds the SDK listener for every screen; the conversation listener is skipped for
	 * AnswerVideoActivity and TuWenOrderListActivity, which also return early in showPushDialog.
	 */
	public void initIMListener() {
		V2TIMManager.getInstance().addIMSDKListener(v2TIMSDKListener);

		if (!(this instanceof AnswerVideoActivity) && !(this instanceof TuWenOrderListActivity)) {
			V2TIMManager.getConversationManager().addConversationListener(v2TIMConversationListener);
		}
	}

	/**
	 * Handles session loss: a kick-off opens the conflict dialog with login type 1, and an expired
	 * signature fetches a new one from the server.
	 */
	V2TIMSDKListener v2TIMSDKListener = new V2TIMSDKListener() {
		@Override
		public void onKickedOffline() {
			super.onKickedOffline();
			checkIMLoginFailure();
		}

		@Override
		public void onUserSigExpired() {
			super.onUserSigExpired();
			//重新登录请求新的sign
			getUserSigExpired();

		}

		// Connection failures are passed to the super implementation only; no dialog or retry
		// follows.
		@Override
		public void onConnectFailed(int code, String error) {
			super.onConnectFailed(code, error);

		}
	};

	// 会话新增或变化时弹出消息提示
	V2TIMConversationListener v2TIMConversationListener = new V2TIMConversationListener() {
		@Override
		public void onNewConversation(List<V2TIMConversation> conversationList) {
			super.onNewConversation(conversationList);
			if (conversationList != null && conversationList.size() > 0) {
				V2TIMConversation conversation = conversationList.get(0);
				showPushDialog(conversation);
			}
		}

		@Override
		public void onConversationChanged(List<V2TIMConversation> conversationList) {
			super.onConversationChanged(conversationList);
			if (conversationList != null && conversationList.size() > 0) {
				V2TIMConversation conversation = conversationList.get(0);
				showPushDialog(conversation);
			}
		}
	};

	/**
	 * Posts {"staffType": ...} with the stored access token to the user-sign endpoint; on code 0
	 * it stores the returned sign and logs in to the IM SDK again.
	 */
	private void getUserSigExpired() {
		String IMUrl = SoftApplication.softApplication.getAppInfo().gw_oasisapp + "doctors/getTencentUserSign";
		JSONObject paramJO = new JSONObject();
		try {
			paramJO.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		RequestBody body = RequestBody.create(MediaType.parse("application/json"), paramJO.toString());

		Request request = new Request.Builder()
				.header("DN-ACCESS-TOKEN", SharedPrefHelper.getInstance().getTookenValue())
				.url(IMUrl)
				.post(body)
				.build();
		//发起请求
		OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				//请求失败的处理
				Log.i("devlog", "------未服务预约单---服务异常----===" + e.getMessage());
			}

			@Override
			public void onResponse(Call call, final Response response) throws IOException {
				//拿到返回的参数
				final String ret = response.body().string();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The body is read before posting, so only parsing runs in the UI
						// runnable.
						try {
							Log.i("devlog", "------换绑手机号---成功----");
							JSONObject jsonObject = new JSONObject(ret);
							// optInt returns 0 when "code" is missing, so a body without it takes
							// the success path, where getString("data") throws and the catch below
							// swallows it.
							if (jsonObject.optInt("code") == 0) {
								String userSign = jsonObject.getString("data");
								//存储下来
								sharedp.setTencentImUserSign(userSign);
								// Uses the application context, so the re-login does not depend on
								// this screen staying alive.
								SDKInitUtil.initLogin(getApplicationContext());
							} else {
								ToastUtil.showToast(BaseActivity.this, jsonObject.optString("message"));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

			}
		});

	}

	/**
	 * IM callbacks may arrive off the main thread; the dialog is built on it, and type 1 is set
	 * first because the dialog's button reads type when it starts LoginActivity.
	 */
	private void checkIMLoginFailure() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				type = 1;
				showConflictDialog();
			}
		});
	}


//消息通知跳转
	public void showPushDialog(V2TIMConversation v2TIMConversation) {
		// Builds a top popup for an unread incoming message, but only on the screen whose class is
		// on top of the live-activity list and not on the chat, login-by-code, answer-video or
		// order-list screens.
		boolean isMainActivity = false;
		// Any screen past onCreate is already in the list, so this flag matters only when the list
		// has been emptied and this is MainActivity.
		if (SoftApplication.unDestroyActivityList.size() == 0 && this instanceof MainActivity) {
			isMainActivity = true;
		}

		if (isMainActivity ||
				(null!=SoftApplication.unDestroyActivityList && SoftApplication.unDestroyActivityList.size() > 0)) {
			// Compares classes, so if two instances of the top class are alive both pass this
			// check.
			if(isMainActivity || SoftApplication.unDestroyActivityList.get(SoftApplication.unDestroyActivityList.size() - 1).getClass() == getClass()) {
				Log.d("Tag", "=============showPushDialog1");
				if (this instanceof MessageChatListActivity) {
					return;
				}
				if (this instanceof LoginByVerificationCodeActivity) {
					return;
				}

				if(this instanceof AnswerVideoActivity){
					return;
				}
				if(this instanceof TuWenOrderListActivity){
					return;
				}

				Log.d("Tag", "=============showPushDialog2"+".class" + getClass());
				V2TIMMessage v2TIMMessage = v2TIMConversation.getLastMessage();
				// Read or empty conversations produce no popup.
				if (v2TIMMessage == null || v2TIMMessage.isRead()) {
					return;
				} else {
					String title = v2TIMConversation.getShowName();
					String content;
					// Text messages show their text, except the literal "detail", which gets a
					// fixed label; other types get a label by element type, with a generic one as
					// the fallback.
					if (v2TIMMessage.getTextElem() != null && null != v2TIMMessage.getTextElem().getText()) {
						content = v2TIMMessage.getTextElem().getText();
						if (v2TIMMessage.getTextElem().getText().equals("detail")) {
							content = "患者病情资料";
						}
					} else {
						if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
							content = "[语音]";
						} else if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
							content = "图片";
						} else {
							content = "您收到一条消息";
						}
					}
					//医生自定义消息处理
					TUIMessageBean messageBean = ChatMessageParser.parseMessage(v2TIMMessage);
					// A message the parser cannot turn into a bean produces no popup, even though
					// content is already set.
					if (null == messageBean) {
						return;
					}
					String url=messageBean.getFaceUrl();
					try {
						//拿到自定义消息
						String str = v2TIMMessage.getCloudCustomData();
						if (!str.isEmpty()) {
							try {
								JSONObject obj = new
										JSONObject(str);
								// Each flag counts when it is JSON true or the string "1". Later
								// checks overwrite content, so precedence runs detail, suggest,
								// appraise, finish; for example
								// {"finish":"1","appraise":true,"evaluationId":7} shows the
								// evaluation text.
								if (!obj.isNull("finish") && (obj.optBoolean("finish") || obj.optString("finish").equals("1")) && !v2TIMMessage.isSelf()) {
									if ( !obj.isNull("solve") &&obj.optString("solve").equals("1")) {
										content="本次问诊已结束！";
									}else{
										content = "请继续问诊，患者未同意结束本次对话!";
									}

								}
								if(obj.isNull("appraise")==false && (obj.optBoolean("appraise") || obj.optString("appraise").equals("1")) && obj.isNull("evaluationId")==false){
									content = "客户已完成本次服务的评价!";
								}

								if( obj.isNull("suggest")==false && (obj.optBoolean("suggest") || obj.optString("suggest").equals("1")) && obj.isNull("prescribing")==false){
									content = "患者申请开药!";
								}

								if(obj.isNull("detail")==false && (obj.optBoolean("detail") || obj.optString("detail").equals("1"))){
									content = "您有新的问诊订单，请进入诊室处理";
								}
							} catch (Exception e) {
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						return;
					}

					try {
						// Messages sent by the current user never pop up, although their content
						// was computed above.
						if (v2TIMMessage.isSelf()) {
							return;
						}
						List<V2TIMGroupAtInfo> atInfoList = v2TIMConversation.getGroupAtInfoList();
						String atContent = "";
						boolean hasAtMe = false;
						boolean hasAtAll = false;
						// At-type 1 means the user was mentioned and 2 means everyone; when both
						// occur, both tags are joined in the prefix.
						for (V2TIMGroupAtInfo v2TIMGroupAtInfo : atInfoList) {
							// 1: @我  2: @所有人
							if (v2TIMGroupAtInfo.getAtType() == 1) {
								hasAtMe = true;
							} else if (v2TIMGroupAtInfo.getAtType() == 2) {
								hasAtAll = true;
							}
						}
						if (hasAtMe && !hasAtAll) {
							atContent = "[有人@我]";
						} else if (!hasAtMe && hasAtAll) {
							atContent = "[@所有人]";
						} else if (hasAtMe && hasAtAll) {
							atContent = "[有人@我][@所有人]";
						}

						 // Only the newest dialog is kept in imDialog; earlier ones are not
						 // dismissed here.
						 imDialog = DialogUtil.createIMTopDialog(this, title, atContent, content,url);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * 获取屏幕的宽度
	 */
	public int getScreenWidth() {
		// Uses the default display's metrics, so the result is in physical pixels for the whole
		// display.
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}

	/**
	 * 获取屏幕的高度
	 */
	public int getScreenHeight() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.heightPixels;
	}

	/**
	 * 设置当前页面全屏
	 */
	public void setFullScreen(boolean isFullScreen) {
		// Both branches remove the title bar; only true also sets FLAG_FULLSCREEN to hide the
		// status bar.
		if (isFullScreen) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
	}

	/**
	 * 显示短时间显示的Toast
	 */
	public void showToast(String text) {
		// The toast uses the application context, so it does not hold a reference to this
		// activity.
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示长时间显示的Toast
	 */
	public void showToastLong(String text) {
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
	}

	/**
	 * 显示短时间显示的Toast
	 */
	public void showToast(int resId) {
		Toast.makeText(getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示长时间显示的Toast
	 */
	public void showToastLong(int resId) {
		Toast.makeText(getApplicationContext(), resId, Toast.LENGTH_LONG).show();
	}

	/**
	 * 获得网络数据
	 */
	public void getNetWorkDate(com.brameria.hhylyh.framework.network.Request request, HttpRequestAsyncTask.OnCompleteListener onCompleteListener) {
		// When offline the listener is never called, so a caller that opened a progress dialog
		// before this call must close it itself.
		if (NetUtil.isNetDeviceAvailable(softApplication)) {
			softApplication.requestNetWork(request, onCompleteListener);
		}else {
			showToast(R.string.network_is_not_available);
			return;
		}

	}


	public void getNetWorkDate2(com.brameria.hhylyh.framework.network.Request request, HttpRequestAsyncTask.OnCompleteListener onCompleteListener){
		if (NetUtil.isNetDeviceAvailable(softApplication)) {
			// Same as getNetWorkDate, but hands the request to requestNetWorkConcurrent.
			softApplication.requestNetWorkConcurrent(request, onCompleteListener);
		}else {
			showToast(R.string.network_is_not_available);
			return;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		Log.e("BUILD_TYPE", "true");

		// Paired with MobclickAgent.onPause in onPause so the analytics session brackets the
		// visible time.
		MobclickAgent.onResume(this);

	}

	public void onfRestart(){

	};

	/**
	 * 事件处理
	 */
	@Override
	public void onClick(View v) {
		// Forwards every click to the subclass handler.
		onClickEvent(v);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Removed first, so the top-of-list checks run by other screens no longer see this
		// instance.
		SoftApplication.unDestroyActivityList.remove(this);
		// The listener exists only if onCreate registered it (not on a first run).
		if(myConnectionListener != null){
			EMClient.getInstance().removeConnectionListener(myConnectionListener);
		}

		if (null != receivers) {
			try {
				// unregisterReceiver throws IllegalArgumentException for a receiver that was never
				// registered, which happens when onCreate returned early on the conflict path; the
				// catch covers that.
				unregisterReceiver(receivers);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if(v2TIMConversationListener!=null)
		{
			V2TIMManager.getConversationManager().removeConversationListener(v2TIMConversationListener);
		}
		if(v2TIMSDKListener!=null)
		{
			V2TIMManager.getInstance().removeIMSDKListener(v2TIMSDKListener);
		}
		// Dismissing here stops the dialog window from outliving the activity.
		if(videoDialog!=null){
			videoDialog.dismiss();
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN is checked, and the event is always passed on, so the tap still reaches
		// its target after the keyboard hides.
		if (IS_AUTO_HIDE_SOFT_INPUT && ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isHideKeyboard(v, ev)) {
				if (v != null && v.getWindowToken() != null) {
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Returns true when the focused view is an EditText and the touch lies outside its box in
	 * window coordinates. Example: a field at (100,200) of size 300x80 covers x 100–400 and y
	 * 200–280; a tap at (150,300) returns true, one at (150,250) false. The comparisons are
	 * strict, so a tap exactly on an edge counts as outside.
	 */
	private boolean isHideKeyboard(View v, MotionEvent event) {
		if (v instanceof EditText && v != null) {
			int[] l = {0, 0};
			v.getLocationInWindow(l);
			int left = l[0],
					top = l[1],
					bottom = top + v.getHeight(),
					right = left + v.getWidth();
			return !(event.getX() > left) || !(event.getX() < right)
					|| !(event.getY() > top) || !(event.getY() < bottom);
		}
		return false;
	}

	/**
	 * 获取加载标志
	 */
	public void showProgressDialog() {
		// Nothing is shown once the screen is finishing, because showing a dialog then would fail.
		if (isFinishing())
			return;

		// A showing dialog is replaced; a dialog already hidden is simply overwritten in the
		// field.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中...");
		try {
			progressDialog.show();
		} catch (WindowManager.BadTokenException e) {
			e.printStackTrace();
		}
	}

	public void showProgressDialog(String txt) {
		if (isFinishing())
			return;

		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(txt);
		try {
			progressDialog.show();
		} catch (WindowManager.BadTokenException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike showProgressDialog it does not check isFinishing and does not catch
	 * BadTokenException; it can be cancelled by back or an outside tap, while HOME and SEARCH are
	 * consumed.
	 */
	public void showProgressDialog2() {
		DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_HOME
						|| keyCode == KeyEvent.KEYCODE_SEARCH) {

					return true;
				}
				return false;
			}
		};
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		progressDialog = new ProgressDialog(this, R.style.MyDialog);
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.setIndeterminate(false);
		progressDialog.setOnKeyListener(keyListener);
		progressDialog.setCancelable(true);
		progressDialog.show();
		// Called after show because ProgressDialog builds its own layout when first shown, which
		// would replace a layout set earlier.
		progressDialog.setContentView(R.layout.dialog_loading_process);

	}

	/**
	 * 创建带提示文字的加载框
	 */
	public ProgressDialog createProgressDialog(String txt) {
		// The returned dialog is not stored in the field, so dismissProgressDialog and onDestroy
		// do not close it; the caller owns it.
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(txt);
		return progressDialog;
	}

	/**
	 * 关闭加载标志
	 * 
	 */
	public void dismissProgressDialog() {
		// While finishing it leaves the dialog in place; onDestroy dismisses it if it is still
		// showing.
		if (isFinishing())
			return;

		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * 处理返回文本逻辑
	 * 
	 */
	public void dealBack(final Activity curActivity) {
		// Screens without an ll_left view are left unchanged.
		View ll_left = curActivity.findViewById(R.id.ll_left);
		if (ll_left != null) {
			ll_left.setVisibility(View.VISIBLE);
			ll_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The keyboard is hidden before finishing, while the focused view still has a
					// window token.
					dismissSoftKeyboard(curActivity);
					curActivity.finish();
				}
			});
		}
	}

	/**
	 * 处理下拉逻辑
	 * 
	 * 
	 */
	public void dealDropDown(Activity curActivity) {
		// Only stores the activity.
		mCurActivity = curActivity;
	}

	private PopupWindow downPop;

	/**
	 * Shows a focusable drop-down menu 200dp wide below the anchor. The x offset is half the
	 * screen width minus half the popup width, added to the anchor's left edge; for a 1080px
	 * screen at density 3 that is 540 - 300 = 240px.
	 */
	public void showDownPop(View view) {
		View popView = LayoutInflater.from(this).inflate(R.layout.workstation_dropdown_pop, null);
		initPopView(popView);

		int width = DensityUtil.dip2px(this, 200);

		downPop = new PopupWindow(popView, width,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		downPop.setOutsideTouchable(true);
		// A non-null background is set so that outside touches dismiss the popup.
		downPop.setBackgroundDrawable(new BitmapDrawable(null, ""));

		int x = ((WindowManager) getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay().getWidth() / 2 - downPop.getWidth() / 2;
		int y = DensityUtil.dip2px(this, 5);
		downPop.showAsDropDown(view, x, y);

		// A tap on the popup's background also closes it.
		popView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				downPop.dismiss();
			}
		});
		downPop.update();

	}

	/**
	 * Users with no nurseid get a three-item doctor menu; others get a nurse menu where the second
	 * item and its divider are hidden.
	 */
	private void initPopView(View popView) {
		TextView workstation_first_tv = (TextView) popView
				.findViewById(R.id.workstation_first_tv);
		TextView workstation_second_tv = (TextView) popView
				.findViewById(R.id.workstation_second_tv);
		TextView workstation_third_tv = (TextView) popView
				.findViewById(R.id.workstation_third_tv);
		View workstation_whiteline = popView.findViewById(R.id.workstation_whiteline);

		if (StringUtil.isEmpty(SoftApplication.softApplication.getUserInfo().nurseid)) {
			workstation_first_tv.setText("接诊");
			workstation_second_tv.setText("复诊预约");
			workstation_third_tv.setText("客户信息管理");
		} else {
			workstation_second_tv.setVisibility(View.GONE);
			workstation_whiteline.setVisibility(View.GONE);
			workstation_first_tv.setText("护理");
			workstation_third_tv.setText("客户信息管理");

		}

		// Every item sends the same action and is told apart by msg: 1 doctor first item, 2 nurse
		// first item, 3 second item, 4 third item.
		workstation_first_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				downPop.dismiss();
				if (StringUtil.isEmpty(SoftApplication.softApplication.getUserInfo().nurseid)) {
					Intent intent = new Intent();
					intent.setAction("com.brameria.hhylyh.framework.activity");
					intent.putExtra("msg", 1);
					sendBroadcast(intent);
				} else {
					Intent intent = new Intent();
					intent.setAction("com.brameria.hhylyh.framework.activity");
					intent.putExtra("msg", 2);
					sendBroadcast(intent);
				}
			}
		});
		workstation_second_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				downPop.dismiss();
				Intent intent = new Intent();
				intent.setAction("com.brameria.hhylyh.framework.activity");
				intent.putExtra("msg", 3);
				sendBroadcast(intent);
			}
		});
		workstation_third_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				downPop.dismiss();
				Intent intent = new Intent();
				intent.setAction("com.brameria.hhylyh.framework.activity");
				intent.putExtra("msg", 4);
				sendBroadcast(intent);
			}
		});

	}

	/**
	 * 设置标题
	 * 
	 * @param isshowback
	 *            是否打开左按钮
	 * @param isshowsetting
	 *            是否打开右按钮
	 * @param isshowtitle
	 *            是否显示中间的文本
	 * @param isshowsetimage
	 *            右按钮是否是图片样式
	 * @param back_imageid
	 *            背景按钮图片
	 * @param back_txt
	 *            暂时无用
	 * @param title_txt
	 *            标题文本值
	 * @param setting_txt
	 *            右按钮文本值
	 * @param setting_imageid
	 *            右按钮图片样式
	 */
	public void setMyTitle(Activity curActivity, Boolean isshowback, Boolean isshowsetting, Boolean isshowtitle,
						   Boolean isshowsetimage, int back_imageid, String back_txt, String title_txt, String setting_txt, int setting_imageid) {

		// The views are looked up in curActivity and used without null checks, so that layout must
		// contain every id; the Boolean flags must not be null because they are unboxed.
		TextView title = (TextView) curActivity.findViewById(R.id.tv_title);
		LinearLayout left_button = (LinearLayout) curActivity.findViewById(R.id.ll_left);
		LinearLayout right_button = (LinearLayout) curActivity.findViewById(R.id.ll_right);
		ImageView left_img = (ImageView) curActivity.findViewById(R.id.iv_left);
		ImageView right_img = (ImageView) curActivity.findViewById(R.id.iv_right);
		TextView tv_count = (TextView) curActivity.findViewById(R.id.tv_count);
		if (isshowback) {
			left_button.setVisibility(View.VISIBLE);
			// An image id of 0 keeps the image the layout already has.
			if (back_imageid != 0) {
				left_img.setImageResource(back_imageid);
			}
		} else {
			// INVISIBLE keeps the hidden buttons' space in the title bar, unlike GONE.
			left_button.setVisibility(View.INVISIBLE);
		}
		if (isshowsetting) {
			right_button.setVisibility(View.VISIBLE);
			// The right button shows either the image or the tv_count text, never both.
			if (isshowsetimage) {
				right_img.setVisibility(View.VISIBLE);
				tv_count.setVisibility(View.GONE);
				if (setting_imageid != 0) {
					right_img.setImageResource(setting_imageid);
				}
			} else {
				right_img.setVisibility(View.GONE);
				tv_count.setVisibility(View.VISIBLE);
				tv_count.setText(setting_txt);
			}
		} else {
			right_button.setVisibility(View.INVISIBLE);
		}
		if (isshowtitle) {
			title.setVisibility(View.VISIBLE);
			title.setText(title_txt);
		} else {
			title.setVisibility(View.INVISIBLE);
		}

	}

	public void showTitle(Activity curActivity, String titleString) {
		TextView tv_title = (TextView) curActivity.findViewById(R.id.tv_title);
		// Empty titles are ignored; the burying point is recorded only when a title is set.
		if (tv_title != null && !com.brameria.hhylyh.util.StringUtil.isNullOrEmpty(titleString)) {
			tv_title.setText(titleString);
			BuryingPointUtil.setBuryingPoint(titleString);
		}
	}

	/**
	 * Unlike the String overload, this one records no burying point.
	 */
	public void showTitle(Activity curActivity, int titleid) {
		TextView tv_title = (TextView) curActivity.findViewById(R.id.tv_title);
		if (tv_title != null) {
			tv_title.setText(titleid);

		}
	}

	public void dismissSoftKeyboard(Activity activity) {
		// getCurrentFocus returns null when nothing has focus, and the resulting exception is
		// caught here.
		try {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks for null focus instead of catching, so it is silent when nothing has focus.
	 */
	public void dismissSoftKeyboard(Window window, Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && window.getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(window.getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 验证字符串是否是数字
	 * 
	 */
	public static boolean isNumeric(String str) {
		// Null and empty strings return false. "[0-9]*" must match the whole string, so "0123" is
		// true while "-1", "1.5" and " 1" are false.
		if (null != str && !"".equals(str)) {
			Pattern pattern = Pattern.compile("[0-9]*");
			Matcher isNum = pattern.matcher(str);
			if (isNum.matches()) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * 退出应用确认框
	 **/
	public void showSystemExitDialog() {
		// Confirming marks the user logged out and calls softApplication.quit(); cancelling only
		// closes the dialog.
		new AlertDialog.Builder(this).setMessage("您确定退出吗？")
				.setTitle("友情提示").setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						softApplication.setLoginStatus(false);
						softApplication.quit();
					}
				}).create().show();
	}

	/**
	 * 隐藏软键盘
	 */
	public void hideKeyboard() {
		// The comparison is against the whole softInputMode value, so it matches only when no
		// adjust flag is combined with STATE_HIDDEN.
		manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getWindow().getCurrentFocus() != null) {
				manager.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * Cached by hideKeyboard on each call.
	 */
	private InputMethodManager manager;

	@Override
	protected void onPause() {
		super.onPause();
		// Hiding on pause keeps the keyboard from staying open over the next screen.
		hideKeyboard();

		Log.e("BUILD_TYPE", "true");
		MobclickAgent.onPause(this);

	}

	/**
	 * Empty-state views; they stay null until setListView or initEmputyView inflates them, and the
	 * show and hide helpers do nothing until then.
	 */
	public View emputyView;
	LinearLayout ll_emputyView;
	TextView emputyTextView;
	BaseAdapter adapter;
	ListView listView;

	/**
	 * 初始化无数据显示 （该方法在onCreat()方法中（super.onCreae)之后,和initView()之前初始化 ）
	 * 
	 */
	public void initEmputyView() {
		// Inflated with no parent, so root layout parameters from the XML are not applied.
		emputyView = LayoutInflater.from(this).inflate(R.layout.emputy_view, null);
		ll_emputyView = (LinearLayout) emputyView.findViewById(R.id.ll_emputyView);
		emputyTextView = (TextView) emputyView.findViewById(R.id.rl_tv_em);
	}

	/**
	 * 隐藏无数据时得显示
	 * 
	 */
	public void hideEmputyView() {
		if (ll_emputyView != null)
			ll_emputyView.setVisibility(View.GONE);
	}

	/**
	 * 无数据时显示
	 * 
	 * @param emputyStr
	 *            无数据显示的字符串
	 */
	public void showEmputyView(String emputyStr) {
		// A null or blank message falls back to the default text.
		if (emputyStr == null || "".equals(emputyStr.trim())) {
			emputyStr = "暂时还没有数据...";
		}
		if (ll_emputyView != null) {
			ll_emputyView.setVisibility(View.VISIBLE);
			emputyTextView.setText(emputyStr);
		}
	}

	/**
	 * 根据数据判断是否没有数据(必须adapter不为空)
	 * 
	 * @param emputyMsg
	 *            无数据时显示的消息
	 */
	public void isShowEmputyView(String emputyMsg) {
		// A null adapter is treated as having no data, so the empty view is shown.
		if (adapter != null) {
			if (adapter.getCount() == 0) {
				showEmputyView(emputyMsg);
			} else {
				hideEmputyView();
			}
		} else {
			showEmputyView(emputyMsg);
		}

	}

	/**
	 * Only stores the adapter that isShowEmputyView counts; it is not attached to the list.
	 */
	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
		// A null list leaves the empty view uninflated, and the helpers above then do nothing.
		if (listView == null)
			return;
		initEmputyView();
		// The empty view is a list header and starts hidden; isShowEmputyView toggles it later.
		listView.addHeaderView(emputyView);
		hideEmputyView();
	}

	/**
	 * 
	 * @param v
	 *            包含textview的布局
	 * @param titleString
	 *            新标题
	 */
	public void showTitle(View v, String titleString) {
		TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
		if (tv_title != null && !com.brameria.hhylyh.util.StringUtil.isNullOrEmpty(titleString)) {
			tv_title.setText(titleString);
			BuryingPointUtil.setBuryingPoint(titleString);
		}
	}

	/**
	 * 
	 * 设置标题
	 * 
	 */
	public void showSerachtitle(final OnSerachButtonClickListener onSerachButtonClickListener , String hintStr) {
		// Expects the search title layout; the views are used without null checks, so a screen
		// missing any of these ids fails here.
		ImageView right_img = (ImageView) findViewById(R.id.right_img);
		LinearLayout left_button = (LinearLayout) findViewById(R.id.ll_left);
		final LinearLayout rightButtonText = (LinearLayout) findViewById(R.id.ll_right);
		TextView right_text = (TextView) findViewById(R.id.right_text);
		TextView title = (TextView) findViewById(R.id.tv_title);
		LinearLayout tv_search = (LinearLayout) findViewById(R.id.tv_search);
		final EditText serach_eit = (EditText) findViewById(R.id.serach_eit);
		ImageView left_img = (ImageView) findViewById(R.id.left_img);
		content = serach_eit.getText().toString();

		left_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onSerachButtonClickListener.onLeftClick(content , v);
            }
        });

		 serach_eit.setHint(hintStr);
		 // Not focusable, so tapping opens the search dialog instead of typing in place.
		 serach_eit.setFocusable(false) ;

			// The right button is hidden, yet it is still passed as the view to onRightClick.
			rightButtonText.setVisibility(View.GONE);
			serach_eit.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					// The dialog starts from the field's current text, which the previous search
					// wrote back.
					showSerachDialog(rightButtonText, serach_eit , onSerachButtonClickListener , serach_eit.getText().toString());
				}
			});

		
	}

	/**
	 * On finish it reports the text to the listener and writes it into the field, so the next open
	 * starts from the last search.
	 */
	private void showSerachDialog(final LinearLayout rightButtonText, final EditText serach_eit , final OnSerachButtonClickListener onSerachButtonClickListener, String str) {
		SerachDialog serachDialog = new SerachDialog(this, new SerachDialog.SerachFinishclickLitener() {
			@Override
			public void onfinish(String content) {
				onSerachButtonClickListener.onRightClick(content, rightButtonText);
				serach_eit.setText(content);
			}
		} ,str);

		serachDialog.show();
		// Posted after show so the keyboard opens for the dialog's input rather than for the
		// window behind it.
		mHandler.sendEmptyMessage(SHOW_INPUT_METHOD);
	}
	/**
	 * Returns 0 when the package cannot be found.
	 */
	public static int getVersionCode(Context context) {

		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	// 冲突提示框是否已弹出
	private boolean isConflictDialogShow;
	/**
	 * The conflict dialog is reused across calls until its OK button clears it.
	 */
	private volatile Dialog conflictBuilder;
	private AlertDialog.Builder builder;
	/**
	 * Saved in onSaveInstanceState so that a recreated activity goes straight to login.
	 */
	public boolean isConflict = false;

	/**
	 * Shows the non-cancelable forced-logout dialog. With an empty live-activity list it opens on
	 * this screen; otherwise only a screen whose class is on top shows it. Its width is five
	 * sixths of the screen, for example 900px on a 1080px display.
	 */
	private void showConflictDialog() {
		Log.i("devlog","===========环信======showConflictDialog===");
		isConflictDialogShow = true;

		if(null==SoftApplication.unDestroyActivityList || SoftApplication.unDestroyActivityList.size() <= 0){
			if(!this.isFinishing()){
				// show conflict dialog
				try {
					if (null == conflictBuilder) {
						conflictBuilder = new Dialog(this, R.style.Theme_dialog);
					}

					conflictBuilder.setCancelable(false);
					conflictBuilder.setContentView(R.layout.dialog_exit);
					Window window = conflictBuilder.getWindow();
					WindowManager.LayoutParams wl = window.getAttributes();
					wl.width = DisplayUtil.getScreenWidth(this) * 5 / 6;
					window.setAttributes(wl);


					Button btn_ok = (Button) conflictBuilder.findViewById(R.id.btn_ok);
					btn_ok.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Clears web cookies, login state and stored credentials before
							// quitting, so the next launch starts logged out.
							CookieSyncManager.createInstance(BaseActivity.this);
							CookieManager cookieManager = CookieManager.getInstance();
							cookieManager.setAcceptCookie(true);
							cookieManager.removeSessionCookie();
							cookieManager.removeAllCookie();
							CookieSyncManager.getInstance().sync();

							SoftApplication.softApplication.setLoginStatus(false);
							SoftApplication.softApplication.setUserInfo(null);
							SharedPrefHelper.getInstance().setUserInfo("");
							SharedPrefHelper.getInstance().setUserToken("");
							SharedPrefHelper.getInstance().setTookenName("");
							SharedPrefHelper.getInstance().setTookenValue("");
							SharedPrefHelper.getInstance().setCommonCity("");
							conflictBuilder = null;
							SoftApplication.softApplication.quit();

							Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
							// type tells LoginActivity why the user was logged out: 1 for a
							// kick-off or removed user, 3 for a login on another device, 0 if
							// nothing set it.
							intent.putExtra("type", type);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);

							finish();
						}
					});
					// Set before show, so onSaveInstanceState already records the conflict if the
					// activity is stopped with the dialog up.
					isConflict = true;

					conflictBuilder.show();
				} catch (Exception e) {
				}
			}
			// Errors on this path are swallowed without a log.
			return;
		}
		if(SoftApplication.unDestroyActivityList.get(SoftApplication.unDestroyActivityList.size() - 1).getClass() != getClass()){
			return;
		}
		if(this.isFinishing()){
			return;
		}

		try {
			// A showing dialog is dismissed before its content is reset and shown again.
			if (null != conflictBuilder && conflictBuilder.isShowing()) {
				conflictBuilder.dismiss();
			}
			if (null == conflictBuilder) {
				conflictBuilder = new Dialog(this, R.style.Theme_dialog);
			}

			conflictBuilder.setCancelable(false);
			conflictBuilder.setContentView(R.layout.dialog_exit);
			Window window = conflictBuilder.getWindow();
			WindowManager.LayoutParams wl = window.getAttributes();
			wl.width = DisplayUtil.getScreenWidth(this) * 5 / 6;
			window.setAttributes(wl);


			Button btn_ok = (Button) conflictBuilder.findViewById(R.id.btn_ok);
			btn_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CookieSyncManager.createInstance(BaseActivity.this);
					CookieManager cookieManager = CookieManager.getInstance();
					cookieManager.setAcceptCookie(true);
					cookieManager.removeSessionCookie();
					cookieManager.removeAllCookie();
					CookieSyncManager.getInstance().sync();
					SoftApplication.softApplication.setLoginStatus(false);
					SoftApplication.softApplication.setUserInfo(null);
					SharedPrefHelper.getInstance().setUserInfo("");
					SharedPrefHelper.getInstance().setUserToken("");
					SharedPrefHelper.getInstance().setTookenName("");
					SharedPrefHelper.getInstance().setCommonCity("");
					SharedPrefHelper.getInstance().setTookenValue("");
					// This path also resets the first-attestation flag and the account id, which
					// the path for an empty list leaves as they are.
					SharedPrefHelper.getInstance().setIsFirstAttenstation(false);
					SharedPrefHelper.getInstance().setAccountId("");
					conflictBuilder = null;
					SoftApplication.softApplication.quit();

					Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
					intent.putExtra("type", type);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);

					finish();
				}
			});
			isConflict = true;
			if (!conflictBuilder.isShowing()) {
				conflictBuilder.show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only the conflict flag is saved; onCreate reads it back. The default state is left out
		// so that no fragments are restored next to the ones screens such as MainActivity add in
		// onCreate.
		outState.putBoolean("isConflict", isConflict);
	}

	/**
	 * Login type handed to LoginActivity by the conflict dialog; written by the listeners just
	 * before they call showConflictDialog.
	 */
	private int type ;
	/**
	 * Forwards EMClient disconnects to the conflict dialog: a removed user gives type 1 and a
	 * login elsewhere gives type 3; other codes are only logged.
	 */
	private class MyConnectionListener implements EMConnectionListener {
		@Override
		public void onDisconnected(final int error) {
			// Disconnects can arrive off the main thread, so both branches post to it before
			// touching the dialog.
			if (error == EMError.USER_REMOVED) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						 type = 1;
						showConflictDialog();
					}
				});
			}else if(error == EMError.USER_LOGIN_ANOTHER_DEVICE){
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						 type = 3;
						showConflictDialog();
					}
				});

			}else{
				IMLogUtil.e("imlog", "error"+error);

			}
		}

		@Override
		public void onConnected() {}
	}

	/**
	 * Stays null on the first run; onDestroy checks for that before removing it.
	 */
	MyConnectionListener myConnectionListener;

	/**
	 * Each call applies a default Configuration (fontScale 1, other fields at their defaults), so
	 * text ignores the system font-size setting; since it runs on every call, the reset repeats
	 * whenever resources are fetched.
	 */
	@Override
	public Resources getResources() {
		Resources resources = super.getResources();
		Configuration configuration = new Configuration();
		configuration.setToDefaults();
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		return resources;
	}
	/**
	 * Replaces the stored banner reference with the dialog DialogUtil returns.
	 */
	private void setBasePushDialog(String title, String content ,String webviewUrl){
		basePushDialog = DialogUtil.createPushTopDialog(this, title, content,webviewUrl);
	}

	// 检查视频订单列表
	private void checkPushMessageReceiver() {
		// Only a screen whose class is on top queries the server, so one live screen per class can
		// trigger the request.
		if(null!=SoftApplication.unDestroyActivityList && SoftApplication.unDestroyActivityList.size() > 0){
			if(SoftApplication.unDestroyActivityList.get(SoftApplication.unDestroyActivityList.size() -1).getClass()==getClass()){
				checkJPushOrderList();
			}
		}
	}

	/**
	 * 推送提示框
	 *
	 * @param isShowVideoDialog
	 * @param getNotificationContent
	 */
	private void setDialog(Boolean isShowVideoDialog, String getNotificationContent) {
		// Shows the ringing video-call banner and starts the ring service, except when the top
		// screen is a video call or answer screen.
		if (isShowVideoDialog || (null!=SoftApplication.unDestroyActivityList && SoftApplication.unDestroyActivityList.size() > 0)) {
			if (isShowVideoDialog || SoftApplication.unDestroyActivityList.get(SoftApplication.unDestroyActivityList.size() - 1).getClass() == getClass()) {
				Log.i("BroadcastReceiver", "============BaseActivity收到推送==" + "弹出对话框" + "===========" + "getClass():" + SoftApplication.unDestroyActivityList.get(SoftApplication.unDestroyActivityList.size() - 1).getClass());
				if (SoftApplication.unDestroyActivityList.get(SoftApplication.unDestroyActivityList.size() - 1).getClass() == VideoCallMainActivity.class) {
					return;
				}
				if (SoftApplication.unDestroyActivityList.get(SoftApplication.unDestroyActivityList.size() - 1).getClass() == AnswerVideoActivity.class) {
					return;
				}
				Log.i("BroadcastReceiver", "============11111111111111111111");
				// Built on first use: ignore stops the ring service and closes the dialog; answer
				// finishes any live VideoCallMainActivity and WebActivityForHome screens, then
				// opens a new call screen.
				if (videoDialog == null) {
					videoDialog = new Dialog(this, R.style.Theme_dialog1);
					videoDialog.setContentView(R.layout.push_video_top_dialog);
					ImageView message_ignore = (ImageView) videoDialog.findViewById(R.id.message_ignore);
					ImageView message_answer = (ImageView) videoDialog.findViewById(R.id.message_answer);
					TextView tv2 = (TextView) videoDialog.findViewById(R.id.message_content);
					if(null != getNotificationContent && !getNotificationContent.isEmpty()){
						tv2.setText(getNotificationContent);
					}

					MyRoundJiaoImageView message_image = (MyRoundJiaoImageView) videoDialog.findViewById(R.id.message_image);
					message_image.setAllRadius(40);
					message_image.setImageResource(R.drawable.ic_launcher);

					message_ignore.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							Intent stopintent = new Intent(BaseActivity.this, RingService.class);
							stopintent.putExtra("action", "stop");
							startService(stopintent);
							videoDialog.dismiss();
						}
					});
					message_answer.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							videoDialog.dismiss();

							// finish does not run onDestroy during this loop, so the list is not
							// modified while it is iterated.
							for (Activity activity : SoftApplication.unDestroyActivityList){
								if(activity != null && activity instanceof VideoCallMainActivity){
									activity.finish();
									Log.i("devlog","=====结束掉======");
								}
								if(activity != null && activity instanceof WebActivityForHome){
									activity.finish();
									Log.i("devlog","=====结束掉=2=====");
								}
							}
							Intent intent = new Intent(BaseActivity.this, VideoCallMainActivity.class);
							startActivity(intent);
						}
					});
					//设置dialog在顶部的位置,设置dialog的宽度和显示动画
					Window dialogWindow = videoDialog.getWindow();
					dialogWindow.setGravity(Gravity.TOP);
					android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
					lp.width = com.brameria.hhylyh.util.DensityUtil.getWidth(this);                // 宽度
					dialogWindow.setAttributes(lp);
					// FLAG_NOT_TOUCH_MODAL lets touches outside the banner reach the screen
					// behind, and the dim is cleared so that screen stays fully visible.
					dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
					dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
					dialogWindow.setWindowAnimations(R.style.popwin_anim_style);
				}

				// An already showing dialog keeps its old text; the text is refreshed only when it
				// is shown again.
				if (!videoDialog.isShowing()) {
					if (null != getNotificationContent && !getNotificationContent.isEmpty()) {
						TextView tv2 = (TextView) videoDialog.findViewById(R.id.message_content);
						tv2.setText(getNotificationContent);
					}
					videoDialog.setCancelable(false);
					videoDialog.show();

				}
				// The play request is sent on every call, even when the dialog was already
				// showing.
				Intent getintent = new Intent(this, RingService.class);
				getintent.putExtra("action", "play");
				startService(getintent);
			}
		}
	}

	/**
	 * 检查当前订单列表
	 */
	public void checkJPushOrderList() {
		// Asks the server for open video rooms of the logged-in staff member; rooms found
		// re-broadcast the video push so the ringing dialog shows, and no rooms stop the ring and
		// close it. When the stored token is empty the activity finishes instead of querying.
		try {
			String tookenValue = SharedPrefHelper.getInstance().getTookenValue();
			if (!tookenValue.equals("") && !tookenValue.isEmpty()) {
				ZhugeHelper.refreshRoomListStart();
				String isparttime = SoftApplication.softApplication.getUserInfo().isparttime;
				String checkVideoUrl = SoftApplication.softApplication.getAppInfo().new_service + "/interrogation/tencent/account/video/room/list";

				JSONObject paramJO = new JSONObject();
				paramJO.put("isOrderPool", "0");//0：不是 1：是
				paramJO.put("roomType", "1");//0:问诊  1：视频
				paramJO.put("roomCreatorType", "user");//目前固定为 user
				paramJO.put("enterType", SoftApplication.softApplication.getUserInfo().stafftype);//doctor 医生 nurse 护士
				paramJO.put("enterId", SoftApplication.softApplication.getUserInfo().staffid);
				// isparttime is sent only when StringUtil.isNotNull accepts it.
				if (StringUtil.isNotNull(isparttime)) {
					paramJO.put("isparttime", isparttime);
				}
				Log.i("BroadcastReceiver", "========房间列表参数========" + paramJO.toString());

				RequestBody body = RequestBody.create(MediaType.parse("application/json"), paramJO.toString());

				Request request = new Request.Builder().url(checkVideoUrl).addHeader("DN-ACCESS-TOKEN", tookenValue).addHeader("appversion", SoftApplication.softApplication.getAppVersionName()).post(body).build();
				OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
					// Network failures and non-2xx replies are ignored, so the ring and dialog
					// stay as they are.
					@Override
					public void onFailure(Call call, IOException e) {
					}

					@Override
					public void onResponse(Call call, final Response response)
							throws IOException {
						// 拿到返回的参数
						if (response.isSuccessful()) {
							try {
								String ret = response.body().string();
								JSONObject jsonObject = (JSONObject) new JSONTokener(ret).nextValue();
								if (jsonObject.getInt("code") == 0) {
									JSONArray jsonArray = jsonObject.getJSONArray("data");
									Log.i("BroadcastReceiver", "========jsonArray：" + jsonArray.toString());
									if (jsonArray != null && jsonArray.length() > 0) {


										Intent intent = new Intent();
										// The broadcast reaches every live screen's receiver;
										// setDialog's top-of-list check leaves only the top class
										// showing the dialog.
										intent.setAction("com.brameria.hhylyh.receiver.PushMessageReceiver");
										sendBroadcast(intent);


									} else {
										Intent intent = new Intent(BaseActivity.this, RingService.class);
										intent.putExtra("action", "stop");
										startService(intent);
										// This runs on an OkHttp worker thread, not the main
										// thread.
										if (null != videoDialog && videoDialog.isShowing()) {
											videoDialog.dismiss();
										}
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
			} else {
				finish();
			}
		} catch (Exception e) {
		}
	}

}
