/*
 * Shows a consultation plan from an OrderDetailAllBean passed in the intent: the patient name, a
 * list of expert doctors, and a pay layout whose visibility depends on the order's consultation
 * status. dealLogicBeforeInitView reads the bean, initView binds the views and click listeners,
 * and dealLogicAfterInitView fills them, so it needs both earlier steps done first. When there are
 * more than two doctors, the list starts with the first two held in list1. Tapping the arrow then
 * toggles between all doctors and the first two, and idshow tracks which is showing.
 */
package com.brameria.hhylyh.myhuizhen.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.myhuizhen.adapter.ZhuanJiaAdapter;
import com.brameria.hhylyh.myhuizhen.bean.OrderDetailAllBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 会诊方案页面
 */
public class ConsultaionPlanActivity extends BaseActivity {

	/**
	 * The status values below are compared against getConsultationStatus to decide whether
	 * rl_consultation_pay is shown; this one hides it.
	 */
	public static final String HASCONSULTATIONPRICE = "HASCONSULTATIONPRICE";
	/** 会诊开始 */
	public static final String CONSULTATIONSTART = "CONSULTATIONSTART";
	/** 会诊完成 */
	public static final String CONSULTATIONFINOSH = "CONSULTATIONFINOSH";
	/** 等待报价 */
	public static final String WAITCONSULTATIONPRICE = "WAITCONSULTATIONPRICE";
	/**
	 * Grouped with WAITCONSULTATIONPRICE, and the pay layout is shown.
	 */
	public static final String CONSULTATIONSCHEME = "CONSULTATIONSCHEME";
	/**
	 * Grouped with HASPAYPREPRICE, and the pay layout is hidden.
	 */
	public static final String CONSULTATIONPLAN = "CONSULTATIONPLAN";
	/** 初审已报价 */
	public static final String HASPAYPREPRICE = "HASPAYPREPRICE";
	/** 初审未报价 */
	public static final String WAITPAYPREPRICE = "WAITPAYPREPRICE";
	/**
	 * Grouped with WAITPAYPREPRICE, and the pay layout is shown.
	 */
	public static final String DEFAULT = "DEFAULT";

	private TextView tv_unpaid_tip;

	private TextView tv_consulationplan_name;// 患者姓名
	private TextView tv_consulationplan_time;// 就诊时间
	private TextView tv_consulation_way;// 就诊方式
	private TextView tv_consulation_place;// 就诊地点
	private ListView lv_consulationplan_zhuanjia;// 专家列表
	/**
	 * Full doctor list from the bean, while list1 holds the subset currently given to the adapter.
	 */
	private List<OrderDetailAllBean.ConsulationDoctorsBean> consulationDoctors;
	private ImageView iv_jiantou;// 专家列表下面的箭头

	private ListView lv_consulationplan_price;// 全部价格
	private TextView tv_consultation_orderprice;// 订单总价
	private TextView tv_project;// 全部价格展示的群组
	private RelativeLayout rl_consultation_pay;// 全部价格下面的布局

	private TextView tv_consultation_submit;// 提交按钮
	private OrderDetailAllBean orderDetailAllBean;

	/**
	 * True while all doctors are shown. It only becomes true through the expand branch, which
	 * needs more than two doctors.
	 */
	private boolean idshow = false;
	private RelativeLayout rl_jiantou;
	/**
	 * Created only when there are more than two doctors, and the click handler reaches it only in
	 * that case, either directly or through idshow.
	 */
	private List<OrderDetailAllBean.ConsulationDoctorsBean> list1;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_consulation_plan);

	}

	@Override
	public void dealLogicBeforeInitView() {
		setTitle("会诊方案");
		// Yields null when the extra is absent, and then dealLogicAfterInitView fills nothing.
		orderDetailAllBean = (OrderDetailAllBean) getIntent().getSerializableExtra("orderDetailAllBean_data");
	}

	@Override
	public void initView() {
		tv_consulationplan_name = (TextView) findViewById(R.id.tv_consulationplan_name);
		tv_consulationplan_time = (TextView) findViewById(R.id.tv_consulationplan_time);
		tv_consulation_way = (TextView) findViewById(R.id.tv_consulation_way);
		tv_consulation_place = (TextView) findViewById(R.id.tv_consulation_place);
		lv_consulationplan_zhuanjia = (ListView) findViewById(R.id.lv_consulationplan_zhuanjia);
		iv_jiantou = (ImageView) findViewById(R.id.iv_jiantou);
		lv_consulationplan_price = (ListView) findViewById(R.id.lv_consulationplan_price);
		tv_project = (TextView) findViewById(R.id.tv_project);
		rl_jiantou = (RelativeLayout) findViewById(R.id.rl_jiantou);
		rl_consultation_pay = (RelativeLayout) findViewById(R.id.rl_consultation_pay);
		tv_consultation_submit = (TextView) findViewById(R.id.tv_consultation_submit);

		// Both views route taps to onClickEvent, which acts only on iv_jiantou.
		tv_consultation_submit.setOnClickListener(this);
		iv_jiantou.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		if (orderDetailAllBean != null) {
			tv_consulationplan_name.setText(orderDetailAllBean.getConsultationRelationPerson());
			// 填充数据（展示专家列表）
			consulationDoctors = orderDetailAllBean.getConsulationDoctors();
			if (consulationDoctors != null && consulationDoctors.size() > 0) {
				// Example: five doctors put doctors 0 and 1 into list1 and show the arrow, while
				// two or fewer doctors are shown directly with the arrow hidden.
				if (consulationDoctors.size() > 2) {
					// 超过两名专家时先只显示前两名，可用箭头展开
					list1 = new ArrayList<OrderDetailAllBean.ConsulationDoctorsBean>();
					for (int i = 0; i < 2; i++) {
						list1.add(consulationDoctors.get(i));
					}
					rl_jiantou.setVisibility(View.VISIBLE);
					lv_consulationplan_zhuanjia.setAdapter(new ZhuanJiaAdapter(ConsultaionPlanActivity.this, list1));
				} else {
					rl_jiantou.setVisibility(View.GONE);
					// 显示全部专家
					lv_consulationplan_zhuanjia.setAdapter(new ZhuanJiaAdapter(ConsultaionPlanActivity.this,
							consulationDoctors));
				}

			} else {
				rl_jiantou.setVisibility(View.GONE);
			}

			// 按会诊状态显示或隐藏支付布局
			if (DEFAULT.equals(orderDetailAllBean.getConsultationStatus())
					|| WAITPAYPREPRICE.equals(orderDetailAllBean.getConsultationStatus())) {
				// 支付金额
				rl_consultation_pay.setVisibility(View.VISIBLE);

			} else if (HASPAYPREPRICE.equals(orderDetailAllBean.getConsultationStatus())
					|| CONSULTATIONPLAN.equals(orderDetailAllBean.getConsultationStatus())) {
				// 支付金额
				rl_consultation_pay.setVisibility(View.GONE);

			} else if (CONSULTATIONSCHEME.equals(orderDetailAllBean.getConsultationStatus())
					|| WAITCONSULTATIONPRICE.equals(orderDetailAllBean.getConsultationStatus())) {
				rl_consultation_pay.setVisibility(View.VISIBLE);
			} else if (HASCONSULTATIONPRICE.equals(orderDetailAllBean.getConsultationStatus())
					|| CONSULTATIONSTART.equals(orderDetailAllBean.getConsultationStatus())) {
				rl_consultation_pay.setVisibility(View.GONE);
			} else if (CONSULTATIONFINOSH.equals(orderDetailAllBean.getConsultationStatus())) {
				// A status that matches none of the constants, including null because each equals
				// is called on the constant, leaves rl_consultation_pay as it was.
				rl_consultation_pay.setVisibility(View.GONE);
			}

		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		// Expanding needs more than two doctors. Collapsing copies indices 0 and 1, which exist
		// because idshow is true only after an expand.
		case R.id.iv_jiantou:
			if (idshow == false) {
				if (consulationDoctors != null && consulationDoctors.size() > 2) {
					list1.clear();
					// Refills list1 in place and hands the list view a fresh ZhuanJiaAdapter over
					// it.
					list1.addAll(consulationDoctors);
					ZhuanJiaAdapter zhuanJiaAdapter2 = new ZhuanJiaAdapter(ConsultaionPlanActivity.this, list1);
					lv_consulationplan_zhuanjia.setAdapter(new ZhuanJiaAdapter(ConsultaionPlanActivity.this, list1));
					zhuanJiaAdapter2.notifyDataSetChanged();
					// The icon follows the state: R.drawable.shang when expanded and
					// R.drawable.xia when collapsed.
					iv_jiantou.setImageResource(R.drawable.shang);
					idshow = true;
				}
			} else {
				if (consulationDoctors != null && consulationDoctors.size() > 0) {
					list1.clear();
					for (int i = 0; i < 2; i++) {
						list1.add(consulationDoctors.get(i));
					}
					ZhuanJiaAdapter zhuanJiaAdapter2 = new ZhuanJiaAdapter(ConsultaionPlanActivity.this, list1);
					lv_consulationplan_zhuanjia.setAdapter(new ZhuanJiaAdapter(ConsultaionPlanActivity.this, list1));
					zhuanJiaAdapter2.notifyDataSetChanged();
					iv_jiantou.setImageResource(R.drawable.xia);
					idshow = false;
				}
			}
			break;

		// Other ids, including tv_consultation_submit, do nothing here.
		default:
			break;
		}

	}
}
