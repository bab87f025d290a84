/*
 * Final step of account cancellation: shows the masked mobile number and offers one button that
 * wipes local session data and restarts at LoginActivity. The back arrow is hidden and the back
 * key is swallowed, so that button is the only way off this screen. User info is still present
 * when initView runs, because clearing happens only on the button tap.
 */
package com.brameria.hhylyh.login.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.util.NoDoubleClickUtils;

import java.util.HashSet;
import java.util.Set;

public class LogoutSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.ll_left)
    public LinearLayout ll_left;
    @BindView(R.id.tv_phone)
    public TextView tv_phone;
    @BindView(R.id.btn_commit)
    public Button btn_commit;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_logout_success);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // INVISIBLE rather than GONE hides the back row while keeping the title bar layout
        // unchanged.
        ll_left.setVisibility(View.INVISIBLE);
        btn_commit.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Reads user info that clearAccount later sets to null, so this screen relies on it still
        // being set when it opens.
        String mobile = SoftApplication.softApplication.getUserInfo().mobile;
        String phone = StringUtil.getEncryptPhone(mobile);
        tv_title.setText("注销账号");
        tv_phone.setText("您" + phone + ",");
    }

    @Override
    public void dealLogicAfterInitView() {
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    clearAccount();
                }
                break;
        }
    }


    private void clearAccount() {

        try {
            // createInstance must run before the CookieSyncManager.getInstance() call below, which
            // otherwise throws.
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().setAcceptCookie(true);
            CookieManager.getInstance().removeSessionCookie();
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();

            // Clears the saved password, phone number, user info, token and unread count, and
            // nulls the in-memory user, so nothing from the cancelled account carries over to the
            // next login.
            SharedPrefHelper.getInstance().setPassword("");
            SharedPrefHelper.getInstance().setPhoneNumber("");
            SoftApplication.softApplication.setUserInfo(null);
            SharedPrefHelper.getInstance().setUserInfo("");
            SharedPrefHelper.getInstance().setUserToken("");
            SharedPrefHelper.getInstance().setUnReadMessageCount2(0);
            // Sends an empty alias and an empty tag set to JPush, so the device stops carrying the
            // cancelled account's push alias and tags. The callback ignores the outcome.
            JPushInterface.setAliasAndTags(this, "", new HashSet<String>(), new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so the login screen opens even if a clearing step throws. NEW_TASK
            // with CLEAR_TASK starts it in a fresh task.
            Intent mIntent = new Intent(this, LoginActivity.class);
            mIntent.putExtra("type", 4); //退出登录情况
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);
            finish();
        }

    }

    // 处理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the back key, so the user cannot step back into the
                // cancellation screens. Other keys keep their default handling.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
