/*
 * Builds a product share card as a dimmed overlay inside a given parent view; when no parent was
 * given, it goes straight to the share chooser instead. Callers first store the link and text with
 * initShareData and the prices and QR code address with initPriceData, then call share, which
 * reads those fields while building the card. The overlay field tracks the card on screen: share
 * removes any earlier card first, and tryHide removes the card when the dimmed area is tapped or
 * the host asks. The static saveOnlineImageToAlbum downloads an image, can draw a caption under
 * it, saves it to the media store, and reports the result with a toast.
 */
package com.pridatec.oasismedical.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pridatec.oasismedical.util.UMengShareHelper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 商品分享：在页面上盖一层商品卡片（图片、标题、描述、现价/原价和二维码），
 * 可以分享链接或把二维码存到相册；返回键先关闭卡片。
 */
public class ShareProductHelper {

	private final Activity activity;
	private final ViewGroup parent;
	/**
	 * The card overlay currently shown, or null when there is none.
	 */
	private View overlay;

	private String url;
	private String title;
	private String content;
	private String image;
	private String finalPrice;
	private String price;
	private String qrcodeUrl;

	public ShareProductHelper(Activity activity, ViewGroup parent) {
		this.activity = activity;
		this.parent = parent;
	}

	public void initShareData(String url, String title, String content, String image) {
		this.url = url;
		this.title = title;
		this.content = content;
		this.image = image;
	}

	public void initPriceData(String finalPrice, String price, String qrcodeUrl) {
		this.finalPrice = finalPrice;
		this.price = price;
		this.qrcodeUrl = qrcodeUrl;
	}

	/**
	 * 显示商品卡片
	 */
	public void share() {
		// Without a parent there is nowhere to add the card, so the link is shared directly.
		if (parent == null) {
			UMengShareHelper.shareWebLinkWithBoard(activity, title, content, url, image);
			return;
		}
		// Removes any earlier card, so repeated calls never stack overlays.
		tryHide();
		FrameLayout cover = new FrameLayout(activity);
		// Black at alpha 0x99 (153 of 255), which dims the page behind the card.
		cover.setBackgroundColor(0x99000000);
		cover.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tryHide();
			}
		});

		LinearLayout card = new LinearLayout(activity);
		card.setOrientation(LinearLayout.VERTICAL);
		card.setBackgroundColor(Color.WHITE);
		int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
		card.setPadding(padding, padding, padding, padding);
		// Clickable, so taps on the card itself are consumed and don't reach the cover, whose
		// click listener would close it.
		card.setClickable(true);

		ImageView iv_image = new ImageView(activity);
		iv_image.setAdjustViewBounds(true);
		card.addView(iv_image);
		card.addView(text(title));
		card.addView(text(content));
		// finalPrice "9.9" with price "19.9" shows ￥9.9  原价￥19.9; an empty price leaves out the
		// second part.
		card.addView(text("￥" + finalPrice + (TextUtils.isEmpty(price) ? "" : "  原价￥" + price)));
		ImageView iv_qrcode = new ImageView(activity);
		iv_qrcode.setAdjustViewBounds(true);
		card.addView(iv_qrcode);

		LinearLayout buttons = new LinearLayout(activity);
		Button btn_share = new Button(activity);
		btn_share.setText("分享");
		btn_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UMengShareHelper.shareWebLinkWithBoard(activity, title, content, url, image);
			}
		});
		Button btn_save = new Button(activity);
		btn_save.setText("保存二维码");
		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The download runs on a new thread because network access is not allowed on the
				// UI thread.
				new Thread() {
					@Override
					public void run() {
						saveOnlineImageToAlbum(activity, qrcodeUrl, "");
					}
				}.start();
			}
		});
		buttons.addView(btn_share);
		buttons.addView(btn_save);
		card.addView(buttons);

		FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		cardParams.setMargins(padding, padding, padding, padding);
		cover.addView(card, cardParams);
		parent.addView(cover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Stored after the cover is added, so tryHide can find it and remove it.
		overlay = cover;

		// Images are loaded after the card is attached; an empty address leaves that image view
		// blank.
		if (!TextUtils.isEmpty(image)) {
			Glide.with(activity).load(image).into(iv_image);
		}
		if (!TextUtils.isEmpty(qrcodeUrl)) {
			Glide.with(activity).load(qrcodeUrl).into(iv_qrcode);
		}
	}

	/**
	 * 卡片正显示时关闭它并返回true
	 */
	public boolean tryHide() {
		// Returns true only if a card was actually attached. The field is cleared in both cases,
		// so no detached view is kept.
		if (overlay != null && overlay.getParent() != null) {
			parent.removeView(overlay);
			overlay = null;
			return true;
		}
		overlay = null;
		return false;
	}

	private TextView text(String value) {
		TextView tv = new TextView(activity);
		// A null value shows as empty text.
		tv.setText(value == null ? "" : value);
		return tv;
	}

	/**
	 * 下载网络图片存入相册，label不为空时写在图片下方（在后台线程调用）
	 */
	public static void saveOnlineImageToAlbum(final Activity activity, String imageUrl, String label) {
		// Stays false on any exception or when the image cannot be decoded, which leads to the
		// failure toast.
		boolean saved = false;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(imageUrl).openConnection();
			// A 15-second limit on both connecting and reading, so the background thread cannot
			// wait forever.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			InputStream in = conn.getInputStream();
			Bitmap bitmap;
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				// The stream is closed even if decoding throws; the connection itself is closed in
				// the outer finally.
				in.close();
			}
			if (bitmap != null) {
				if (!TextUtils.isEmpty(label)) {
					bitmap = addLabel(bitmap, label);
				}
				// insertImage returns the new item's URI, or null on failure, so a non-null result
				// means the image was saved. The label is also used as the image description.
				saved = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
						"qrcode_" + System.currentTimeMillis(), label) != null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		final boolean ok = saved;
		// This method runs in the background, but toasts must be shown from the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, ok ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private static Bitmap addLabel(Bitmap source, String label) {
		// The text size is one twelfth of the width, but at least 24 px: a 600 px wide image gets
		// 50 px text, and a 200 px one gets 24 px.
		int textSize = Math.max(24, source.getWidth() / 12);
		// Adds white space two text heights tall below the image, so 600×600 becomes 600×700.
		Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight() + textSize * 2,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(source, 0, 0, null);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		paint.setTextSize(textSize);
		paint.setTextAlign(Align.CENTER);
		// The text is centred across the width, with its baseline 1.4 text heights below the
		// image: y = 600 + 70 = 670 in the example above.
		canvas.drawText(label, source.getWidth() / 2f, source.getHeight() + textSize * 1.4f, paint);
		return result;
	}
}
