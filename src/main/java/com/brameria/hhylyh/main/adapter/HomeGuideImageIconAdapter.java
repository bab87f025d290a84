/*
 * Fills the pages of a looping home-screen carousel with guide images and opens a web page when
 * one is tapped. instantiateItem maps any pager position onto the bean list by remainder, so
 * positions can run past the end of the list. A tap first requires a signed-in user. For beans
 * whose redictType is "0" it then builds the target URL, appending account id, staff type and
 * token only when isOwnHost finds the link's host matches the app's portal or shop-mall host. The
 * finished URL is handed to WebActivityForHome.
 */
package com.brameria.hhylyh.main.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.adapter.MyPagerAdapter;
import com.brameria.hhylyh.framework.cacheimage2.NetWorkImageView;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.maina_clinic.bean.GuideImageListviewInfoBean;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.utils.NormalDataUtil;
import com.brameria.oasismedical.framework.config.AppInfo;

/**
 * 首页引导图,轮播横向循环滚动
 */
public class HomeGuideImageIconAdapter extends MyPagerAdapter<GuideImageListviewInfoBean> {
    /**
     * Activity used to show dialogs and start activities; the base class keeps its own mContext.
     */
    private Activity context;

    public HomeGuideImageIconAdapter(Activity mContext) {
        super(mContext);
        this.context = mContext;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; the page is added to the container below and returned as the
        // page key.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_pager, null);
        NetWorkImageView imageView = (NetWorkImageView) inflate.findViewById(R.id.imageView1);
        // getList() must be non-empty. With 3 beans, pager position 7 shows bean 7 % 3 = 1.
        int count = position % getList().size();
        final GuideImageListviewInfoBean bean = getList().get(count);
        RoundBitmapUtil.getInstance().displayImageNormal(bean.pictureurl, imageView, mContext);
        // Beans with no content get no click listener, so tapping them does nothing.
        if (!StringUtil.isNullOrEmpty(bean.content)) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent;
                    // Without a signed-in user, only the register dialog is shown. Beans whose
                    // redictType is not "0" are ignored.
                    if (SoftApplication.softApplication.getUserInfo() == null) {
                        DialogUtil.showFirstRegisterDialog(context);
                    } else if ("0".equals(bean.redictType)) {
                        String url = bean.content;
                        String accountid = SoftApplication.softApplication.getUserInfo().accountid;
                        String token = SharedPrefHelper.getInstance().getUserToken();
                        String staffType = NormalDataUtil.getStaffType(false);
                        //账号和token只带给本应用自己的页面;判断该链接中是否有"?",分开讨论
                        if (isOwnHost(url)) {
                            // Uses & when the link already has a query and starts one with ?
                            // otherwise. For example, a link ending in /page becomes
                            // /page?accountid=…&type=…&token=….
                            if (url.contains("?")) {
                                url = url + "&accountid=" + accountid + "&type=" + staffType + "&token=" + token;
                            } else {
                                url = url + "?accountid=" + accountid + "&type=" + staffType + "&token=" + token;

                            }
                        }

                        intent = new Intent(context, WebActivityForHome.class);
                        intent.putExtra("webInfo", url);
                        System.out.println("homeGuideadapter============" + bean.content);
                        intent.putExtra("ifNavigation", "0");
                        context.startActivity(intent);
                    }
                }
            });
        }
        container.addView(inflate);
        return inflate;
    }

    /**
     * 链接的主机是否为本应用自己的页面(门户或商城地址)
     */
    private boolean isOwnHost(String url) {
        // A link with no host, such as a relative path, is never treated as the app's own. Hosts
        // are compared case-insensitively with the portal host and, when a shop-mall address is
        // set, with its host.
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        AppInfo appInfo = SoftApplication.softApplication.getAppInfo();
        return host.equalsIgnoreCase(String.valueOf(Uri.parse(appInfo.portalAddress).getHost()))
                || (appInfo.shopMallAddress != null && host.equalsIgnoreCase(String.valueOf(Uri.parse(appInfo.shopMallAddress).getHost())));
    }

}
