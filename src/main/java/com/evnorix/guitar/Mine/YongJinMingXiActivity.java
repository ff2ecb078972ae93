/*
 * Shows a paged list fetched from the server by POST, with pull-to-refresh and loading more as the
 * user scrolls. The pager field holds the next page index. getdata sends that index, and a
 * successful reply appends its items and advances pager. isLoadingMore keeps the scroll listener
 * from starting a second load while one is in flight. onFinally clears it and the refresh spinner
 * and toggles the empty view. A refresh empties the list and resets pager to 1, and replies for
 * any other page are then ignored.
 */
package com.evnorix.guitar.Mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnorix.adapter.YongJinAdapter;
import com.evnorix.guitar.BaseActivity;
import com.evnorix.guitar.R;
import com.evnorix.model.YongJinMingXi;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.share.Const;
import com.evnorix.share.HttpIp;
import com.evnorix.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;

import org.json.JSONObject;

public class YongJinMingXiActivity extends BaseActivity {

    @Bind(R.id.recycle_lisst)
    RecyclerView recycleList;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;


    /**
     * Next page to request: it starts at 1, rises only after an accepted reply and is reset to 1
     * by a refresh.
     */
    private int pager = 1;
    ArrayList<YongJinMingXi.DataBean.ListBean> datas = new ArrayList<>();
    YongJinAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yong_jin_ming_xi);
        ButterKnife.bind(this);
        changeTitle("奖金明细");
        initview();
        // initview has to run first, because getdata's callbacks use adapter, swipeRefresh and
        // emptyView.
        getdata(false);
    }

    private void initview() {
        linearLayoutManager = new LinearLayoutManager(baseContext);
        recycleList.setLayoutManager(linearLayoutManager);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.main));
        recycleList.setItemAnimator(new DefaultItemAnimator());

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and redrawn before the reset, so old rows vanish at once
                // instead of staying until the first page arrives.
                datas.clear();
                adapter.notifyDataSetChanged();
                pager = 1;
                getdata(false);
            }
        });
        // Shows the spinner for the load that onCreate starts; onFinally hides it.
        swipeRefresh.setRefreshing(true);
        recycleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int total = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // With 20 items, total - 2 is 18, so a load starts once position 18 or 19 is
                // visible while scrolling down (dy > 0). isLoadingMore blocks repeat triggers from
                // further scroll events until the reply is handled.
                if (lastVisibleItem >= total - 2 && dy > 0 && !isLoadingMore) {
                    isLoadingMore = true;
                    getdata(false);

                }
            }
        });
        // The adapter wraps the same datas list, so every change to datas must be followed by
        // notifyDataSetChanged to be shown.
        adapter = new YongJinAdapter(baseContext, R.layout.item_yongjinmingxi, datas);
        recycleList.setAdapter(adapter);

    }

    /**
     * Set by the scroll listener and cleared only in onFinally.
     */
    private boolean isLoadingMore = false;//是否加载数据

    /**
     * Posts the user id from preferences together with the current pager value.
     */
    private void getdata(boolean isRefresh) {
        mRequest = NoHttp.createStringRequest(HttpIp.GetBrokerageList, Const.POST);
        mRequest.add("loginuserid", PreferencesUtils.getString(baseContext, "uid"));
        mRequest.add("pageindex", pager);
        // A reply for a page that is no longer due (a refresh came since) is dropped.
        final int page = pager;
        getRequest(new CustomHttpListener<YongJinMingXi>(baseContext, true, YongJinMingXi.class) {
            @Override
            public void doWork(YongJinMingXi data, String code) {
                // Only msgcode "1" is accepted. For example, if page 3 is in flight and a refresh
                // sets pager to 1, the page-3 reply has page 3 != 1 and adds nothing.
                if ("1".equals(data.getMsgcode()) && page == pager) {
                    // A first-page reply replaces the whole list, clearing again in case rows were
                    // added after the refresh cleared it.
                    if (pager == 1)
                        datas.clear();
                    datas.addAll(data.getData().getList());
                    adapter.notifyDataSetChanged();
                    // Advanced only here, so a page that fails is requested again on the next
                    // scroll trigger.
                    pager++;

                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                // The reset is done here and not in doWork, so a reply that doWork ignores still
                // hides the spinner and allows load-more again.
                swipeRefresh.setRefreshing(false);
                isLoadingMore = false;
                // The empty view is shown only when the list holds no rows after the request ends.
                if (datas.size() == 0)
                    emptyView.setVisibility(View.VISIBLE);
                else
                    emptyView.setVisibility(View.GONE);

            }
        }, false);
    }


}
