/*
 * Shows a doctor's treatment report screen, loading one of two report kinds and submitting the
 * doctor's two text entries. Intent extras read before the views exist set isFirst. That flag
 * chooses both the detail request (keyed by serviceid or reportid) and the submit request (keyed
 * by bookedid or reportid). The first-report loader fills only the patient header fields, while
 * the other loader also fills both edit boxes with the saved text. A touch listener lets the
 * advice box scroll its own text inside a scrolling parent.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.bean.DoctorReport2Bean;
import com.brameria.hhylyh.maina_clinic.bean.DoctorReportBean;
import com.brameria.hhylyh.maina_clinic.response.DcotorReport2Response;
import com.brameria.hhylyh.maina_clinic.response.DoctorReportResponse;
import com.brameria.hhylyh.widget.ClearEditText;

/**
 * 医生诊疗报告
 */
public class DoctorReportActivity extends BaseActivity implements View.OnTouchListener
{
	/**
	 * Read from the intent with a default of false; it decides which request loads the report and
	 * which request submits it.
	 */
	private boolean isFirst;
	private TextView tv_commit;
	private TextView tv_name;
	private TextView tv_sex;
	private TextView tv_date;
	private TextView tv_introduce;
	/**
	 * Only used on the non-first path, both for loading the report and for submitting it.
	 */
	private String reportid;
	/**
	 * Only used on the first-report path, to load the patient details.
	 */
	private String serviceid;
	private ClearEditText et_doctor;
	private ClearEditText et_doctor_say;
	public String modifyflg;
	/**
	 * Only used on the first-report path, as the key when submitting.
	 */
	private String bookedid;
	@Override
	public void setContentLayout()
	{
		setContentView(R.layout.activity_doctor_report);
	}

	@Override
	public void dealLogicBeforeInitView()
	{
		dealBack(this);
		showTitle(this, "诊疗报告");
		// A missing extra gives false, so the screen then loads by reportid.
		isFirst = getIntent().getBooleanExtra("isFirst", false);
		reportid = getIntent().getStringExtra("reportid");
		serviceid=getIntent().getStringExtra("serviceid");
		bookedid=getIntent().getStringExtra("bookedid");
	}

	@Override
	public void initView()
	{
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_commit = (TextView) findViewById(R.id.tv_commit);
		// Taps on the submit view are handled in onClickEvent, which matches them by view id.
		tv_commit.setOnClickListener(this);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_introduce = (TextView) findViewById(R.id.tv_introduce);
		et_doctor = (ClearEditText) findViewById(R.id.et_doctor);
		et_doctor_say = (ClearEditText) findViewById(R.id.et_doctor_say);
		// Both edit boxes get the listener, but onTouch only acts for et_doctor_say.
		et_doctor_say.setOnTouchListener(this);
		et_doctor.setOnTouchListener(this);
	}

	@Override
	public void dealLogicAfterInitView()
	{
		// Runs after initView, so the response callbacks can write into views that already exist.
		if(isFirst)
		{
			getDetailDataFor1(serviceid);
		}
		else
		{
			getDetailDataFor2(reportid);
		}
		
	}
	//非首次报告获取详情的方法
	private void getDetailDataFor2(String reportid)
	{
		// Loads a saved report: code 0 fills the screen, any other code shows the empty view, and
		// a null result shows a server-error toast as well as the empty view.
		Request request=RequestMaker.getInstance().getDoctorReport2(reportid);
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<DcotorReport2Response>()
		{
			

			@Override
			public void onComplete(DcotorReport2Response result, String resultString)
			{

				if(result!=null){
	                   // Here the code is compared as an int, while the first-report response
	                   // compares the string "0".
	                   if(result.code==0 )
	                   {
	                	   result.modifyflg=modifyflg;
	                	   setDetailData(result.data);
	                   }
	                   else
	                   {
	                	  
	                	   showEmputyView(null);
	                   }
					
				}
				else{
					showToast(R.string.server_error);
					showEmputyView(null);
				}
			
			}
		});
	}

	
	/**
	 * Each field is written only when its value is present, so a missing value leaves the layout's
	 * default text in place.
	 */
	private void setDetailData(DoctorReport2Bean data)
	{
		if(data.patientname!=null)
		{
			tv_name.setText("服务对象: "+data.patientname);
		}
		
		// 1001 shows male and 1002 shows female; any other code leaves the sex field unchanged.
		if(1001==data.patientsexcode)
		{
			tv_sex.setText("患者性别: 男");
		}
		else if(1002==data.patientsexcode)
		{
			tv_sex.setText("患者性别: 女");
		}
		
		if(data.patientbirth!=null)
		{
			// Keeps only the text before the first space, so a date followed by a time shows just
			// the date; a value with no space is shown whole.
			String [] split=data.patientbirth.split(" ");
			tv_date.setText("出生日期: "+split[0]);
		}
		
		if(data.patientsymptom!=null)
		{
			tv_introduce.setText(data.patientsymptom);
		}
		
		if(data.doctordiagnosis!=null)
		{
			// Prefills the saved diagnosis so the doctor edits it rather than retyping it before
			// resubmitting.
			et_doctor.setText(data.doctordiagnosis);
		}
		
		if(data.prescribed!=null)
		{
			et_doctor_say.setText(data.prescribed);
		}
		
	}

	private void getDetailDataFor1(String serviceid)
	{
		// Needs both the string code "0" and non-null data; otherwise the empty view is shown.
		Request request =RequestMaker.getInstance().getDoctorReport(serviceid);
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<DoctorReportResponse>()
		{
			

			@Override
			public void onComplete(DoctorReportResponse result, String resultString)
			{

				if(result!=null){
	                   if("0".equals(result.code) && result.data!=null)
	                   {
	                	   
	                	   setDetail(result.data);
	                   }
	                   else
	                   {
	                	  
	                	   showEmputyView(null);
	                   }
					
				}
				else{
					showToast(R.string.server_error);
					showEmputyView(null);
				}
			
			}
		});
	}

	/**
	 * Fills only the header fields from doctorService, leaving both edit boxes empty for the
	 * doctor to write a new report.
	 */
	public void setDetail(DoctorReportBean result)
	{
		
		if(result.doctorService.patientname!=null)
		{
			tv_name.setText("服务对象: "+result.doctorService.patientname);
		}
		
		if(result.doctorService.patientsex!=null)
		{
			// Sex arrives as a string on this path, so it is matched with equals rather than ==.
			if("1001".equals(result.doctorService.patientsex))
			{
				tv_sex.setText("患者性别: 男");
			}
			else if("1002".equals(result.doctorService.patientsex))
			{
				tv_sex.setText("患者性别: 女");
			}
		}
		
		if(result.doctorService.patientbirthstr!=null)
		{
			// Unlike the saved-report path, the birth string is shown as received without
			// splitting.
			tv_date.setText("出生日期: "+result.doctorService.patientbirthstr);
		}
		
		if(result.doctorService.symptomdesc!=null)
		{
			tv_introduce.setText(result.doctorService.symptomdesc);
		}
		
	}

	public void commitInformation(String reportid, String doctordiagnosis, String prescribed)
	{
		// Updates an existing report by reportid; success shows a toast and closes the screen.
		Request request=RequestMaker.getInstance().addDoctorReport(reportid,doctordiagnosis,prescribed);
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>()
		{
			

			@Override
			public void onComplete(SubBaseResponse result, String resultString)
			{

				if(result!=null){
	                   if(result.code==0)
	                   {
	                	   showToast("提交成功");
	                	   finish();
	                   }
	                   else
	                   {
	                	  
	                	   // A non-zero code shows the empty view rather than the server message.
	                	   showEmputyView(null);
	                   }
					
				}
				else{
					showToast(R.string.server_error);
					showEmputyView(null);
				}
			
			}
		});
	}

	
	public void commitInformationForFirst(String bookedid, String doctordiagnosis, String prescribed)
	{
		// Creates the first report against bookedid; unlike commitInformation, a non-zero code
		// shows the server's msg.
		Request request=RequestMaker.getInstance().addDoctorReportForFirst(bookedid,doctordiagnosis,prescribed);
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>()
		{
			

			@Override
			public void onComplete(SubBaseResponse result, String resultString)
			{

				if(result!=null){
	                   if(result.code==0)
	                   {
	                	   showToast("提交成功");
	                	   finish();
	                   }
	                   else
	                   {
	                	  
	                	   showToast(result.msg);
	                   }
					
				}
				else{
					showToast(R.string.server_error);
					showEmputyView(null);
				}
			
			}
		});
	}
	
	@Override
	public void onClickEvent(View view)
	{
		switch (view.getId())
		{
		case R.id.tv_commit:
			String doctordiagnosis = et_doctor.getText().toString();
			String prescribed = et_doctor_say.getText().toString();
			// The diagnosis is checked before the advice, so only one toast appears per tap; text
			// made only of spaces is not empty and passes.
			if(doctordiagnosis ==null || "".equals(doctordiagnosis))
			{
				showToast("请填写主诉");
				return;
			}
			if(prescribed ==null || "".equals(prescribed))
			{
				showToast("请填写医嘱");
				return;
			}
			
			if(isFirst)
			{
				commitInformationForFirst(bookedid, doctordiagnosis, prescribed);
			}
			else
			{
				commitInformation(reportid, doctordiagnosis, prescribed);
			}
			break;

		default:
			break;
		}
		
	}
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		  if (v.getId() == R.id.et_doctor_say)
		  {
	            if (canVerticalScroll(et_doctor_say))
	            {
	                // While the advice box can scroll, the parent stops intercepting so the drag
	                // scrolls the text; on ACTION_UP interception is allowed again.
	                v.getParent().requestDisallowInterceptTouchEvent(true);
	                if (event.getAction() == MotionEvent.ACTION_UP)
	                {
	                    v.getParent().requestDisallowInterceptTouchEvent(false);
	                }
	            }
	        }
		// Returns false so the EditText still gets the event for cursor and focus handling.
		return false;
	}
	
	 private boolean canVerticalScroll(EditText editText)
	    {
	        int s = editText.getScrollY();  //滚动距离
	        // Scroll range is the text layout height minus the view height plus the top and bottom
	        // padding: layout 500, view 300 and padding 10+10 give 220; layout 100, view 300 and
	        // padding 20 give -180.
	        int offset = editText.getLayout().getHeight() - editText.getHeight()
	                + editText.getCompoundPaddingTop() + editText.getCompoundPaddingBottom();  //滚动范围
	        if (offset != 0)
	        {
	            // Any scroll offset above 0 returns true; at 0 it returns true only when offset
	            // exceeds 1, so -180 gives false and 220 gives true.
	            return s > 0 || s < offset - 1;
	        }
	        return false;
	    }
}
