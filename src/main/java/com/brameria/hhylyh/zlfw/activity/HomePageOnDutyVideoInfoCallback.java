/*
 * Handles the reply to the home page's on-duty video service info request. The body is read on the
 * OkHttp thread, then view updates run on the UI thread. A code of 0 with data shows the info card
 * with date, shift label and time range. It also wires two clicks: the list entry opens the duty
 * service page for this record's id, and the more button opens a fixed appointment time page. Code
 * 0 without data hides the card, other codes leave it as set, and a non-2xx status shows a toast.
 */
package com.brameria.hhylyh.zlfw.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.zlfw.entity.VideoOnDutyInfo;
import com.tencent.liteav.base.ThreadUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class HomePageOnDutyVideoInfoCallback implements Callback {
    final HomePageFragment homePageFragment;

    HomePageOnDutyVideoInfoCallback(final HomePageFragment homePageFragment) {
        this.homePageFragment = homePageFragment;
    }

    /**
     * A failed request is ignored, so the info card keeps its previous state.
     */
    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // OkHttp calls back off the main thread, where the body is read, and views may only be
        // changed on the UI thread. An OkHttp body can be read only once, so this string is the
        // only copy used below.
        final String result = response.isSuccessful() ? response.body().string() : null;
        // The connection is released here, after the body has been copied into result.
        response.close();
        ThreadUtils.runOnUiThread(() -> {
            if (response.isSuccessful()) {
                // The card is shown before parsing, so a reply with a code other than 0, or an
                // empty body, leaves it visible.
                homePageFragment.video_info_cl.setVisibility(View.VISIBLE);
                    Log.i("getOnDutyVideoApply", "===result:" + result);

                    Gson gson = new Gson();
                    VideoOnDutyInfo onDutyInfo = gson.fromJson(result, VideoOnDutyInfo.class);

                    // Only code 0 is handled, and any other code causes no further view change.
                    if (onDutyInfo != null && onDutyInfo.getCode() == 0) {
                        if(onDutyInfo.getData()!=null){
                            homePageFragment.video_info_cl.setVisibility(View.VISIBLE);

                            String shift_type = "";
                            // Types "1" and "2" get the first two labels, and every other value
                            // gets the third label.
                            if(onDutyInfo.getData().getShiftType().equals("1")){
                                shift_type = "早班";
                            }else if(onDutyInfo.getData().getShiftType().equals("2")){
                                shift_type = "中班";
                            }else {
                                shift_type = "晚班";
                            }
                            homePageFragment.video_info_content.setText(onDutyInfo.getData().getScheduleDate()+" "+shift_type
                                    +" ("+onDutyInfo.getData().getShiftStartTime()+"-"+onDutyInfo.getData().getShiftEndTime()+")");
                            // The listener captures this reply's onDutyInfo, so a click opens the
                            // record from the latest successful reply that set it.
                            homePageFragment.video_info_list.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(homePageFragment.getActivity(), WebActivityForHome.class);
                                    if (homePageFragment.isRelease) {
                                        // The record id is appended as the query value. For
                                        // example, id 42 ends the address with id=42.
                                        intent.putExtra("webInfo", "https://app.example/schedule/dutyService?id="+onDutyInfo.getData().getId());
                                    } else {
                                        intent.putExtra("webInfo", "https://test.app.example/schedule/dutyService?id="+onDutyInfo.getData().getId());
                                    }
                                    intent.putExtra("ifNavigation", "0");
                                    homePageFragment.startActivity(intent);
                                }
                            });

                            // The more button opens a page without an id, so it does not depend on
                            // the record shown.
                            homePageFragment.video_info_more.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(homePageFragment.getActivity(), WebActivityForHome.class);
                                    if (homePageFragment.isRelease) {
                                        intent.putExtra("webInfo", "https://app.example/schedule/appointServiceTime");
                                    } else {
                                        intent.putExtra("webInfo", "https://test.app.example/schedule/appointServiceTime");
                                    }
                                    intent.putExtra("ifNavigation", "0");
                                    homePageFragment.startActivity(intent);

                                }
                            });
                        }else{
                            // With no record in the reply, the whole card is hidden, overriding
                            // the visibility set above.
                            homePageFragment.video_info_cl.setVisibility(View.GONE);
                        }

                    }

            } else {
                Toast.makeText(homePageFragment.getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
