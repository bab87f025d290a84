/*
 * Shows one health measurement as a line chart, chosen by the integer "flag" intent extra (1
 * weight, 2 blood pressure, 3 blood sugar, 4 temperature). dealLogicBeforeInitView stores the
 * flag, patient id and account id, and initView then binds the views and calls checkFlag, which
 * uses those values. checkFlag fills the reference legend and starts the request. Its callback
 * picks the series that match the flag, makeLineData turns them into points and axis labels, and
 * setChartStyle attaches the result to the chart. Failed or empty responses replace the chart with
 * an empty-state view, and a toolbar button opens a share board.
 */
package com.brameria.hhylyh.healthrecord.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.UMengShareHelper;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.healthrecord.response.ChartLineDataResponse;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.formatter.SimpleAxisValueFormatter;
import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 我的健康档案：图表展示（血压、血糖、体温、体重）
 * flag：1=体重，2=血压，3=血糖，4=体温
 */
public class MyHealthChatLineActivity extends BaseActivity {

	/**
	 * Chart data built from a successful, non-empty response; it stays null until then, and that
	 * null is what setChartStyle receives in the empty-list branches.
	 */
	private LineChartData mLineData;

	/**
	 * Measurement type from the intent, -1 when the extra is absent; -1 matches no case in
	 * checkFlag, so no title, legend or request is set up. makeLineData reads this field, not a
	 * parameter, to pick its anchor point.
	 */
	private int flag;

	/**
	 * Legend rows: tv_1 is the heading, tv_2 to tv_6 are range lines that each type hides when
	 * unused, and tv_7 shows the unit.
	 */
	private TextView tv_1, tv_2, tv_3, tv_4, tv_5, tv_6, tv_7;
	private String unit;
	private LinearLayout ll_8;

	private LineChartView lineChart;
	private LinearLayout ll_empty_view;
	private TextView tv_emputy_view;
	/**
	 * accountid comes from the logged-in user's info and patientid from the intent; both are sent
	 * in the chart request.
	 */
	private String accountid, patientid;
	private ImageView iv_right;
	//友盟分享
	private static String SHAREIMAGEURL = "http://share.example:8080/mars/upload/coupon/Icon-120.png";


	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_my_health_chat_line);
		dealBack(this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		flag = getIntent().getIntExtra("flag", -1);
		patientid = getIntent().getStringExtra("patientid");

		accountid = softApplication.getUserInfo().accountid;
	}

	@Override
	public void initView() {

		lineChart = (LineChartView) findViewById(R.id.chart);
		
		tv_1 = (TextView) findViewById(R.id.tv_1);
		tv_2 = (TextView) findViewById(R.id.tv_2);
		tv_3 = (TextView) findViewById(R.id.tv_3);
		tv_4 = (TextView) findViewById(R.id.tv_4);
		tv_5 = (TextView) findViewById(R.id.tv_5);
		tv_6 = (TextView) findViewById(R.id.tv_6);
		tv_7 = (TextView) findViewById(R.id.tv_7);
		ll_8 = (LinearLayout) findViewById(R.id.ll_8);
		
		ll_empty_view = (LinearLayout) findViewById(R.id.ll_empty_view);
		tv_emputy_view = (TextView) findViewById(R.id.tv_emputy_view);
		iv_right = (ImageView) findViewById(R.id.iv_right);
		iv_right.setVisibility(View.VISIBLE);
		iv_right.setOnClickListener(this);
		iv_right.setImageResource(R.drawable.share);

		// Must follow every findViewById call, because checkFlag writes to the legend views and
		// the request callback later uses lineChart and the empty-view widgets.
		checkFlag(flag);

	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View v) {

		switch (v.getId()) {
		case R.id.iv_right:
			shareMethod();
			break;
		}
	}

	/**
	 * Shares a web link with fixed title and description text, an empty string as the third
	 * argument, and the static icon URL as the image.
	 */
	private void shareMethod() {
		UMengShareHelper.shareWebLinkWithBoard(MyHealthChatLineActivity.this, "我正在使用示例健康，管理健康档案。", "下载示例健康，体验更多贴心服务！", "", SHAREIMAGEURL);
	}
	
	/**
	 * Each case sets the title, legend texts and unit, hides the legend rows it doesn't use, and
	 * then requests data; values outside 1 to 4 do nothing.
	 */
	private void checkFlag(int flag) {
		switch (flag) {
		case 1:
			showTitle(this, "体重统计");
			tv_1.setText("BMI参考标准：");
			tv_2.setText("过轻：低于18.5");
			tv_3.setText("正常：18.5——24.99");
			tv_4.setText("过重：25——28");
			tv_5.setText("肥胖：28——32");
			tv_6.setText("非常肥胖：高于32");
			tv_7.setText("单位：kg");
			unit = "kg";
			ll_8.setVisibility(View.GONE);
			getChartLineData(patientid, flag);
			break;
		case 2:
			showTitle(this, "血压");
			tv_1.setText("正常范围：");
			tv_2.setText("收缩压：90——140 mmHg");
			tv_3.setText("舒张压：60——90  mmHg");
			tv_7.setText("单位：mmHg");
			unit = "mmHg";
			tv_4.setVisibility(View.GONE);
			tv_5.setVisibility(View.GONE);
			tv_6.setVisibility(View.GONE);
			getChartLineData(patientid, flag);
			break;
		case 3:
			showTitle(this, "血糖");
			tv_1.setText("正常范围：");
			tv_2.setText("空腹后：3.9——6.1mmol/L");
			tv_3.setText("空腹1h：4.4——11.1mmol/L");
			tv_7.setText("单位：mmol/L");
			unit = "mmol/L";
			tv_4.setVisibility(View.GONE);
			tv_5.setVisibility(View.GONE);
			tv_6.setVisibility(View.GONE);
			ll_8.setVisibility(View.GONE);
			getChartLineData(patientid, flag);
			break;
		case 4:
			showTitle(this, "体温");
			tv_1.setText("正常范围：");
			tv_2.setText("腋下温度为 36.0——37.0 ℃");
			tv_7.setText("单位： ℃");
			unit = "℃";
			tv_3.setVisibility(View.GONE);
			tv_4.setVisibility(View.GONE);
			tv_5.setVisibility(View.GONE);
			tv_6.setVisibility(View.GONE);
			ll_8.setVisibility(View.GONE);
			getChartLineData(patientid, flag);
			break;
		}
	}

	/**
	 * Shows a progress dialog, builds the request from accountid, patientid and flag, and handles
	 * the response asynchronously; every callback path first dismisses the dialog.
	 */
	private void getChartLineData(String patientid, final int flag) {

		Request request = RequestMaker.getInstance().getChartLineDataRequest(accountid, patientid, flag);
		showProgressDialog();
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<ChartLineDataResponse>() {

			@Override
			public void onComplete(ChartLineDataResponse response, String s) {
				dismissProgressDialog();
				// A null response shows the empty view and a generic server-error toast; a nonzero
				// code toasts the server's msg; code 0 with a null or empty dateList shows the
				// empty view.
				if (null != response) {
					if (response.code == 0) {

						if (null != response.chartLineDataBean.dateList) {

							if (response.chartLineDataBean.dateList.size() > 0) {// 有找到数据

								// Blood pressure passes the low-pressure list as the primary
								// series and the high-pressure list as the second; the other types
								// pass one series and null.
								switch (flag) {

								case 1:
									mLineData = makeLineData(response.chartLineDataBean.dateList,
											response.chartLineDataBean.weightList, null);
									break;
								case 2:
									mLineData = makeLineData(response.chartLineDataBean.dateList,
											response.chartLineDataBean.lowPressureList,
											response.chartLineDataBean.highPressureList);
									break;
								case 3:
									mLineData = makeLineData(response.chartLineDataBean.dateList,
											response.chartLineDataBean.bloodSugarList, null);
									break;
								case 4:
									mLineData = makeLineData(response.chartLineDataBean.dateList,
											response.chartLineDataBean.temperatureList, null);
									break;
								}

								setChartStyle(lineChart, mLineData, Color.WHITE);
							} else {// 没有找到数据

								setChartStyle(lineChart, mLineData, Color.WHITE);
								showEmptyViewChat();
							}

						} else {// 没有找到数据

							setChartStyle(lineChart, mLineData, Color.WHITE);
							showEmptyViewChat();
						}
					} else {
						showToast(response.msg);
						showEmptyViewChat();
					}
				} else {
					showEmptyViewChat();
					showToast("服务器异常...");
				}
			}
		});
	}
	
	// 空白缺省图页面
	public void showEmptyViewChat() {
		lineChart.setVisibility(View.GONE);
		tv_emputy_view.setText("您暂时没有健康数据...");
		ll_empty_view.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds chart data: line_1 holds the x-axis date labels, datas_1 the primary y values, and
	 * datas_2 an optional second series parallel to it. Point 0 is a fixed anchor, and date i is
	 * placed at x = i + 1. Example: dates ["a","b"] with weights ["60","61.5"] give points (0,0),
	 * (1,60), (2,61.5) and axis labels at x = 0, 1 and 2.
	 */
	private LineChartData makeLineData(List<String> line_1, List<String> datas_1, List<String> datas_2) {

		List<PointValue> values_1 = new ArrayList<PointValue>();// y
		List<PointValue> values_2 = new ArrayList<PointValue>();// y2

		List<Line> lines = new ArrayList<Line>();// 线的集合
		List<AxisValue> mAxisXValuesWeight = new ArrayList<AxisValue>(); // X轴数据列表
		// 数据坐标从左下角第一个圆点开始
		switch (flag) {
		case 1: {
			PointValue value = new PointValue(0, 0);
			values_1.add(value);
			if (null != datas_2) {
				values_2.add(value);
			}
			mAxisXValuesWeight.add(new AxisValue(0).setLabel("时间"));
			break;
		}
		case 2: {
			PointValue value = new PointValue(0, 30);
			values_1.add(value);
			if (null != datas_2) {
				values_2.add(value);
			}
			mAxisXValuesWeight.add(new AxisValue(0).setLabel("时间"));
			break;
		}
		case 3: {
			PointValue value = new PointValue(0, 0);
			values_1.add(value);
			if (null != datas_2) {
				values_2.add(value);
			}
			mAxisXValuesWeight.add(new AxisValue(0).setLabel("时间"));
			break;
		}
		case 4: {
			PointValue value = new PointValue(0, 30);
			values_1.add(value);
			if (null != datas_2) {
				values_2.add(value);
			}
			mAxisXValuesWeight.add(new AxisValue(0).setLabel("时间"));
			break;
		}
		}
		// 数据坐标从左下角第一个圆点结束

		for (int i = 0; i < line_1.size(); i++) {

			try {
				if (null != datas_2) {
					// Each point label is the parsed float turned back into a string, so "60"
					// shows as "60.0".
					values_2.add(new PointValue(i + 1, Float.parseFloat(datas_2.get(i)))
							.setLabel(Float.parseFloat(datas_2.get(i)) + ""));
					values_1.add(new PointValue(i + 1, Float.parseFloat(datas_1.get(i)))
							.setLabel(Float.parseFloat(datas_1.get(i)) + ""));
					mAxisXValuesWeight
							.add(new AxisValue(i + 1).setLabel(line_1.get(i)));
				} else {
					values_1.add(new PointValue(i + 1, Float.parseFloat(datas_1.get(i)))
							.setLabel(Float.parseFloat(datas_1.get(i)) + ""));
					mAxisXValuesWeight
							.add(new AxisValue(i + 1).setLabel(line_1.get(i)));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// 添加axisx数据结束

		// 初始化线
		// In most cased you can call data model methods in builder-pattern-like
		// manner.
		if (null != datas_2) {
			Line line_2 = new Line(values_2);// 第二条数据线
			line_2.setColor(getResources().getColor(R.color.colorline));// 线条颜色
			line_2.setCubic(false);// 设置是否是平滑曲线
			line_2.setFilled(false);// 设置是否填充
			line_2.setHasLabels(false);// 点上面是否显示标示
			line_2.setPointRadius(5);
			line_2.setHasLabelsOnlyForSelected(true);// 仅在选中时显示标示
			line_2.setHasLines(true);// 连接点的线是否显示
			line_2.setHasPoints(true);// 注释点
			line_2.setStrokeWidth(1);// 线条宽度
			lines.add(line_2);// 将数据线加入到集合中
		}

		Line line_1_copy = new Line(values_1);// 主数据线
		line_1_copy.setStrokeWidth(1);// 线条宽度
		line_1_copy.setColor(getResources().getColor(R.color.mainblue));// 线条颜色
		line_1_copy.setPointColor(getResources().getColor(R.color.mainblue));
		line_1_copy.setShape(ValueShape.CIRCLE);
		line_1_copy.setPointRadius(5);
		line_1_copy.setCubic(false);// 设置是否是平滑曲线
		line_1_copy.setFilled(false);// 是否填充
		line_1_copy.setHasLabels(false);// 点上面是否显示标示
		line_1_copy.setHasLabelsOnlyForSelected(true);// 仅在选中时显示标示
		line_1_copy.setHasLines(true);// 连接点的线是否显示
		line_1_copy.setHasPoints(true);// 注释点
		lines.add(line_1_copy);// 将数据线加入到集合中

		// 构建数据线对象
		LineChartData data = new LineChartData();
		// Only matters for filled areas, and both lines have filling turned off.
		data.setBaseValue(Float.NEGATIVE_INFINITY);// 填充区域的基准值

		// 设置X轴的坐标
		Axis axisX = new Axis();
		axisX.setHasTiltedLabels(false);// x轴分段显示时 显示的字体方向 是否倾斜
		axisX.setTextColor(getResources().getColor(R.color.mainblue));// 设置字体颜色
		// These AxisValues place the date labels at the same x positions as the points, with the
		// anchor labelled at x = 0.
		axisX.setValues(mAxisXValuesWeight);// x轴数据
		axisX.setName(" ");// X轴
		axisX.setTextSize(7);// x轴字号
		data.setAxisXBottom(axisX);// 设置x轴相关数据

		// 设置Y轴的坐标，即纵坐标
		Axis axisY = new Axis();// 初始化坐标轴
		axisY.setHasLines(true);// y轴坐标是否分隔
		axisY.setName(" ");// y坐标名字
		axisY.setTextColor(getResources().getColor(R.color.mainblue));// 设置字体颜色
		// Y-axis labels are formatted with one decimal digit.
		axisY.setFormatter(new SimpleAxisValueFormatter(1));
		data.setAxisYLeft(axisY);// 设置y轴相关数据

		// 将数据填入图内
		data.setLines(lines);
		return data;
	}

	/**
	 * Taps select points, and with setHasLabelsOnlyForSelected on each line, a point's value label
	 * appears only while that point is selected. Zoom and parent-container scrolling are turned
	 * off.
	 */
	private void setChartStyle(LineChartView mLineChartView, LineChartData lineData, int textColor) {

		mLineChartView.setInteractive(true);// 数据在点击的时候是否显示交互数据
		mLineChartView.setZoomEnabled(false);// 是否支持缩放
		mLineChartView.setContainerScrollEnabled(false, ContainerScrollType.HORIZONTAL);// 是否允许父容器滚动
		mLineChartView.setValueSelectionEnabled(true);// 在获得焦点时数据点周围是否显示选中框
		mLineChartView.setLineChartData(lineData);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The share SDK receives the activity result so that it can finish the share flow started
		// by shareMethod.
		UMShareAPI.get(MyHealthChatLineActivity.this).onActivityResult(requestCode, resultCode, data);
	}

}
