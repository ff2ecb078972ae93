/*
 * Gives every screen shared helpers and state. Each instance joins a static list in onCreate and
 * leaves it in onDestroy, which lets clearActivity finish all open screens. Network calls follow
 * one order: a subclass builds mRequest, then getRequest copies it into DataComment's static field
 * and calls DataComment.getRequest. Title bar, toast, navigation and soft keyboard helpers sit
 * alongside empty click and text-watcher methods, so subclasses override only what they use.
 */
package com.evnorix.guitar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.nohttp.CustomHttpListenermoney;
import com.evnorix.utils.DataComment;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.yolanda.nohttp.rest.Request;

import net.idik.lib.slimadapter.SlimAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity implements TextWatcher, View.OnClickListener {

    /**
     * Shared by every screen; an activity stays referenced here until its onDestroy runs or
     * clearActivity empties the list.
     */
    private static List<Activity> activities = new ArrayList<>();

    protected Activity baseContext;
    protected Request<String> mRequest;
    protected LinearLayoutManager linearLayoutManager;
    protected SlimAdapter mAdapterex;
    protected RefreshHeader mClassicsHeader;
    protected RefreshFooter mClassicsFooter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets listeners and subclasses reach this activity as a Context without writing
        // Outer.this.
        baseContext = this;
        activities.add(this);
        // Created for each screen but not attached here; subclasses with a refresh layout can use
        // them.
        mClassicsHeader = new ClassicsHeader(this);
        mClassicsFooter = new ClassicsFooter(this);
    }

    @Override
    protected void onDestroy() {
        activities.remove(this);
        super.onDestroy();
    }

    /** Title bar (layout title_bar): the title, and back closes the screen. */
    protected void changeTitle(String title) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        // A layout without the title views just skips that part.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        View back = findViewById(R.id.img_title_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    protected void showtoa(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    protected void StartActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /** Signs mRequest and sends it the way DataComment.getRequest does. */
    protected <T> void getRequest(CustomHttpListener<T> customHttpListener, boolean isLoading) {
        // The request travels through a shared static, so it must be set just before the call; the
        // last assignment wins.
        DataComment.mRequest = mRequest;
        DataComment.getRequest(this, customHttpListener, isLoading);
    }

    protected <T> void getRequest(CustomHttpListenermoney<T> customHttpListener, boolean isLoading) {
        DataComment.mRequest = mRequest;
        DataComment.getRequest(this, customHttpListener, isLoading);
    }

    protected void showInputMethodWindow() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Toggles the keyboard: shows it if hidden and hides it if shown.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // the screens close with the back key; there is no swipe-back
    protected void setSwipeBackEnable(boolean enable) {
    }

    /** Closes every open screen. */
    protected void clearActivity() {
        // Loops over a copy so that nothing changes the list under the iterator while screens
        // finish; clearing empties it at once, and the later onDestroy removals find nothing.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * Empty so that subclasses override only the callbacks they need.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
