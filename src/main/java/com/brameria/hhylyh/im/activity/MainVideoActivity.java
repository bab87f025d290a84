/*
 * Plays one video from the intent's playUrl and lets the user leave through an answer button that
 * carries the finished state back to the caller. onCreate reads the intent extras, builds the
 * PlayerView and its PlayManager, sizes the player to a third of the screen height and starts
 * autoplay. The player calls VideoStatus when playback completes, which sets isPlayStatus, posts
 * an event and, for state "1", reports completion to the server. isPlayStatus is shared by the
 * answer button, both back paths and onBack, which stores a resume position under
 * doctorid+playUrl. Lifecycle callbacks are forwarded to PlayManager.
 */
package com.brameria.hhylyh.im.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dou361.ijkplayer.bean.VideoijkBean;
import com.dou361.ijkplayer.listener.OnPlayerBackListener;
import com.dou361.ijkplayer.utils.SharedPrefHelper;
import com.dou361.ijkplayer.widget.PlayerView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.utils.PlayManager;
import com.brameria.hhylyh.utils.DisplayUtil;

import java.util.List;

import org.simple.eventbus.EventBus;

public class MainVideoActivity extends BaseActivity implements PlayerView.CallBack {

    private PlayerView player;
    private PlayManager playManager;

    private LinearLayout playerRootView;
    private RelativeLayout app_video_box;

    private String playUrl;     //播放地址
    private String videoId;
    private String paperId;
    private String detailId;
  /**
   * Staff id of the logged-in user, read in onCreate; joined with playUrl it forms the key of the
   * saved playback position.
   */
  private String doctorid;
  /**
   * Extra that picks the answer button's look: "0" hides it, "1" shows it and makes VideoStatus
   * report completion to the server, "2" shows it enabled with the completed background.
   */
  private String needUpdateState;
  /**
   * Set true only by VideoStatus when playback completes; it decides whether the answer result
   * carries video_status 336 and whether onBack stores position 0.
   */
  private boolean isPlayStatus = false;
  private Button bt_answer;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    //设置窗口属性
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_video_test);

    playerRootView = (LinearLayout) findViewById(R.id.playerRootView);
    app_video_box = (RelativeLayout) findViewById(R.id.app_video_box);
    TextView tv_titile = (TextView) findViewById(R.id.tv_title);
    bt_answer = (Button) findViewById(R.id.bt_answer);
    //获取视频URL
    playUrl = getIntent().getStringExtra("playUrl");
    //标题
    String videoName = getIntent().getStringExtra("videoName");
    //视频ID
     videoId =  getIntent().getStringExtra("videoId");
    //试卷ID
    paperId =  getIntent().getStringExtra("paperId");
    detailId =  getIntent().getStringExtra("detailId");
    //状态
    needUpdateState =  getIntent().getStringExtra("needUpdateState");
   // Read before initPlayer because setViewAnswer receives doctorid.
   doctorid=SoftApplication.softApplication.getUserInfo().staffid;
    // initPlayer must follow the findViewById calls and the playUrl read, since it hands bt_answer
    // and playUrl to the player; addPlayerListener and playAutoPlay need the player and manager it
    // creates.
    initPlayer();

    //设置事件监听
    addPlayerListener();

    //设置播放器尺寸
    initDefPlayerSize();

    tv_titile.setText(videoName);

    playManager.playAutoPlay(playUrl);
    player.setVideoStatus(this);
    // Only state "2" re-enables the button that initPlayer disabled; state "1" shows it still
    // disabled, and any other value leaves the layout's own visibility.
    if (needUpdateState.equals("0")) {
      bt_answer.setVisibility(View.GONE);
    } else if (needUpdateState.equals("1")) {
      bt_answer.setVisibility(View.VISIBLE);
    }else if(needUpdateState.equals("2")) {

      //试卷完成状态
      bt_answer.setEnabled(true);
      bt_answer.setVisibility(View.VISIBLE);
      bt_answer.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_video_answer_complete));
    }

    Log.i("vplayer", "======开始播放==startPlay====9");
  }

    /**
     * 初始化视频播放器
     */
    public void initPlayer() {
        //初始化播放器
        player = new PlayerView(this, playerRootView) {
            @Override
            public PlayerView toggleProcessDurationOrientation() {
                // When getScreenOrientation() is 1, calls hideSteam(true) and passes 0; for any
                // other value it calls hideSteam(false) and passes 1.
                hideSteam(getScreenOrientation() == 1);

                return setProcessDurationOrientation(getScreenOrientation() == 1 ? 0 : 1);
            }

            @Override
            public PlayerView setPlaySource(List<VideoijkBean> list) {
                return super.setPlaySource(list);
            }

        };
        // Every lifecycle callback below forwards to this manager, so it must exist before
        // onPause, onResume or onDestroy run.
        playManager = new PlayManager(MainVideoActivity.this, player);

      player.setViewAnswer(bt_answer,playUrl,doctorid);
        //设置返回键
        player.setPlayerBackListener(new OnPlayerBackListener() {
            @Override
            public void onPlayerBack() {
              // onBack runs before finish(), so isFinishing() is still false inside it and a
              // finished video keeps isPlayStatus true here.
              onBack();
              finish();
            }
        });


      // Starts disabled; onCreate runs this before its state check, so state "2" can turn it back
      // on.
      bt_answer.setEnabled(false);
      bt_answer.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Log.i("vplayer", "=======答题======");
          // After completion the result intent carries video_status 336; otherwise RESULT_OK is
          // set with no extras. Both paths close the screen.
          if (isPlayStatus) {
            Intent intent = new Intent();
            intent.putExtra("video_status",336);
            setResult(RESULT_OK,intent);
          } else {
            Intent intent = new Intent();
            setResult(RESULT_OK,intent);
          }
          finish();
        }
      });



    }

    public void addPlayerListener() {
      player.setOnSwitchFullListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          InputMethodManager imm = (InputMethodManager) getSystemService(Context
              .INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘


          Handler handler = new Handler();
          // The Handler is created in a click callback, so it is bound to the main thread; the
          // posted runnable waits 200 ms there, then hides the answer button and toggles full
          // screen.
          handler.post(new Runnable() {
            @Override
            public void run() {
              try {
                Thread.sleep(200);
              } catch (InterruptedException e) {
                e.printStackTrace();
              }
              bt_answer.setVisibility(View.GONE);
              player.toggleFullScreen();
              }
          });

        }
      });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape gives the player root the full screen height and clears the fullscreen and
        // no-limits window flags. Portrait restores the one-third height and shows the answer
        // button again for states "1" and "2", since the full-screen switch hid it.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playerRootView.getLayoutParams();
            params.height = DisplayUtil.getScreenHeight(this);
            playerRootView.setLayoutParams(params);

            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            initDefPlayerSize();
          if ("1".equals(needUpdateState)) {
            bt_answer.setVisibility(View.VISIBLE);
          } else if ("2".equals(needUpdateState)) {
            bt_answer.setVisibility(View.VISIBLE);
          }
        }

        // The manager is told last, after the layout params above and the framework have handled
        // the change.
        super.onConfigurationChanged(newConfig);
        playManager.onConfigurationChanged(newConfig);
    }

    /**
     * Takes app_video_box's layout params, sets their height to a third of the screen height and
     * applies them to playerRootView; for example, a 1920 px tall screen gives 640 px.
     */
    private void initDefPlayerSize() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) app_video_box.getLayoutParams();
        params.height = DisplayUtil.getScreenHeight(getApplicationContext()) / 3;
        playerRootView.setLayoutParams(params);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void setContentLayout() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {

    }


    @Override
    public void onPause() {
        super.onPause();
        playManager.onPause(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        playManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playManager.onDestroy();

    }

  /**
   * Saves the resume position. A finished video is stored as 0 so the next play starts from the
   * beginning, and the finished flag is cleared once the screen is leaving (a back press that only
   * turns it upright keeps the flag for the answer button). Otherwise the current position is stored.
   */
  private void onBack(){
    //记录视频的当前时间
    if (isPlayStatus) {
      // Each user and video pair keeps its own position, because the key joins the staff id and
      // the URL.
      SharedPrefHelper.getInstance(this).setVideoCurrentTime(doctorid+playUrl, 0);
      //离开页面时设置状态为false
      if (isFinishing()) {
        isPlayStatus =false;
      }

    }else{
      int currentTime = playManager.getCurrentTime();
      SharedPrefHelper.getInstance(this).setVideoCurrentTime(doctorid+playUrl, currentTime);
      Log.i("vplayer","=====currentTime====false=="+currentTime);
    }
  }
  @Override
  public void onBackPressed() {
     // In only-fullscreen or portrait mode the screen closes; in landscape it only requests
     // portrait and stays open. Both branches then run onBack, so the finished flag is cleared
     // only when the screen is really leaving.
     if (player.isOnlyFullScreen || player.isPortrait) {
      if (isPlayStatus) {
        finish();
      }

      super.onBackPressed();
    } else {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
      //保存视频播放状态
      onBack();

    Log.i("vplayer","========物理返回======");
  }

  @Override
  public void VideoStatus() {
    // Reached through the CallBack registered with setVideoStatus(this) when playback completes.
    // It posts true with tag "abs" on the EventBus, and only state "1" sends the completion
    // request. Code "0" is only logged, and a null result shows a server error toast.
    isPlayStatus=true;
    Log.i("vplayer","========VideoStatus==="+"播放完成======");
    EventBus.getDefault().post(
        true, "abs");
    if(needUpdateState.equals("1")) {
      getNetWorkDate(RequestMaker.getInstance().getAnstwer(detailId), new HttpRequestAsyncTask.OnCompleteListener<BaseResponse>() {
        @Override
        public void onComplete(BaseResponse result, String msg) {

          if (result != null) {
            if ("0".equals(result.code)) {

              Log.i("vplayer","======更新状态完成======="+result.message);

            }
          } else {
            showToast("服务器异常");
          }

        }
      });
    }

  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    return super.onKeyDown(keyCode, event);


  }
}
