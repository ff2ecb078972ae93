/*
 * Paged list of the user's activity orders. pager holds the next page to fetch: getdata posts it
 * with the stored uid, and an accepted reply appends its rows (replacing them on page 1) and moves
 * pager on by one. Pull-to-refresh clears the rows and restarts at page 1; scrolling down near the
 * end fetches the next page. Each reply's onFinally stops the spinner, frees the scroll loader and
 * shows the empty view when no rows are held.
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

import com.evnorix.adapter.MyHuoDongAdapter;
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

/**
 * 我的活动：已支付的活动订单，分页加载
 */
public class MyHuoDongActivity extends BaseActivity {

    @Bind(R.id.recycle_lisst)
    RecyclerView recycleList;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * The next page to request; it starts at 1 and rises only when a reply is accepted.
     */
    private int pager = 1;
    ArrayList<HuoDongList.DataBean.ListBean> datas = new ArrayList<>();
    MyHuoDongAdapter adapter;
    /**
     * Keeps a burst of scrolling from sending a second request before the first finishes.
     */
    private boolean isLoadingMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zui_xin_huo_dong);
        ButterKnife.bind(this);
        changeTitle("我的活动");
        initview();
        getdata();
    }

    private void initview() {
        linearLayoutManager = new LinearLayoutManager(baseContext);
        recycleList.setLayoutManager(linearLayoutManager);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.main));
        recycleList.setItemAnimator(new DefaultItemAnimator());
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The rows are cleared and the adapter is told at once, so the list shows empty
                // while page 1 loads.
                datas.clear();
                adapter.notifyDataSetChanged();
                pager = 1;
                getdata();
            }
        });
        // Shows the spinner for the first load; onFinally turns it off.
        swipeRefresh.setRefreshing(true);
        recycleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int total = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // With 20 rows, last visible position 18 meets 18 >= 20 - 2, so scrolling down
                // then loads the next page; dy > 0 ignores upward scrolls.
                if (lastVisibleItem >= total - 2 && dy > 0 && !isLoadingMore) {
                    isLoadingMore = true;
                    getdata();
                }
            }
        });
        // The adapter shares datas, so changes to that list show after notifyDataSetChanged.
        adapter = new MyHuoDongAdapter(baseContext, R.layout.item_myhuodong, datas);
        recycleList.setAdapter(adapter);
    }

    private void getdata() {
        mRequest = NoHttp.createStringRequest(HttpIp.GetMyActivityList, Const.POST);
        mRequest.add("pageindex", pager);
        // A reply for a page that is no longer due (a refresh came since) is dropped.
        final int page = pager;
        mRequest.add("loginuserid", PreferencesUtils.getString(baseContext, "uid"));
        getRequest(new CustomHttpListener<HuoDongList>(baseContext, true, HuoDongList.class) {
            @Override
            public void doWork(HuoDongList data, String code) {
                // Success is read from the body's msgcode, not from the code argument.
                if ("1".equals(data.getMsgcode()) && page == pager) {
                    // Page 1 replaces whatever rows are held, covering both the first load and a
                    // refresh.
                    if (pager == 1) {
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
                // Clearing the flag here lets the next scroll near the end send a request again.
                isLoadingMore = false;
                emptyView.setVisibility(datas.size() == 0 ? View.VISIBLE : View.GONE);
            }
        }, false);
    }
}
