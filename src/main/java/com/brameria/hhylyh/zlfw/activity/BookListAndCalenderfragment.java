/*
 * Hosts two child screens, a booked-order list and a calendar, behind a two-button radio group,
 * and shows whether the current doctor is accepting order pushes. The list child is added and
 * refreshed on view creation. Tab changes hide one child and show or add the other through
 * changFragment, so each child keeps its state. A drop-down popup from the right header area lets
 * the user turn pushes on directly, or turn them off after a confirmation dialog. Either choice
 * calls CloseOrOpenPush, which re-reads the push status on success so the label and icon follow
 * the server.
 */
package com.brameria.hhylyh.zlfw.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.util.BuryingPointUtil;

//预约单和日历
public class BookListAndCalenderfragment extends BaseFragment implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	/**
	 * The child currently visible in fl_list; it is always one of the two fields below.
	 */
	private BaseFragment mFragment;
	private BookListCalendarFragment bookListCalendarFragment;
	private BookedListFragment bookListFragment;
	/**
	 * True while the list tab is selected; onActivityResult uses it to decide which child gets the
	 * result.
	 */
	private boolean isdcl = true;
	private RadioGroup radiogroup;
	/**
	 * Last transaction begun by this fragment; it is non-null once onCreateView has run, and
	 * onActivityResult checks that before rebuilding the list child.
	 */
	private FragmentTransaction ft;
	protected SoftApplication softApplication;
	private TextView tv_yes_no;
	private ImageView iv_push_type;
	private String doctorid;
	private LinearLayout ll_right;
	private MyPopupWindow popupWindow;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.book_list__canlender_fragment, null);
		BuryingPointUtil.setBuryingPoint("订单");
		radiogroup = (RadioGroup) view.findViewById(R.id.tv_title_one);
		radiogroup.setVisibility(View.VISIBLE);
		radiogroup.setOnCheckedChangeListener(this);
		softApplication = (SoftApplication) getActivity().getApplicationContext();

		ll_right = (LinearLayout) view.findViewById(R.id.ll_right);
		ll_right.setOnClickListener(this);
		tv_yes_no = (TextView) view.findViewById(R.id.tv_yes_no);
		iv_push_type = (ImageView) view.findViewById(R.id.iv_push_type);
		bookListCalendarFragment = new BookListCalendarFragment();
		bookListFragment = new BookedListFragment();
		mFragment = bookListFragment;
		// The list child is the initial page. Its request is started at once, but the commit is
		// applied asynchronously, so the child's own view does not exist yet at this point.
		ft = getChildFragmentManager().beginTransaction();
		ft.add(R.id.fl_list, bookListFragment);
		ft.commitAllowingStateLoss();
		bookListFragment.onRefresh();
		doctorid = softApplication.getUserInfo().doctorid;
		if (doctorid != null) {
			// The label and icon are only filled in when a doctor id is present; otherwise they
			// keep their layout defaults.
			getPushOrderStatu(doctorid);
		}
		return view;
	}

	private void getPushOrderStatu(String doctorid) {
		Request request = RequestMaker.getInstance().getPushOrderstatus(doctorid);
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
			@Override
			public void onComplete(SubBaseResponse result, String resultString) {
				dismissProgressDialog();
				if (result != null) {
					if (result.code != 0) {
						showToast(R.string.server_error);
					} else {
						// The response can arrive after the fragment has left its activity, so
						// resources are read only while an activity is still attached.
						if (getActivity() != null && getActivity().getResources() != null) {
							resources = getActivity().getResources();
							// isopenpushservice : 当前是否开启接单服务 0 关闭 1 开启
							if (result.isopenpushservice.equals("1")) {
								// 开启（接单）
								tv_yes_no.setText("接单");
								iv_push_type.setImageDrawable(resources.getDrawable(R.drawable.green_rod));
							} else {
								// 关闭（不接单）
								tv_yes_no.setText("不接单");
								iv_push_type.setImageDrawable(resources.getDrawable(R.drawable.red_rod));
							}
						}

					}
				} else {
					showToast("服务器异常");
				}

			}
		});
	}

	Resources resources;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_right:
			popupWindow = new MyPopupWindow(getActivity());
			popupWindow.setFocusable(true);
			// The popup is placed under the header area, shifted 220 px to the right of its left
			// edge.
			popupWindow.showAsDropDown(ll_right, 220, 0);
			popupWindow.update();
			break;
		}

	}

	/**
	 * 关闭订单推送
	 */
	private void showClosePushDialog() {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_rob_order_close_push, null);
		final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The dialog takes 6/7 of the screen width and 2/5 of its height; on a 1080x1920 screen
		// that is 925x768 px after integer division.
		lp.width = getResources().getDisplayMetrics().widthPixels * 6 / 7;
		lp.height = getResources().getDisplayMetrics().heightPixels * 2 / 5;
		window.setAttributes(lp);
		window.setGravity(Gravity.CENTER);
		TextView textView_cancel = (TextView) dialog.findViewById(R.id.dialog_close_push_cancel1);
		TextView textView_confim = (TextView) dialog.findViewById(R.id.dialog_close_push_confim1);
		textView_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});
		textView_confim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirming sends close type "0"; the label changes only after CloseOrOpenPush
				// has re-read the status.
				CloseOrOpenPush(doctorid, "0");
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	/**
	 * 打开订单或者关闭订单
	 * 
	 * @param closetype
	 */
	private void CloseOrOpenPush(final String doctorid, String closetype) {
		// closetype is "1" from the popup's accept row and "0" from the close dialog.
		Request request = RequestMaker.getInstance().getRobOrderPushClose(doctorid, closetype);
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
			@Override
			public void onComplete(SubBaseResponse result, String resultString) {
				dismissProgressDialog();
				if (result != null) {
					if (result.code != 0) {
						showToast(R.string.server_error);
					} else {
						// On success the status is fetched again, so the label and icon show what
						// the server reports, not the value that was just sent.
						getPushOrderStatu(doctorid);
					}
				} else {
					showToast("服务器异常");
				}

			}
		});
	}

	// 接单
	class MyPopupWindow extends PopupWindow {
		LinearLayout ll_top;
		LinearLayout ll_buttom;

		private View mPopView;
		private Context context;

		/**
		 * initview must run before initdata, because initdata attaches listeners to the two rows
		 * that initview looks up.
		 */
		public MyPopupWindow(Activity context) {
			mPopView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.popwin_more, null);
			this.context = context;
			initview();
			initdata();

		}

		// 在popuWindow中点击
		private void initdata() {
			setContentView(mPopView);
			setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
			setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
			setFocusable(true);
			setOutsideTouchable(true);
			// PopupWindow needs a background for outside-touch dismissal on older platform
			// versions, so a transparent one is set.
			ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.transparent));
			setBackgroundDrawable(dw);
			mPopView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// A touch released above the top of the ll_top row, inside the popup's own
					// view, closes the popup. The listener returns true, so every touch on the
					// root view is consumed there.
					int height = mPopView.findViewById(R.id.ll_top).getTop();
					int y = (int) event.getY();
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (y < height) {
							dismiss();
						}
					}
					return true;
				}
			});

			ll_top.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 接单
					CloseOrOpenPush(doctorid, "1");
					dismiss();
				}
			});
			ll_buttom.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 不接单
					showClosePushDialog();
					dismiss();
				}
			});
		}

		// 初始化控件
		private void initview() {
			ll_top = (LinearLayout) mPopView.findViewById(R.id.ll_top);
			ll_buttom = (LinearLayout) mPopView.findViewById(R.id.ll_buttom);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_1:
			// Returning to the list tab also reloads its first page.
			isdcl = true;
			mFragment = changFragment(mFragment, bookListFragment);
			bookListFragment.onRefresh();
			break;
		case R.id.rb_2:
			isdcl = false;
			mFragment = changFragment(mFragment, bookListCalendarFragment);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On the list tab a result is handled only if the list child is null. In that case a new
		// child replaces fl_list and the result is passed to it. Otherwise the result goes to the
		// calendar child.
		if (isdcl) {
			if (bookListFragment == null) {
				bookListFragment = new BookedListFragment();
				mFragment = bookListFragment;
				if (ft != null) {
					ft = getChildFragmentManager().beginTransaction();
					ft.replace(R.id.fl_list, bookListFragment);
					ft.commit();
					bookListFragment.onActivityResult(requestCode, resultCode, data);
				}
			}
		} else {
			bookListCalendarFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Switches the visible child and returns the one now shown, which callers store in mFragment.
	 * Hide/show keeps the other child's views and data. When the chosen child is already current,
	 * nothing is committed.
	 */
	public BaseFragment changFragment(Fragment currFragment, BaseFragment chooseFragment) {

		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		if (currFragment != chooseFragment) {
			ft.hide(currFragment);
			// 再次判断是否已经添加
			if (chooseFragment.isAdded()) {
				ft.show(chooseFragment);
			} else {
				// A child is added only the first time it is shown; later switches just show it
				// again.
				ft.add(R.id.fl_list, chooseFragment);
			}
			ft.commitAllowingStateLoss();

		}
		return chooseFragment;
	}
}
