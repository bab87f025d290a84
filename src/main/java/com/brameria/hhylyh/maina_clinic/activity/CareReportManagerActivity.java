/*
 * Hosts two report-list fragments in fl_list and switches them with a RadioGroup: rb_1 shows
 * ReportDCLFragment and rb_2 shows ReportYCLFragment. Only the first is added at start. The second
 * is added the first time it is chosen; after that both are toggled with hide and show, so each
 * keeps its view state. mFragment tracks the visible fragment and must be replaced by
 * changFragment's return value.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.maina_clinic.fragment.ReportDCLFragment;
import com.brameria.hhylyh.maina_clinic.fragment.ReportYCLFragment;

/*
 * 护理报告管理
 */
public class CareReportManagerActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
	
	private RadioGroup radiogroup;
	private View fl_list;
	private ReportDCLFragment dclFragment;
	private ReportYCLFragment yclFragment;
	private BaseFragment mFragment;
	/**
	 * Used only for the first add; changFragment starts its own transaction.
	 */
	private FragmentTransaction ft;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_manager_care_report);
	}

	@Override
	public void dealLogicBeforeInitView() {
		
	}

	@Override
	public void initView() {
		showTitle(this, "护理报告管理");
		dealBack(this);
		radiogroup = (RadioGroup) findViewById(R.id.tv_title_one);
		fl_list = findViewById(R.id.fl_list);
		radiogroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		ft = getSupportFragmentManager().beginTransaction();
		dclFragment = new ReportDCLFragment();
		yclFragment = new ReportYCLFragment();
		mFragment = dclFragment;
		ft.add(R.id.fl_list, dclFragment);
		// commitAllowingStateLoss avoids an exception if the activity state has already been
		// saved.
		ft.commitAllowingStateLoss();
	}
	
	@Override
	public void onClickEvent(View v) {
		
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_1:
			mFragment = changFragment(mFragment, dclFragment);
			break;

		case R.id.rb_2:
			mFragment = changFragment(mFragment, yclFragment);
			break;

		default:
			break;
		}
	}

	public BaseFragment changFragment(Fragment currFragment,BaseFragment chooseFragment){
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Choosing the fragment already shown opens no transaction and returns it unchanged.
		if(currFragment != chooseFragment){
			ft.hide(currFragment);
			if(chooseFragment.isAdded()){
				ft.show(chooseFragment);
			}else{
				ft.add(R.id.fl_list, chooseFragment);
			}
			ft.commitAllowingStateLoss();
		}
		return chooseFragment;
	}
	
}
