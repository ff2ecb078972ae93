/*
 * Shows a paged list of activity items fetched from the server, with pull-to-refresh and
 * scroll-triggered loading of further pages. onCreate binds the views, sets up the list in
 * initview and requests the first page. getdata posts the current page number with a page size of
 * ten, and its listener appends each accepted page to datas, which the adapter displays, then
 * advances pager. The fields pager and isLoadingMore coordinate refreshes, load-more and replies,
 * and onFinally resets the spinner, the loading flag and the empty view once a request ends.
 */
package com.evnorix.guitar.HdZuanTi;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnorix.adapter.HuoDongAdapter;
import com.evnorix.guitar.BaseActivity;
import com.evnorix.guitar.R;
import com.evnorix.model.HuoDongList;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.share.Const;
import com.evnorix.share.HttpIp;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;

import org.json.JSONObject;

public class ZuiXinHuoDongActivity extends BaseActivity {

    @Bind(R.id.recycle_lisst)
    RecyclerView recycleList;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    /**
     * Next page to request, starting at 1; it advances only after a page is accepted and a refresh
     * resets it to 1.
     */
    private int pager=1;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    ArrayList<HuoDongList.DataBean.ListBean> datas=new ArrayList<>();
    HuoDongAdapter adapter;
    /**
     * Set when a scroll starts a load and cleared in onFinally, so scrolling near the end cannot
     * start a second request while one is pending.
     */
    private boolean isLoadingMore = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zui_xin_huo_dong);
        ButterKnife.bind(this);
        changeTitle("最新推荐");
        initview();
        getdata(false);
    }
    private void initview() {
        linearLayoutManager=new LinearLayoutManager(baseContext);
        recycleList.setLayoutManager(linearLayoutManager);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.main));
        recycleList.setItemAnimator(new DefaultItemAnimator());
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing datas and resetting pager to 1 before requesting makes the page-1 reply
                // replace the list, and any reply still pending for a later page then fails the
                // page == pager check.
                datas.clear();
                adapter.notifyDataSetChanged();
                pager=1;
                getdata(false);
            }
        });
        // Shows the spinner for the initial load that onCreate starts; onFinally hides it.
        swipeRefresh.setRefreshing(true);
        recycleList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int total = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Loads more only when scrolling down and the last visible position is within the
                // final two items: with 10 items, a last visible position of 8 or 9 triggers it.
                if (lastVisibleItem >= total - 2 && dy > 0) {
                    if (isLoadingMore) {
                        //正在刷新,不做处理
                    } else {
                        isLoadingMore = true;
                        getdata(false);
                    }
                }
            }
        });
        adapter=new HuoDongAdapter(baseContext,R.layout.item_huodong,datas);
        recycleList.setAdapter(adapter);
    }
    private void getdata(boolean isfrist){
        mRequest = NoHttp.createStringRequest(HttpIp.GetActivityList, Const.POST);
        mRequest.add("pagesize", "10");
        mRequest.add("pageindex", pager);
        // A reply for a page that is no longer due (a refresh came since) is dropped.
        final int page = pager;
        getRequest(new CustomHttpListener<HuoDongList>(baseContext,true,HuoDongList.class) {
            @Override
            public void doWork(HuoDongList data, String code) {
                if ("1".equals(data.getMsgcode()) && page == pager) {
                    // A page-1 reply replaces the list instead of appending to it.
                    if (pager==1){
                        datas.clear();
                    }
                    datas.addAll(data.getData().getList());
                    adapter.notifyDataSetChanged();
                    pager++;
                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                swipeRefresh.setRefreshing(false);
                isLoadingMore = false;
                // The empty view depends only on whether anything has been loaded, regardless of
                // isNetSucceed.
                if (datas.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }

        }, false);
    }
}
