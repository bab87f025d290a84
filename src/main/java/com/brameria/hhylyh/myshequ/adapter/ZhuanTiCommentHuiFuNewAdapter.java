/*
 * Renders reply comments as one styled TextView per row. getView joins the nickname, an optional
 * badge, a colon, the content and a formatted time into one SpannableStringBuilder, and one helper
 * method colours and sizes each part. The bean given to the constructor decides who gets the
 * badge: a reply whose username equals its username shows the zhuanti_huifu_louzhu image after the
 * name.
 */
package com.brameria.hhylyh.myshequ.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.util.DensityUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.mainc_community.image.ArrayListAdapter;
import com.brameria.hhylyh.myshequ.bean.ZhuanTiCommentItemBean;

public class ZhuanTiCommentHuiFuNewAdapter extends ArrayListAdapter<ZhuanTiCommentItemBean> {

	/**
	 * Its username must be non-null, because getView calls equals on it for every row.
	 */
	private ZhuanTiCommentItemBean mBean;

	public ZhuanTiCommentHuiFuNewAdapter(Activity context,ZhuanTiCommentItemBean bean) {
		super(context);
		mBean = bean;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are plain TextViews, so a recycled view can be cast back and reused. The 32 px top
		// padding spaces the rows apart.
		View view = convertView;
		TextView tv = null;
		if (view != null) {
			tv = (TextView) view;
		} else {
			tv = new TextView(mContext);
		}
		tv.setPadding(0, 32, 0, 0);

		ZhuanTiCommentItemBean bean = (ZhuanTiCommentItemBean) getItem(position);
		// One row reads: name, two spaces, optional badge and two spaces, ":  ", content, four
		// spaces, time. The "" + prefix turns a null username, content or time into the text
		// "null".
		SpannableStringBuilder builder = new SpannableStringBuilder("");
    	//设置昵称
    	SpannableString nicknameText = setNickName("" + bean.username);
    	builder.append(nicknameText);
		builder.append(new SpannableString("  "));
    	//设置楼主图片
    	if (mBean.username.equals(bean.username)) {
    		SpannableString louzhuText = setImgLouZhu();
        	builder.append(louzhuText);
    		builder.append(new SpannableString("  "));
		}
    	//设置冒号分隔符
    	SpannableString separatorText = new SpannableString(":  ");
		builder.append(separatorText);
		//设置评论内容
		SpannableString contentText = setContent("" + bean.content);
    	builder.append(contentText);
		builder.append(new SpannableString("    "));
		//设置时间
		SpannableString timeText = setTime("" + bean.createtime);
    	builder.append(timeText);
    	
		tv.setText(builder);

		return tv;
	}


	/**
	 * 设置昵称
	 * @param pNickName
	 */
	private SpannableString setNickName(String pNickName){
		SpannableString nickName = new SpannableString(pNickName);
		nickName.setSpan(new ForegroundColorSpan(Color.rgb(45, 168, 225)), 0, nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// DensityUtil.dip2px converts 14 dp to pixels because AbsoluteSizeSpan's int constructor
		// takes pixels. The name is drawn in rgb(45, 168, 225).
		nickName.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(mContext, 14)), 0, nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return nickName;
	}
	
	/**
	 * 设置楼主图片
	 */
	private SpannableString setImgLouZhu(){
		// The six letters of "louzhu" only carry the image. The ImageSpan covers indices 0 to 6,
		// so the drawable replaces the whole word on screen, and the end index must change if the
		// text does.
		SpannableString imgLouZhu = new SpannableString("louzhu");
		imgLouZhu.setSpan(new ImageSpan(mContext, R.drawable.zhuanti_huifu_louzhu), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return imgLouZhu;
	}
	
	/**
	 * 设置文本内容
	 * @param pContent
	 */
	private SpannableString setContent(String pContent){
		SpannableString content = new SpannableString(pContent);
		// Content is mid-grey rgb(100, 100, 100) at 13 dp, smaller than the 14 dp name.
		content.setSpan(new ForegroundColorSpan(Color.rgb(100, 100, 100)), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		content.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(mContext, 13)), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return content;
	}
	
	/**
	 * 设置时间
	 * @param pTime
	 */
	private SpannableString setTime(String pTime){
		// The time string passes through DateUtil.getHM_D_MD first, so both spans use the length
		// of the formatted text, not of pTime. It is drawn in light grey at 11 dp.
		String time = DateUtil.getHM_D_MD(pTime);
		SpannableString timeSpan = new SpannableString(time);
		timeSpan.setSpan(new ForegroundColorSpan(Color.rgb(161, 161, 161)), 0, time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		timeSpan.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(mContext, 11)), 0, time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return timeSpan;
	}

}
