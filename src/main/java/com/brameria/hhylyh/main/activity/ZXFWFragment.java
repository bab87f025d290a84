package com.brameria.hhylyh.main.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.mainc_community.activity.DaiHuiFuFragment;
import com.brameria.hhylyh.mainc_community.activity.HuiFuFragment;
import com.brameria.hhylyh.mainc_community.activity.PingJiaFragment;
import com.brameria.hhylyh.mainc_community.activity.SysMessageActivity;
import com.brameria.hhylyh.receiver.BoxinReceiver;

/**
 * Hosts three reply lists in fl_list and switches between them by hiding and showing, so a list
 * that is not in view keeps its state.
 */
public class ZXFWFragment extends BaseFragment implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{
	private View view;
	private ImageView mRightIv; // 注册显示未读信息的位置
	private TextView tv_count1;//系统信息
	private RadioButton rb_1,rb_2,rb_3;
	private RadioGroup tv_title;
	private FrameLayout fl_list;
	
	BaseFragment mFragment;
	PingJiaFragment pjfragment;
	DaiHuiFuFragment daiHuiFuFragment,yiHuiFuFragment;
	FragmentTransaction ft;
	private boolean isJpush;//是否极光推送打开所在界面
	
	public ZXFWFragment(boolean isJpush){
		this.isJpush=isJpush;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = View.inflate(getActivity(), R.layout.activity_main_zxfw, null);
		mRightIv = (ImageView) view.findViewById(R.id.iv_right);
		tv_count1 = (TextView) view.findViewById(R.id.tv_count1);
		tv_title=(RadioGroup) view.findViewById(R.id.tv_title);
		rb_1=(RadioButton) view.findViewById(R.id.rb_1);
		rb_2=(RadioButton) view.findViewById(R.id.rb_2);
		rb_3=(RadioButton) view.findViewById(R.id.rb_3);
		fl_list=(FrameLayout) view.findViewById(R.id.fl_list);
		mRightIv.setImageResource(R.drawable.icon_sys_mail);
		tv_title.setOnCheckedChangeListener(this);
		mRightIv.setOnClickListener(this);
		initdata();
		return view;
	}
	
	private void initdata(){
		pjfragment=new PingJiaFragment(HuiFuFragment.QAType.YPJ);
		daiHuiFuFragment=new DaiHuiFuFragment(HuiFuFragment.QAType.DHF);
		yiHuiFuFragment=new DaiHuiFuFragment(HuiFuFragment.QAType.YHF);

		// mFragment must be set before the radio button is checked. setChecked fires
		// onCheckedChanged, which passes mFragment to changFragment as the fragment to hide.
		if(isJpush){
			mFragment=yiHuiFuFragment;
			ft=getChildFragmentManager().beginTransaction();
			ft.add(R.id.fl_list, yiHuiFuFragment);
			ft.commitAllowingStateLoss();
			// rb_3 maps to pjfragment, so this check hides the just-added yiHuiFuFragment and adds
			// pjfragment.
			rb_3.setChecked(true);
		}else{
			mFragment=daiHuiFuFragment;
			ft=getChildFragmentManager().beginTransaction();
			ft.add(R.id.fl_list, daiHuiFuFragment);
			ft.commitAllowingStateLoss();
			// rb_1 maps to daiHuiFuFragment, which is already current, so changFragment commits
			// nothing here.
			rb_1.setChecked(true);
		}
		
		
		// Each new message rereads the stored count and refreshes the badge.
		BoxinReceiver.setListener(new BoxinReceiver.OnReceiveNewMessageListener() {

			@Override
			public void onReceiveNewMessage() {
				showUnReadCount();
			}
		});
	}
	
	/**
	 * 显示未读数量
	 */
	public void showUnReadCount() {
		int unReadCount = SharedPrefHelper.getInstance().getUnReadMessageCount2();
		// A count of zero hides the badge. Any other value, negative included, is shown as a
		// number.
		if (unReadCount == 0) {
			tv_count1.setVisibility(View.GONE);
		}else {
			tv_count1.setVisibility(View.VISIBLE);
			tv_count1.setText(String.valueOf(unReadCount));
		}
	}
	
	/**
	 * 切换Fragment
	 * @param currFragment 当前Fragment
	 * @param chooseFragment 选中的Fragment
	 */
	public BaseFragment changFragment(Fragment currFragment,BaseFragment chooseFragment){
		FragmentManager manager=getChildFragmentManager();
		FragmentTransaction ft=manager.beginTransaction();
		// Choosing the fragment already shown does nothing. A fragment is added the first time it
		// is chosen, and later switches only show it.
		if(currFragment!=chooseFragment){
			ft.hide(currFragment);
			if(chooseFragment.isAdded()){
				ft.show(chooseFragment);
			}else{
				ft.add(R.id.fl_list, chooseFragment);
			}
			// Allowing state loss lets the switch commit after state was saved, but such a switch
			// may be lost when the fragment manager restores.
			ft.commitAllowingStateLoss();
		}
		// Callers store the result as mFragment, so the next switch hides this one.
		return chooseFragment;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_right:
			// 系统信息
			Intent toMineMessageIntent1 = new Intent(getActivity(),SysMessageActivity.class);
			getActivity().startActivity(toMineMessageIntent1);
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The badge is refreshed on every resume, not only when the receiver fires.
		showUnReadCount();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_1:
			mFragment=changFragment(mFragment, daiHuiFuFragment);
			break;
		case R.id.rb_2:
			mFragment=changFragment(mFragment, yiHuiFuFragment);
			break;
		case R.id.rb_3:
			mFragment=changFragment(mFragment, pjfragment);
			break;

		default:
			break;
		}
	}
	
	public void changeToPJ(){
		mFragment=changFragment(mFragment, pjfragment);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

}
