/*
 * Renders system messages with a read-status tag, title, date, content and an optional type icon
 * loaded asynchronously through Universal Image Loader. Rows are inflated once and then reused,
 * and child views are fetched by id through the shared ViewHolder helper. The icon's visibility is
 * decided by the image-loading callbacks or by the absence of an icon URL.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.SysMessageBean;
import com.brameria.hhylyh.mainc_community.image.ArrayListAdapter;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.viewholder.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class SysMessageAdapter extends ArrayListAdapter<SysMessageBean> {
	private Activity context;

	public SysMessageAdapter(Activity context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.sysmessage_item, null);
		}
		final SysMessageBean item = (SysMessageBean) getItem(position);
		TextView tvStatus = ViewHolder.get(convertView, R.id.tvMessageStatus);
		TextView tvTitle = ViewHolder.get(convertView, R.id.tvMessageTitle);
		TextView tvDate = ViewHolder.get(convertView, R.id.tvMessageDate);
		final ImageView ivMessage = ViewHolder.get(convertView, R.id.ivMessage);
		TextView tvContent = ViewHolder.get(convertView, R.id.tvMessagecontent);
		if(item == null){
			return null;
		}
			String status = item.readstatus;
			// Only the exact status "未读" gets the orange color, and any other value, including
			// null, is grey. The raw status is shown in brackets, for example "[未读]".
			if ("未读".equals(status)) {
				tvStatus.setTextColor(context.getResources().getColor(
						R.color.secondary_color_orange));
			} else {
				tvStatus.setTextColor(context.getResources().getColor(
						R.color.text_gary));
			}
			tvStatus.setText("[" + item.readstatus + "]");
			// Concatenating with "" turns a null title or content into the text "null" instead of
			// throwing.
			tvTitle.setText("" + item.title);
			if (StringUtil.isNotNull(item.createtime)) {
				// A date longer than 10 characters is trimmed to the first 10.
				if(item.createtime.length()>10){
				tvDate.setText("" + item.createtime.substring(0,10));
				}else{
				tvDate.setText(item.createtime);
				}
			}else{
				tvDate.setText("");
			}
			tvContent.setText("" + item.content);

			// With an icon URL, a completed load sets the bitmap and shows the view, and a failed
			// load hides it. Start and cancel leave the view as the reused row had it, and without
			// a URL the view is hidden.
			if(StringUtil.isNotNull(item.typeicon)){
				ImageLoader.getInstance().displayImage(item.typeicon, ivMessage, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						ivMessage.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
												  Bitmap loadedImage) {
						ivMessage.setImageBitmap(loadedImage);
						ivMessage.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {

					}
				});
			}else{
				ivMessage.setVisibility(View.GONE);
			}

		return convertView;
	}
}
