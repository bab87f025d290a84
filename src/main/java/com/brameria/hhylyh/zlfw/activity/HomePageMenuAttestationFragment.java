/*
 * Shows a grid of home-page menu entries and turns each tap into a screen launch, a web page, a
 * toast or a registration dialog. getInstance packs the menu list and a video list into the
 * arguments bundle; onCreateView reads both back, registers with EventBus, inflates the layout and
 * hands the lists to the adapter. The grid's click listener looks up the tapped entry in mList and
 * passes it to TurnTo. onDestroy undoes the EventBus registration. The fragment also shows a
 * notice after a result with request code 200 and reports on the permission request tagged
 * REQ_PERMISSION_CODE_VIDEO.
 */
package com.brameria.hhylyh.zlfw.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.brameria.hhylyh.util.ToastUtil;
import com.hyphenate.chat.EMConversation;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.im.activity.ChatRoomListActivity;
import com.brameria.hhylyh.login.bean.UserInfo;
import com.brameria.hhylyh.main.bean.AccountAllInfo;
import com.brameria.hhylyh.maina_clinic.activity.FeldsherActivity;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.maina_clinic.bean.HomePageMenuInfoBean;
import com.brameria.hhylyh.maina_clinic.bean.RobOrderDetailHomeBean;
import com.brameria.hhylyh.maina_clinic.bean.RobOrderDetailHomeBean2;
import com.brameria.hhylyh.myshequ.activity.OpenSuccessActivity;
import com.brameria.hhylyh.myshequ.activity.PhoneConsultationActivity;
import com.brameria.hhylyh.myshequ.activity.ZhuanTiLunTanActivity;
import com.brameria.hhylyh.myshequ.response.IsFirstResponse;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.model.RoomInfo;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.zlfw.adapter.HomePageMenuAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class HomePageMenuAttestationFragment extends BaseFragment {

    private GridView gv_menu;
    private ArrayList<HomePageMenuInfoBean> mList;
    private HomePageMenuAdapter healthRecordMenuAdapter;
    private ArrayList<RoomInfo> rooms;
    private UserInfo userInfo;
    private SharedPrefHelper sharedp;
    private AccountAllInfo accountAllInfo;
    private String url;
    private String urlShare;
    private String sharetitle;
    private String sharedesc;
    private String shareicon;
    private int unread;
    private List<RobOrderDetailHomeBean.DataBean> dataList;
    private ArrayList<RobOrderDetailHomeBean.DataBean> dataList2;
    private ArrayList<RobOrderDetailHomeBean2> video_list;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    public static HomePageMenuAttestationFragment getInstance(ArrayList<HomePageMenuInfoBean> healthRecordMenuList, ArrayList<RobOrderDetailHomeBean2> list_video) {
        // Each call builds a new instance held only by the caller.
        HomePageMenuAttestationFragment fragment = new HomePageMenuAttestationFragment();
        Bundle bundle = new Bundle();
        // The keys "list_video" and "list" must match the ones onCreateView reads back, or that
        // side gets null lists.
        bundle.putParcelableArrayList("list_video", list_video);
        bundle.putParcelableArrayList("list", healthRecordMenuList);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Log.i("zhuds", "=========球球===========");
        // Assumes the fragment was built through getInstance: the bundle is used without a null
        // check, so a fragment with no arguments fails on the next line.
        Bundle bundle = getArguments();
        video_list = bundle.getParcelableArrayList("list_video");
        mList = bundle.getParcelableArrayList("list");

        // Paired with the unregister in onDestroy; every EventBus registration made here needs
        // that matching call.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_homepage_menu, container, false);
        initView(view);
        initViewData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.i("zhuds", "========HomePageMenuFragment====onResume======");
    }

    private void initView(View view) {
        gv_menu = view.findViewById(R.id.gv_menu);
    }


    private void initViewData() {
        // The adapter gets the same mList that the click listener indexes, so a grid position is
        // taken to be the index of that entry in mList.
        healthRecordMenuAdapter = new HomePageMenuAdapter(getActivity(), mList, 0, video_list);
        gv_menu.setAdapter(healthRecordMenuAdapter);
        // Asks the grid to redraw from the adapter's current contents right after attaching it.
        healthRecordMenuAdapter.notifyDataSetChanged();

        gv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position comes straight from the grid, so it is valid only while mList still
                // holds the items the adapter was built with.
                HomePageMenuInfoBean bean = mList.get(position);
                TurnTo(bean);
            }
        });
    }

    /**
     * Dispatches on the entry's signforclient code. In every listed case but 18, a menustatus of
     * "5" shows the entry's menumsg as a toast instead of navigating. Otherwise codes 4, 7, 8 and
     * 13 open their own screens, 18 always opens a web page, the other listed codes show the
     * first-register dialog, and any unlisted code does nothing. Example: signforclient " 13 "
     * with menustatus "1" trims to 13 and opens WebActivityForHome with the entry's menuurl.
     */
    protected void TurnTo(HomePageMenuInfoBean bean) {
        if (bean == null) return;
        // The code is trimmed and parsed as an int; a null code, or one that is not a whole
        // number, throws here, so no branch runs.
        switch (Integer.parseInt(bean.getSignforclient().trim())) {
            case 0:
                if ("5".equals(bean.getMenustatus())) {
                    showToast(bean.getMenumsg());
                } else {
                    DialogUtil.showFirstRegisterDialog(getActivity());
                }
                break;
            case 1:
                if ("5".equals(bean.getMenustatus())) {
                    showToast(bean.getMenumsg());
                } else {
                    DialogUtil.showFirstRegisterDialog(getActivity());
                }
                break;
            case 2:
                if ("5".equals(bean.getMenustatus())) {
                    showToast(bean.getMenumsg());
                } else {
                    DialogUtil.showFirstRegisterDialog(getActivity());
                }
                break;
            case 3:
                if ("5".equals(bean.getMenustatus())) {
                    showToast(bean.getMenumsg());
                } else {
                    DialogUtil.showFirstRegisterDialog(getActivity());
                }
                break;
            case 4:
                if ("5".equals(bean.getMenustatus())) {
                    showToast(bean.getMenumsg());
                } else {
                    Intent intent = new Intent(getActivity(), FeldsherActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case 5:
                if ("5".equals(bean.getMenustatus())) {
                    showToast(bean.getMenumsg());
                } else {
                    DialogUtil.showFirstRegisterDialog(getActivity());
                }
                break;
            case 6:
                if ("5".equals(bean.getMenustatus())) {
                    showToast(bean.getMenumsg());
                } else {
                    DialogUtil.showFirstRegisterDialog(getActivity());
                }
                break;
            case 7:
                if ("5".equals(bean.getMenustatus())) {
                    showToast(bean.getMenumsg());
                } else {
                    // Passes an empty string as Chat_Type, not a missing extra.
                    getActivity().startActivity(new Intent(getActivity(), ChatRoomListActivity.class).putExtra("Chat_Type", ""));
                }
                break;
            case 8://专题论坛
                if ("5".equals(bean.getMenustatus())) {
                    showToast(bean.getMenumsg());
                } else {
                    getActivity().startActivity(new Intent(getActivity(), ZhuanTiLunTanActivity.class));

                }
                break;
            case 9:
                if ("5".equals(bean.getMenustatus())) {
                    showToast(bean.getMenumsg());
                } else {
                    DialogUtil.showFirstRegisterDialog(getActivity());
                }
                break;
            case 10:
                if ("5".equals(bean.getMenustatus())) {
                    showToast(bean.getMenumsg());
                } else {
                    DialogUtil.showFirstRegisterDialog(getActivity());
                }
                break;
            case 11:
                if ("5".equals(bean.getMenustatus())) {
                    showToast(bean.getMenumsg());
                } else {
                    DialogUtil.showFirstRegisterDialog(getActivity());
                }
                break;
            case 12:
                if ("5".equals(bean.getMenustatus())) {
                    showToast(bean.getMenumsg());
                } else {
                    DialogUtil.showFirstRegisterDialog(getActivity());
                }
                break;
            case 13:
                if ("5".equals(bean.getMenustatus())) {
                    showToast(bean.getMenumsg());
                } else {
                    Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                    // webInfo carries the page address from the menu entry; ifNavigation is passed
                    // as the string "0".
                    intent.putExtra("webInfo", bean.getMenuurl());
                    intent.putExtra("ifNavigation", "0");
                    getActivity().startActivity(intent);
                }
                break;
            case 14:
                if ("5".equals(bean.getMenustatus())) {
                    showToast(bean.getMenumsg());
                } else {
                    DialogUtil.showFirstRegisterDialog(getActivity());
                }
                break;
            case 15:
                if ("5".equals(bean.getMenustatus())) {
                    showToast(bean.getMenumsg());
                } else {
                    DialogUtil.showFirstRegisterDialog(getActivity());
                }
                break;
            case 16:
                if ("5".equals(bean.getMenustatus())) {
                    showToast(bean.getMenumsg());
                } else {
                    DialogUtil.showFirstRegisterDialog(getActivity());
                }
                break;
            case 17:
                if ("5".equals(bean.getMenustatus())) {
                    showToast(bean.getMenumsg());
                } else {
                    DialogUtil.showFirstRegisterDialog(getActivity());
                }
                break;
            case 18:
                // 不检查菜单状态，直接打开网页
                Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                // Unlike case 13, this passes isRefresh as the int 1 and starts the page through
                // the fragment's own startActivity rather than the activity's.
                intent.putExtra("webInfo", bean.getMenuurl());
                intent.putExtra("isRefresh", 1);
                startActivity(intent);
                break;
            case 19:
                if ("5".equals(bean.getMenustatus())) {
                    showToast(bean.getMenumsg());
                } else {
                    DialogUtil.showFirstRegisterDialog(getActivity());
                }
                break;
            default:
                break;
        }
    }


    /**
     * 电话咨询：根据是否首次开通跳转到对应页面
     */
    private void openPhoneCall(String id) {
        // Asks the server through getIsFirst(id) and routes on the reply once the request
        // completes: isfirst equal to 1 opens PhoneConsultationActivity, any other value opens
        // OpenSuccessActivity, and a null result shows a fixed toast instead.
        getNetWorkDate(RequestMaker.getInstance().getIsFirst(id),
                new HttpRequestAsyncTask.OnCompleteListener<IsFirstResponse>() {

                    @Override
                    public void onComplete(IsFirstResponse result, String resultString) {
                        if (result != null) {
                            if (result.isfirst == 1) {
                                Intent intent = new Intent()
                                        .setClass(getActivity(),
                                                PhoneConsultationActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent()
                                        .setClass(getActivity(),
                                                OpenSuccessActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            showToast("\u670d\u52a1\u5668\u5f02\u5e38");
                        }
                    }
                });
    }

    /**
     * Request code that onRequestPermissionsResult checks to recognise the permission request it
     * handles.
     */
    public static final int REQ_PERMISSION_CODE_VIDEO = 4102;

    private String doctorid;
    private String accountid;
    private int authStatus;
    private String invitercode;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results for request code 200. The notice dialog appears just for RESULT_OK,
        // while the log line below runs for any result code under 200.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                showVideoDialog();
            }
            Log.i("zhuds", "=======视频页面返回1====");
        }
    }

    private void showVideoDialog() {
       // Built with the full_dlg style from resources.
       AlertDialog.Builder  builder = new AlertDialog.Builder(getContext(),R.style.full_dlg);
        builder.setTitle("提示");
        builder.setMessage("请您在20分钟内通过电脑端完成病历上传");
        builder.setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Non-cancelable is set on the builder, so the dialog that show() creates cannot be closed
        // with back or an outside tap; only the button dismisses it.
        builder.setCancelable(false).create();
        builder.show();
    }

    private String toastStr = "";

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Logs how many results came back before any check, including the zero-length case.
        Log.i("zhuds", "=========权限=====grantResults====" + grantResults.length);
        if (requestCode == REQ_PERMISSION_CODE_VIDEO) {
            // Granted only when exactly two results came back and both are granted. An empty
            // array, as from an interrupted request, or any other length shows the limitation
            // toast.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // On grant this only logs; nothing is started from here.
                Log.i("zhuds", "=========权限=====VideoCallMainActivity====");
            } else {
                // The denial path warns through ToastUtil with a fixed message saying camera and
                // recording permission were not granted and use will be limited.
                ToastUtil.showToast(getActivity(), "用户没有允许相机和录音权限，使用会受到限制！");
                Log.i("zhuds", "=========权限=====没有权限====");
            }
        }
    }


    private SoftApplication softApplication;
    private List<EMConversation> mList1 = new ArrayList<EMConversation>();
    public int unreadMsgsCount;
    List<EMConversation> newList = new ArrayList<EMConversation>();

}
