/*
 * Hosts the main screen: a drag layout with a side panel showing the user's name and avatar, and
 * four radio tabs that swap fragments in fl_content through changFragment, with mFragment tracking
 * the visible one. The first tab shows one of two service fragments chosen by r1_isKt, which is
 * read from preferences at startup and updated by results for request code 101. After the views
 * are set up, it gets a location fix, reverse-geocodes it with mSearch and uploads the coordinates
 * and address parts for the current user. Resume, restart and activity results are forwarded to
 * mFragment, and the back key opens an exit confirmation.
 */
package com.brameria.hhylyh.main.activity;

import android.app.Dialog;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.bean.UserInfo;
import com.brameria.hhylyh.util.BDLocationUtil;
import com.brameria.hhylyh.util.DensityUtil;
import com.brameria.hhylyh.util.LogUtil;
import com.brameria.hhylyh.utils.DisplayUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.widget.draglayout.DragLayout;
import com.brameria.hhylyh.zlfw.activity.WDKHWKTfragment;
import com.brameria.hhylyh.zlfw.activity.ZLFWWKTfragment;
import com.brameria.hhylyh.zlfw.activity.ZLFWfragment;

public class MainActivityBak2 extends BaseActivity implements
		BDLocationUtil.onGetLocationListener, CompoundButton.OnCheckedChangeListener {
	private DragLayout dl;
	private FrameLayout fl_content;
	private ImageView avatar;
	private TextView name;
	/**
	 * Fragment currently shown in fl_content; each tab switch and each code 101 result replace it
	 * with the value changFragment returns, and lifecycle calls are forwarded to it.
	 */
	BaseFragment mFragment;
	private RadioButton rb_radio1, rb_radio2, rb_radio3, rb_radio4;
	private ImageView img_red1, img_red2;
	ZLFWfragment zlfWfragment;// 看诊服务(开)
	SheQuFragment sqFragment;// 社区
	MyWorkRoomFragment wdzsfragment;// 我的诊所
	WDKHfragment wdkhfragment;// 我的客户(开)
	ZLFWWKTfragment zlfwwktfragment;// 看诊服务(关)
	WDKHWKTfragment zxfwwktfragment;// 我的客户（关）
	FragmentTransaction ft;
	private boolean r1_isKt = true;// 定义看诊服务 是否显示 （true为打开；false为关闭）
	private boolean r2_isKt = true;// 定义我的客户 是否显示 （true为打开；false为关闭）

	
	public interface reatartNew {
		public void reatMethe(String reatart);
	}
	public void showSlidingMenu() {
		dl.open();
	}
	/**
	 * Inflates the layout, binds the side panel and tab views, and registers this activity as the
	 * checked-change listener for all four tabs so that onCheckedChanged drives fragment
	 * switching.
	 */
	private void initsView() {
		
		setContentView(R.layout.activity_main);

		dl = (DragLayout) findViewById(R.id.dl);
		fl_content = (FrameLayout) findViewById(R.id.fl_content);
		avatar = (ImageView) findViewById(R.id.avatar);
		name = (TextView) findViewById(R.id.name);
		rb_radio1 = (RadioButton) findViewById(R.id.rb_radio1);
		rb_radio2 = (RadioButton) findViewById(R.id.rb_radio2);
		rb_radio3 = (RadioButton) findViewById(R.id.rb_radio3);
		rb_radio4 = (RadioButton) findViewById(R.id.rb_radio4);
		img_red1 = (ImageView) findViewById(R.id.img_red1);
		img_red2 = (ImageView) findViewById(R.id.img_red2);
		rb_radio1.setOnCheckedChangeListener(this);
		rb_radio2.setOnCheckedChangeListener(this);
		rb_radio3.setOnCheckedChangeListener(this);
		rb_radio4.setOnCheckedChangeListener(this);

		// The drag callbacks are empty, so opening, closing and dragging trigger nothing here.
		dl.setDragListener(new DragLayout.DragListener() {
			@Override
			public void onOpen() {
			}

			@Override
			public void onClose() {
			}

			@Override
			public void onDrag(float percent) {
			}
		});
	}
	
	/**
	 * Sets the right margin to a quarter of the screen width left after the left margin; with a
	 * width of 1080 and leftMargin 40 it becomes (1080 - 40) / 4 = 260. The params object is
	 * changed in place.
	 */
	private void setRelLayoutParams(RelativeLayout relativeLayout2) {
		LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) relativeLayout2.getLayoutParams();
		lp1.rightMargin = (DensityUtil.getWidth(getApplicationContext()) - lp1.leftMargin) / 4;
	}
	/**
	 * Swaps the fragment in fl_content. If the chosen fragment is already current, nothing is
	 * committed. Otherwise the current one is removed, and the chosen one is shown if it is
	 * already added or added if not. commitAllowingStateLoss avoids the exception a plain commit
	 * throws after state has been saved. Callers must store the returned fragment in mFragment.
	 */
	public BaseFragment changFragment(Fragment currFragment,BaseFragment chooseFragment,FragmentTransaction ft) {
		if (currFragment != chooseFragment) {
			ft.remove(currFragment);
			if (chooseFragment.isAdded()) {
				ft.show(chooseFragment);
			} else {
				ft.add(R.id.fl_content, chooseFragment);
			}
			ft.commitAllowingStateLoss();
		}
		return chooseFragment;
	}
	/**
	 * Forwards resume to the current fragment, so mFragment must already be set. It also reloads
	 * the avatar from the stored head URL, so a change made on another screen shows on return.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mFragment.onResume();
		
		JPushInterface.onResume(this);
		if (StringUtil.isNotNull(softApplication.getAccountInfo().head)) {
			Glide.with(this).load(SharedPrefHelper.getInstance().getHeadUrl()) .into(avatar);
		}
	}

	/**
	 * 坐标和地址的互相转换服务
	 */
	private GeoCoder mSearch;

	@Override
	protected void onDestroy() {
		// Releases the geocoder created by the last getDetailAddr call; the field stays null if no
		// location fix has arrived.
		super.onDestroy();
		if (null != mSearch) {
			mSearch.destroy();
		}
	}

	/**
	 * Back presses are caught on ACTION_DOWN, which shows the exit dialog and consumes the event;
	 * the matching key-up and all other keys go to the default handling.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean consumed;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				showSystemExitDialog();
				consumed = true;
				break;

			default:
				consumed = super.dispatchKeyEvent(event);
				break;
			}
		} else {
			consumed = super.dispatchKeyEvent(event);
		}
		return consumed;
	}

	@Override
	public void showSystemExitDialog() {
		// Builds the exit confirmation at five sixths of the screen width, multiplying before
		// dividing so integer division loses less: 1080 * 5 / 6 = 900. Cancel only dismisses the
		// dialog; confirm dismisses it, calls quit on the application and finishes this activity.
		final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.dialog);
		TextView tv = (TextView) dialog.findViewById(R.id.textView2);
		tv.setText("提示");
		TextView textView1 = (TextView) dialog.findViewById(R.id.textView1);
		textView1.setText("您确定退出吗");
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = DisplayUtil.getScreenWidth(MainActivityBak2.this) * 5 / 6;// 设置宽度
		window.setAttributes(wl);
		// 设置取消按钮
		TextView textView3 = (TextView) dialog.findViewById(R.id.textView3);
		textView3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// 设置确定按钮
		TextView textView4 = (TextView) dialog.findViewById(R.id.textView4);
		textView4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				SoftApplication.softApplication.quit();
				finish();
			}
		});
		dialog.show();
	}

	@Override
	public void onGetLocation(BDLocation aMapLocation) {
		// Stores the fix as strings in shared preferences; a null fix is only logged.
		if (aMapLocation != null) {
			SharedPrefHelper.getInstance().setLatitude(
					aMapLocation.getLatitude() + "");
			SharedPrefHelper.getInstance().setLongitude(
					aMapLocation.getLongitude() + "");
		} else {
			LogUtil.log("获取位置失败");
		}
	}

	/**
	 * On RESULT_OK, request code 101 updates r1_isKt from the zhenliaoNew extra, where "1" means
	 * open. It swaps the first tab's fragment only when the other variant is showing; if another
	 * tab is current, only the flag changes, and rb_radio1 picks the right variant next time.
	 * Every OK result is then passed to mFragment after the swap, so a newly shown fragment
	 * receives it. Other result codes are not forwarded.
	 */
	@Override
	protected void onActivityResult(int requestCode, int arg1, Intent arg2) {
		super.onActivityResult(requestCode, arg1, arg2);
		if (arg1 == RESULT_OK) {
			switch (requestCode) {
			case 101:// 从看诊设置返回
				if (arg2.getStringExtra("zhenliaoNew").equals("1")) {
					r1_isKt=true;
					if (mFragment instanceof ZLFWWKTfragment) {
						FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
						mFragment = changFragment(mFragment,zlfWfragment,ft);
					}
				}else {
					r1_isKt=false;
					if (mFragment instanceof ZLFWfragment) {
						FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
						mFragment = changFragment(mFragment,zlfwwktfragment,ft);
					}
				}
				break;

			default:
				break;
			}
			mFragment.onActivityResult(requestCode, arg1, arg2);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Forwards restarts to the fragment currently shown.
		mFragment.onfRestart();
	}
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_main);
	}


	@Override
	public void dealLogicBeforeInitView() {
		Intent mIntent = getIntent();
		String stringExtra = mIntent.getStringExtra("headurl");
	}

	@Override
	public void initView() {
		initsView();
	}

	@Override
	public void dealLogicAfterInitView() {
		// Runs after the views exist. It starts the location upload, reads both tab flags from
		// preferences and adds only the chosen service fragment for the first tab. The other tab
		// fragments are created here but are added by changFragment only when their tab is
		// checked.
		upLocationPositonInfo();
		r1_isKt=sharedp.getZhenLiaoSet();
		r2_isKt=sharedp.getTings();
		zlfWfragment = new ZLFWfragment();// 看诊服务
		zlfwwktfragment = new ZLFWWKTfragment();
		if (r1_isKt) {
			mFragment = zlfWfragment;
		}else {
			mFragment = zlfwwktfragment;
		}
		ft = getSupportFragmentManager().beginTransaction();
		if (r1_isKt) {
			ft.add(R.id.fl_content, zlfWfragment);
		}else {
			ft.add(R.id.fl_content, zlfwwktfragment);
		}
		ft.commitAllowingStateLoss();
		zxfwwktfragment = new WDKHWKTfragment();
		sqFragment = new SheQuFragment();// 社区
		wdzsfragment = new MyWorkRoomFragment();// 我的诊所
		wdkhfragment = new WDKHfragment();// 我的客户
		if (StringUtil.isNotNull(softApplication.getUserInfo().name)) {
			this.name.setText(softApplication.getUserInfo().name + "护士，您好");
		} else if (StringUtil.isNotNull(softApplication.getAccountInfo().name)) {
			this.name.setText(softApplication.getAccountInfo().name + "护士，您好");
		} else {
			// In this fallback the ternary binds the greeting suffix only to its last operand: an
			// empty account name shows the user info name alone, and otherwise the account name is
			// shown with the greeting.
			this.name.setText(TextUtils.isEmpty(softApplication.getAccountInfo().name) ? softApplication
					.getUserInfo().name : softApplication.getAccountInfo().name
					+ "护士，您好");
		}
		String name2 = softApplication.getAccountInfo().name;
		if (StringUtil.isNotNull(softApplication.getAccountInfo().head)) {
			Glide.with(this).load(SharedPrefHelper.getInstance().getHeadUrl()) .into(avatar);
		}
	}

	@Override
	public void onClickEvent(View view) {
		switch (dl.getStatus()) {
		case Open:
			view.getId();
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the newly checked tab acts. Unchecking the other three below fires this listener
		// again with isChecked false, which this guard ignores, so the four buttons behave as one
		// group.
		if (isChecked) {

			switch (buttonView.getId()) {
			case R.id.rb_radio1:
				FragmentTransaction ft1 = getSupportFragmentManager().beginTransaction();
				if (r1_isKt) {
					mFragment = changFragment(mFragment,zlfWfragment,ft1);
				}else {
					mFragment = changFragment(mFragment,zlfwwktfragment,ft1);
				}
				rb_radio2.setChecked(false);
				rb_radio3.setChecked(false);
				rb_radio4.setChecked(false);
				img_red1.setVisibility(View.GONE);// 隐藏小红点
				break;
			case R.id.rb_radio2:
				FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
				mFragment = changFragment(mFragment,wdkhfragment,ft2);
				rb_radio1.setChecked(false);
				rb_radio3.setChecked(false);
				rb_radio4.setChecked(false);
				img_red2.setVisibility(View.GONE);// 隐藏小红点
				break;
			case R.id.rb_radio3:
				FragmentTransaction ft3 = getSupportFragmentManager().beginTransaction();
				mFragment = changFragment(mFragment,sqFragment,ft3);
				
				rb_radio1.setChecked(false);
				rb_radio2.setChecked(false);
				rb_radio4.setChecked(false);
				break;
			case R.id.rb_radio4:
				FragmentTransaction ft4 = getSupportFragmentManager().beginTransaction();
				mFragment = changFragment(mFragment,wdzsfragment,ft4);

				rb_radio1.setChecked(false);
				rb_radio2.setChecked(false);
				rb_radio3.setChecked(false);
				break;
			}
		}
	}

	/**
	 * Creates a BDLocationUtil whose callback copies the coordinates into the latitude and
	 * longitude fields and, when both are non-empty, resolves the address for the user captured
	 * here.
	 */
	public void upLocationPositonInfo() {
		final UserInfo userInfo = softApplication.getUserInfo();
		BDLocationUtil bdLocationUtil = new BDLocationUtil(softApplication,
				new BDLocationUtil.onGetLocationListener() {
			@Override
			public void onGetLocation(BDLocation currLocation) {
				if (currLocation != null) {
					latitude = currLocation.getLatitude() + "";
					longitude = currLocation.getLongitude() + "";
					if (!TextUtils.isEmpty(latitude)
							&& !TextUtils.isEmpty(longitude))
						getDetailAddr(currLocation, userInfo);
				}
			}
		});
	}

	/**
	 * Last coordinates as strings; getDetailAddr uploads these, not the values of the location it
	 * is given.
	 */
	String latitude, longitude;

	/**
	 * 获取详细地址
	 * 
	 * @param currLocation
	 * @param userInfo
	 */
	protected void getDetailAddr(BDLocation currLocation, final UserInfo userInfo) {
		// A new geocoder is made on each call and kept in mSearch so that onDestroy can release
		// it.
		mSearch = GeoCoder.newInstance();
		OnGetGeoCoderResultListener geoListener = new OnGetGeoCoderResultListener() {
			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				if (result != null) {
					if (result.error == SearchResult.ERRORNO.NO_ERROR) {
						String province = null;
						String city = null;
						String district = null;
						String addr = result.getAddress();
						if (!TextUtils.isEmpty(addr)) {

							try {
								// Splits the address at the first 省, 市 and 区: for 甲省乙市丙区某路 this
								// gives 甲省, 乙市 and 丙区. A missing marker makes indexOf return -1,
								// so that part becomes empty or the substring throws. In that case
								// the catch keeps any parts already set and leaves the rest null.
								province = addr.substring(0,
										addr.indexOf("省") + 1);
								city = addr.substring(addr.indexOf("省") + 1,
										addr.indexOf("市") + 1);
								district = addr.substring(addr.indexOf("市") + 1,
										addr.indexOf("区") + 1);
							} catch (Exception e) {
							}
						}
						// The upload runs only when there is a user, and province, city and
						// district may still be null. The progress dialog is dismissed when the
						// request completes, whatever the response.
						if (userInfo != null) {
							Request request = RequestMaker.getInstance()
									.upPositonInfo(userInfo.doctorid, longitude,
											latitude, province, city, district);
							getNetWorkDate(request,
									new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
										@Override
										public void onComplete(
												SubBaseResponse response,
												String errMsg) {
											dismissProgressDialog();
										}
									});
						}
					}
				}
			}

			@Override
			public void onGetGeoCodeResult(GeoCodeResult result) {
				if (result != null) {
					if (result.error != SearchResult.ERRORNO.NO_ERROR) {

					}
				}
			}
		};

		mSearch.setOnGetGeoCodeResultListener(geoListener);

		LatLng curr = new LatLng(currLocation.getLatitude(), currLocation
				.getLongitude());
		mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(curr));
	}
}
