/*
 * Lists the user's collected items of mark "activity" page by page, with pull-to-refresh and
 * loading more while scrolling. initview sets up the RecyclerView, the refresh and scroll
 * listeners, and a CollAdapter that shares the datas list. getdata posts pageindex, mark and uid
 * to GetCollectList and appends each accepted page to datas. All three paths share pager, datas
 * and isLoadingMore: pager is the next page to fetch, and isLoadingMore blocks a second
 * scroll-triggered request until onFinally clears it.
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

import com.evnorix.adapter.CollAdapter;
import com.evnorix.guitar.BaseActivity;
import com.evnorix.guitar.R;
import com.evnorix.model.HuoDongList;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.share.Const;
import com.evnorix.share.HttpIp;
import com.evnorix.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;

import org.json.JSONObject;

public class MyCollActivity extends BaseActivity {

    @Bind(R.id.recycle_lisst)
    RecyclerView recycleList;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Next page to request. It starts at 1, rises only after a page is applied, and is reset to 1
     * by a refresh.
     */
    private int pager = 1;
    /**
     * This is the same list object the adapter draws from, so it is changed in place and each
     * change is followed by notifyDataSetChanged.
     */
    ArrayList<HuoDongList.DataBean.ListBean> datas = new ArrayList<>();
    CollAdapter adapter;
    private boolean isLoadingMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zui_xin_huo_dong);
        ButterKnife.bind(this);
        changeTitle("我的收藏");
        // initview has to run before getdata, because the reply calls notifyDataSetChanged on the
        // adapter that initview creates.
        initview();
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
                // The spinner is stopped and the list emptied before the request is sent, so the
                // screen stays blank until page 1 comes back.
                swipeRefresh.setRefreshing(false);
                datas.clear();
                adapter.notifyDataSetChanged();
                pager = 1;
                getdata(false);
            }
        });
        // Shows the spinner for the first load that onCreate starts; onFinally turns it off.
        swipeRefresh.setRefreshing(true);
        recycleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy 大于0表示向下滑动
                int total = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();


                // Fires while scrolling down once the last visible position is within the final
                // two items: with 20 items, reaching position 18 requests the next page.
                if (lastVisibleItem >= total - 2 && dy > 0) {
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        getdata(false);
                    }
                }
            }
        });
        adapter = new CollAdapter(baseContext, R.layout.item_sc, datas);
        recycleList.setAdapter(adapter);
    }


    private void getdata(final boolean isRefresh) {
        mRequest = NoHttp.createStringRequest(HttpIp.GetCollectList, Const.POST);
        mRequest.add("pageindex", pager);
        // A reply for a page that is no longer due (a refresh came since) is dropped.
        final int page = pager;
        mRequest.add("mark", "activity");
        mRequest.add("loginuserid", PreferencesUtils.getString(baseContext, "uid"));
        getRequest(new CustomHttpListener<HuoDongList>(baseContext, true, HuoDongList.class) {
            @Override
            public void doWork(HuoDongList data, String code) {

                if ("1".equals(data.getMsgcode()) && page == pager) {
                    // On page 1 datas is cleared again, so a first page never lands on top of
                    // older rows.
                    if (pager == 1) {
                        datas.clear();
                    }
                    datas.addAll(data.getData().getList());
                    adapter.notifyDataSetChanged();
                    // pager advances only when a reply for the expected page is applied, so a page
                    // whose reply is rejected is requested again on the next qualifying scroll.
                    pager++;
                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                // The spinner and isLoadingMore are reset here rather than in doWork, so they are
                // cleared whether or not doWork applied the page, and scrolling can trigger the
                // next request again.
                swipeRefresh.setRefreshing(false);
                isLoadingMore = false;
                // emptyView follows datas after each request ends: visible while the list is
                // empty, hidden otherwise.
                if (datas.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        }, false);
    }

}
