/*
 * Shows a paged list. initData asks for the first page, and each scroll to the end asks for the
 * next page while mCurrentPage is below getPageNumber; mCallback adds each parsed page to the
 * adapter and updates the footer. mLoading is set before each sendRequestData and cleared by
 * either callback, so the scroll listener never starts a second request while one is running.
 * Subclasses build the request for mCurrentPage.
 */
package com.vzan.geetionlib.ui.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.vzan.core.util.CommonUtil;
import com.vzan.geetionlib.R;
import com.vzan.geetionlib.adapter.ListBaseAdapter;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Paged list page: loads page mCurrentPage through sendRequestData and the next one on reaching the end.
 */
public abstract class OkHttpListFragment<T> extends BaseFragment implements AdapterView.OnItemClickListener {
    protected ListView mListView;
    protected ListBaseAdapter<T> mAdapter;
    protected int mCurrentPage = 1;
    protected int mTotalPage = 1;
    private boolean mLoading;
    private TextView mFooter;

    protected StringCallback mCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            mLoading = false;
            showToast("加载失败，请检查网络~");
        }

        @Override
        public void onResponse(String response, int id) throws Exception {
            mLoading = false;
            mAdapter.addData(parseList(response));
            // The footer keeps the loading text while pages remain and shows the end text after
            // the last page. With getPageNumber 3, pages 1 and 2 keep the loading text and page 3
            // shows the end text.
            mFooter.setText(mCurrentPage < getPageNumber() ? "加载中..." : "没有更多了");
        }
    };

    protected abstract ListBaseAdapter<T> getListAdapter();

    protected abstract String getCacheKey();

    protected abstract void sendRequestData();

    protected abstract ArrayList<T> parseList(String content) throws Exception;

    protected abstract int getPageNumber();

    @Override
    public int getResourceId() {
        return R.layout.vzan_list_fragment;
    }

    @Override
    public void initView() {
        // The root of the inflated layout is the ListView itself.
        mListView = (ListView) getView();
        mFooter = new TextView(mContext);
        int p = CommonUtil.dip2px(mContext, 12);
        mFooter.setPadding(0, p, 0, p);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setText("加载中...");
        // The footer is added before setAdapter and is not selectable, so tapping it produces no
        // item click.
        mListView.addFooterView(mFooter, null, false);
        mAdapter = getListAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // first + visible >= total means the last row, footer included, is on screen; for
                // example first 8, visible 5, total 13.
                if (!mLoading && first + visible >= total && mCurrentPage < getPageNumber()) {
                    // The page number goes up before the request, so sendRequestData asks for the
                    // new page.
                    mCurrentPage++;
                    mLoading = true;
                    sendRequestData();
                }
            }
        });
    }

    @Override
    public void initData() {
        // Stops the scroll listener from requesting page 2 while page 1 is still loading.
        mLoading = true;
        sendRequestData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
