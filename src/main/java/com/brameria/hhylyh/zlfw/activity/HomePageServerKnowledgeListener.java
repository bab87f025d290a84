/*
 * Receives a page of service-knowledge cards for the home page and fills the fragment's list. A
 * first load replaces the items, and a later load appends to the adapter's current items. A reply
 * with fewer than 10 cards is treated as the last page, so only pull-down refresh stays enabled;
 * 10 or more keeps both directions. After each non-empty reply, the fragment's handler is reset,
 * the adapter is started, a delayed message is queued, and the list height is recomputed.
 */
package com.brameria.hhylyh.zlfw.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.maina_clinic.response.ServerKnowledgeReponse;

import java.util.ArrayList;
import java.util.List;

class HomePageServerKnowledgeListener implements HttpRequestAsyncTask.OnCompleteListener<ServerKnowledgeReponse> {
    final HomePageFragment homePageFragment;
    final boolean isFirst;

    HomePageServerKnowledgeListener(final HomePageFragment homePageFragment, final boolean isFirst) {
        this.homePageFragment = homePageFragment;
        this.isFirst = isFirst;
    }


    @Override
    public void onComplete(ServerKnowledgeReponse result, String msg) {
        // Refresh is ended first so the spinner stops on every reply, including errors and empty
        // lists.
        homePageFragment.pull_scrollview.onRefreshComplete();
        if (result != null && result.code == 0) {
            if (result.result != null) {
                // A missing or empty card list changes nothing, so the items and pull mode stay as
                // they were.
                if (result.result.cardList != null && result.result.cardList.size() > 0) {

                    // These are the items shown so far, used only when a later page is appended.
                    List beanTemp = homePageFragment.homepageServiceKnowledgeAdapter.getItemList();

                    if (beanTemp == null) {
                        beanTemp = new ArrayList<>();
                    }

                    // For example, 7 cards switches to pull-down only, while 10 cards sets BOTH so
                    // pulling up can fetch another page.
                    if (result.result.cardList.size() < 10) {
                        if (isFirst) {

                            homePageFragment.pull_scrollview.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

                            // The first load replaces the items, so entries from an earlier load
                            // are dropped.
                            homePageFragment.homepageServiceKnowledgeAdapter.setItemList(result.result.cardList);
                            homePageFragment.xlv_nursing_knowledge.setAdapter(homePageFragment.homepageServiceKnowledgeAdapter);
                        } else {

                            homePageFragment.pull_scrollview.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

                            // The later page's cards go after the items already shown, keeping
                            // their order.
                            beanTemp.addAll(result.result.cardList);
                            homePageFragment.homepageServiceKnowledgeAdapter.setItemList(beanTemp);
                            homePageFragment.xlv_nursing_knowledge.setAdapter(homePageFragment.homepageServiceKnowledgeAdapter);
                        }
                    } else {
                        homePageFragment.pull_scrollview.setMode(PullToRefreshBase.Mode.BOTH);

                        if (isFirst) {
                            homePageFragment.homepageServiceKnowledgeAdapter.setItemList(result.result.cardList);
                            homePageFragment.xlv_nursing_knowledge.setAdapter(homePageFragment.homepageServiceKnowledgeAdapter);
                        } else {
                            beanTemp.addAll(result.result.cardList);
                            homePageFragment.homepageServiceKnowledgeAdapter.setItemList(beanTemp);
                            homePageFragment.xlv_nursing_knowledge.setAdapter(homePageFragment.homepageServiceKnowledgeAdapter);
                        }

                    }

                    //加载循环
                    homePageFragment.handler.removeCallbacksAndMessages(null);
                    // Handler messages were cleared just above so repeated replies do not stack
                    // delayed messages. The flag is passed to start and then cleared, so every
                    // later reply starts the adapter with false, and message 1 is queued again
                    // after 1000 ms.
                    homePageFragment.homepageServiceKnowledgeAdapter.start(homePageFragment.flag);
                    homePageFragment.flag = false;

                    homePageFragment.handler.sendEmptyMessageDelayed(1, 1000);
                    // The list height is recomputed from its rows once the new items are set on
                    // the adapter.
                    homePageFragment.setListViewHeightBasedOnChildren(homePageFragment.xlv_nursing_knowledge);
                    homePageFragment.homepageServiceKnowledgeAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // A null result or non-zero code only shows a toast, and the current list is kept.
            homePageFragment.showToast("服务器错误");
        }
    }
}
