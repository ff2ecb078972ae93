/*
 * Shows a paged list of comments for the item named by the intent's "id" and "mark", and lets the
 * user post a new comment or reply to an existing one. getdata asks GetCommentList for page pager
 * and, on an accepted reply, appends the rows and advances pager. Pull-to-refresh, scrolling near
 * the end and a successful post are the three paths that call it. pager, datas and isLoadingMore
 * are shared by these callbacks. Both posting dialogs send the user to login first and reload from
 * page 1 after a post.
 */
package com.evnorix.guitar.HdZuanTi;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.evnorix.adapter.PingJiaAdapter;
import com.evnorix.guitar.BaseActivity;
import com.evnorix.guitar.Login.LoginActivity;
import com.evnorix.guitar.R;
import com.evnorix.model.PingLUnList;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.share.Const;
import com.evnorix.share.HttpIp;
import com.evnorix.utils.DataComment;
import com.evnorix.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;

import org.json.JSONObject;

public class PingJiaListActivity extends BaseActivity {
    PingJiaAdapter adapter;
    /**
     * Next page to request, counted from 1; getdata advances it after each accepted reply, and a
     * refresh or a new post resets it to 1.
     */
    private int pager = 1;
    @Bind(R.id.recycle_lisst)
    RecyclerView recycleList;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    /**
     * Handed to the adapter by reference and changed in place, each change followed by
     * notifyDataSetChanged, so the list object must stay the same one.
     */
    ArrayList<PingLUnList.DataBean.ListBean> datas = new ArrayList<PingLUnList.DataBean.ListBean>();
    @Bind(R.id.ll_pj)
    LinearLayout ll_pj;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Set when a scroll-triggered load starts and cleared in onFinally, so scrolling starts at
     * most one such load at a time.
     */
    private boolean isLoadingMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zui_xin_huo_dong);
        ButterKnife.bind(this);
        changeTitle("评价列表");
        ll_pj.setVisibility(View.VISIBLE);
        initview();
        // Called after initview so the adapter already exists when the reply reaches doWork.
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
                // Clearing before the request empties the list at once; the page-1 reply clears it
                // again before adding, so no rows are duplicated.
                datas.clear();
                adapter.notifyDataSetChanged();
                pager = 1;
                getdata(false);

            }
        });
        // Shows the spinner for the first load started in onCreate; onFinally turns it off.
        swipeRefresh.setRefreshing(true);
        recycleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int total = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Loads the next page once the last visible row is within two of the end while
                // scrolling down; for example, with 10 rows loaded, reaching index 8 triggers it.
                // dy > 0 keeps upward scrolls and zero-distance layout calls from firing.
                if (lastVisibleItem >= total - 2 && dy > 0) {
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        getdata(false);

                    }
                }
            }
        });
        // The adapter callback opens a reply dialog aimed at the tapped comment's author (user id
        // and name).
        adapter = new PingJiaAdapter(baseContext, R.layout.item_pj, datas, new PingJiaAdapter.BriCaBack() {
            @Override
            public void doWork(String id, String name) {
                showpj(id, name);
            }
        });
        recycleList.setAdapter(adapter);
    }

    /**
     * Reply dialog. It posts under the intent "id" with atid as the user being answered and
     * the intent's "mark" as the mark.
     */
    public void showpj(final String atid, String name) {
        // A fresh dialog view is inflated on every call, so each reply gets its own EditText and
        // send button.
        final View viesw = View.inflate(baseContext, R.layout.dia_pj, null);
        final EditText et_content = (EditText) viesw.findViewById(R.id.et_content);
        TextView bt = (TextView) viesw.findViewById(R.id.tv_fabiao);
        if (!TextUtils.isEmpty(name)) {
            et_content.setHint("@" + name);
        }
        final BottomBaseDialog dialog = new BottomBaseDialog(baseContext) {
            @Override
            public View onCreateView() {
                return viesw;
            }

            @Override
            public void setUiBeforShow() {

            }
        };
        dialog.show();
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A guest is sent to LoginActivity, and the dialog stays open with the typed text.
                if (PreferencesUtils.getInt(baseContext, "login") != 1) {
                    StartActivity(LoginActivity.class);
                    return;
                }
                // Blank input sends nothing and keeps the dialog open.
                if (!TextUtils.isEmpty(et_content.getText().toString())) {
                    DataComment.addpj(baseContext, getIntent().getStringExtra("id"), et_content.getText().toString(), atid, getIntent().getStringExtra("mark"), new DataComment.BriCallBack2() {
                        @Override
                        public void doWork(String status, String count) {
                            InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            // Toggling with HIDE_NOT_ALWAYS hides the keyboard that
                            // showInputMethodWindow opened.
                            m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            dialog.dismiss();
                            // Unlike a refresh, datas is not cleared here, so the old list stays
                            // on screen until page 1 arrives and replaces it.
                            pager = 1;
                            getdata(false);
                        }
                    });
                }
            }
        });
        et_content.setFocusable(true);
        et_content.requestFocus();
        showInputMethodWindow();
    }

    private void getdata(final boolean showLoading) {
        mRequest = NoHttp.createStringRequest(HttpIp.GetCommentList, Const.POST);
        // The same "mark" and "id" extras are passed to DataComment.addpj when posting.
        mRequest.add("mark", getIntent().getStringExtra("mark"));
        mRequest.add("pageindex", pager);
        // A reply for a page that is no longer due (a refresh came since) is dropped.
        final int page = pager;
        mRequest.add("relevanceId", getIntent().getStringExtra("id"));
        if (PreferencesUtils.getInt(baseContext, "login") == 1)
            mRequest.add("loginuserid", PreferencesUtils.getString(baseContext, "uid"));
        getRequest(new CustomHttpListener<PingLUnList>(baseContext, true, PingLUnList.class) {
            @Override
            public void doWork(PingLUnList data, String code) {
                // A reply is ignored unless msgcode is "1". For example, if page 2 is requested
                // and a refresh then sets pager to 1, the late page-2 reply fails page == pager.
                if ("1".equals(data.getMsgcode()) && page == pager) {
                    // Page 1 replaces the list, which matters after a post, when datas was left
                    // filled.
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
                isLoadingMore = false;
                // The check uses datas rather than the reply, so after a pull-to-refresh that
                // brings back no rows the empty view appears, because onRefresh had already
                // cleared the list.
                if (datas.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }

        }, false);
    }


    @OnClick({R.id.tv_pj, R.id.tv_fabiao})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both buttons open the same top-level comment dialog, built like the one in showpj
            // but with no reply target or "@" hint.
            case R.id.tv_pj:
            case R.id.tv_fabiao:
                final View viesw = View.inflate(baseContext, R.layout.dia_pj, null);
                final EditText et_content = (EditText) viesw.findViewById(R.id.et_content);
                TextView bt = (TextView) viesw.findViewById(R.id.tv_fabiao);
                final BottomBaseDialog dialog = new BottomBaseDialog(baseContext) {
                    @Override
                    public View onCreateView() {
                        return viesw;
                    }

                    @Override
                    public void setUiBeforShow() {

                    }
                };
                dialog.show();
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PreferencesUtils.getInt(baseContext, "login") != 1) {
                            StartActivity(LoginActivity.class);
                            return;
                        }
                        if (!TextUtils.isEmpty(et_content.getText().toString())) {
                            // An empty atid makes this a top-level comment.
                            DataComment.addpj(baseContext, getIntent().getStringExtra("id"), et_content.getText().toString(), "", getIntent().getStringExtra("mark"), new DataComment.BriCallBack2() {
                                @Override
                                public void doWork(String status, String count) {
                                    InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                                    dialog.dismiss();
                                    // Reloads from page 1 so the new comment can appear; datas is
                                    // replaced when that reply arrives.
                                    pager = 1;
                                    getdata(false);
                                }
                            });
                        }
                    }
                });
                et_content.setFocusable(true);
                et_content.requestFocus();
                showInputMethodWindow();
                break;
        }
    }
}
