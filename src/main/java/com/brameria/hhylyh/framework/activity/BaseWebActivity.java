/*
 * Base activity for screens built around a WebView. After the view is set up, it waits 400 ms and
 * asks the subclass for its WebView through setWebUA. It then adds the app tag and version to that
 * WebView's user agent and calls dealLogicAfterWebInitView. initEmputyView builds an offline
 * panel: its back button closes the activity, and its retry button checks connectivity, then
 * either reloads the page or keeps the panel shown. The retry handler uses webView, which is set
 * only once the delayed task has run.
 */
package com.brameria.hhylyh.framework.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brameria.hhylyh.R;

public abstract class BaseWebActivity extends BaseActivity {
	private LinearLayout ll_emputyView;
	protected View emputyView_net;
	private WebView webView;
	Button tv_back,tv_refresh; 
	
	/**
	 * 设置UA
	 * @return
	 */
	public abstract WebView setWebUA();
	
	/**
	 * 设置WebView之后的逻辑处理
	 */
	public abstract void dealLogicAfterWebInitView();

	/*
	 * 初始化页面后，延迟获取WebView并在其UA后追加应用版本信息.
	 */
	@Override
	public void dealLogicAfterInitView() {
		// The 400 ms delay gives the subclass time to have its WebView ready. Until the task runs,
		// webView stays null.
		new Handler().postDelayed(new Runnable(){
            public void run() {
            	webView = setWebUA();
		    	// Concatenating with an empty string turns a null user agent into the text "null",
		    	// so the append below never starts from null.
		    	String oldUA = ""+webView.getSettings().getUserAgentString();
            	// The tag is appended with no separator. For example, "...Safari/537.36" becomes
            	// "...Safari/537.36android-oasisapp-doctor/" followed by the version name.
            	webView.getSettings().setUserAgentString(oldUA + "android-oasisapp-doctor/"+softApplication.getAppVersionName());
            	
            	// Subclass logic runs only after the user agent is set, so any page it loads is
            	// requested with the extended agent.
            	dealLogicAfterWebInitView();
            }
		}, 400);
	}
	
	/*
	 * 初始化断网处理页面布局设置
	 */
	@Override
	public void initEmputyView() {
		// The layout is inflated with no parent, so it is not attached anywhere here. Subclasses
		// reach it through the protected emputyView_net field and must add it to their own layout.
		emputyView_net = LayoutInflater.from(this).inflate(
				R.layout.empty_view_network, null);
		ll_emputyView = (LinearLayout) emputyView_net
				.findViewById(R.id.ll_emputyView);
		tv_back = (Button) emputyView_net.findViewById(R.id.button_emptyNewwork_back);
		tv_refresh = (Button) emputyView_net.findViewById(R.id.button_emptyNewwork_again);
		
		tv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		tv_refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//判断网络
				if (isNetworkAvailable(getApplicationContext())) {
					// When connected, the page is reloaded and the WebView replaces the offline
					// panel. Otherwise the panel stays visible and the WebView is hidden.
					webView.reload();
					webView.setVisibility(View.VISIBLE);
					ll_emputyView.setVisibility(View.GONE);
				} else {
					ll_emputyView.setVisibility(View.VISIBLE);
					webView.setVisibility(View.GONE);
				}
			}
		});
		
	}
	
	/*
	 * 检查当前网络是否可用
	 */
    public static boolean isNetworkAvailable(Context activity){  
        // Returns true as soon as any reported network is CONNECTED. It returns false when the
        // connectivity service or the network list is null, or when no network is connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) activity  
            .getSystemService(Context.CONNECTIVITY_SERVICE);  
        if (connectivityManager == null) {  
            return false;  
        } else { 
           NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();   
            if (networkInfo != null) {   
                for (int i = 0; i < networkInfo.length; i++) {   
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {   
                        return true;   
                    }   
                }   
            }   
        }  
        return false;  
    }
	/*
	 * 显示断网页面布局。具体子类使用时根据业务需求重写.
	 */
	@Override
	public void showEmputyView(String msg) {
		// The null check makes calls made before initEmputyView do nothing instead of failing.
		if (null != ll_emputyView) {
			ll_emputyView.setVisibility(View.VISIBLE);
		}
	}
	
	/*
	 * 隐藏断网页面布局。具体子类使用时根据业务需求重写.
	 */
	@Override
	public void hideEmputyView() {
		if (null != ll_emputyView) {
			ll_emputyView.setVisibility(View.GONE);
		}
	}
}
