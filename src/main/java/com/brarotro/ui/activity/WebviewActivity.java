/*
 * Shows either a news item's HTML or a store page from the server; the int extra "flag" picks the
 * branch and defaults to 1.
 */
package com.brarotro.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarotro.R;
import com.brarotro.model.News;
import com.brarotro.netutil.Url;
import com.brarotro.ui.base.BaseActivity;
import com.brarotro.util.Constants;

/**
 * 网页：flag 1 资讯详情(extra "info")，flag 2 门店介绍(extra "storeId")
 */
public class WebviewActivity extends BaseActivity {
    @Bind(R.id.tv_web_title)
    TextView tvWebTitle;
    @Bind(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);
        ButterKnife.bind(this);
        isShowRgTitle(false);
        isShowTitle(true);

        // Any flag other than 1 takes the store branch.
        if (getIntent().getIntExtra("flag", 1) == 1) {
            setTopTitle("详情");
            News.ContentEntity info = getIntent().getParcelableExtra("info");
            tvWebTitle.setText(info.getTitle());
            // The server base URL is used to resolve relative links and images inside the item's
            // HTML.
            webview.loadDataWithBaseURL(Constants.URL + "/", info.getContent(), "text/html", "utf-8", null);
        } else {
            setTopTitle("门店介绍");
            tvWebTitle.setVisibility(View.GONE);
            // For storeId 12 this loads Constants.URL/STORE_INTRODUCE?id=12; a missing extra sends
            // id=-1.
            webview.loadUrl(Constants.URL + "/" + Url.STORE_INTRODUCE + "?id=" + getIntent().getIntExtra("storeId", -1));
        }
    }
}
