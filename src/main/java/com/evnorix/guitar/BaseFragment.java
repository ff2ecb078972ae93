/*
 * Base for fragments: holds the request a subclass builds and sends it the same way BaseActivity
 * does, with the hosting activity as the context.
 */
package com.evnorix.guitar;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;

import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.utils.DataComment;
import com.yolanda.nohttp.rest.Request;

public class BaseFragment extends Fragment {

    protected Request<String> mRequest;
    protected LinearLayoutManager linearLayoutManager;
    protected boolean isLoadingMore;

    protected void StartActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /** Signs mRequest and sends it the way DataComment.getRequest does (isLoading: loading dialog). */
    protected <T> void getRequest(CustomHttpListener<T> customHttpListener, boolean isLoading, boolean isRefresh) {
        // mRequest must be set first, because DataComment reads the request from this shared
        // static.
        DataComment.mRequest = mRequest;
        DataComment.getRequest(getActivity(), customHttpListener, isLoading);
    }
}
