/*
 * Shows one news channel page in a fragment; H5NewsFragTab creates one per channel and
 * H5VideoFragTab uses one for its first tab. On its first onCreateView it reads the channel
 * arguments, inflates and keeps the layout, configures the web view and loads h5Url; later calls
 * return the same view. MyWebViewClient keeps recommend-prefix and home links inside this web view
 * and sends other http(s) links to NewsH5DetailAct. On a load error it shows the error layout,
 * whose tap reloads the page.
 */
package com.peldevo.newswalk.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.activity.NewsH5DetailAct;
import com.peldevo.newswalk.constants.AdConfigUtil;
import com.peldevo.newswalk.util.LogUtil;
import com.peldevo.newswalk.util.StringUtilMy;
import com.peldevo.newswalk.widget.ObservableWebView;

/**
 * 百度信息流-资讯
 *
 */
public class H5FragNews extends Fragment{

    public Context mContext;

    /**
     * Inflated once and returned on every later onCreateView, so the page is not reloaded when the
     * fragment's view is recreated.
     */
    public View view;

    /**
     * Stays -1 when the arguments have no "position" key.
     */
    public int position = -1;
    public String channelName="";
    public int channelId;
    public String h5Url="";

    /**
     * Guards initViewAndEvent so web settings, clients and the first load are applied only once
     * per instance.
     */
    public boolean init=false;

    public ObservableWebView webview;
    public ProgressBar progressBar;
    public View ll_error_page_layout;


    /**
     * Reload happens before the web view is made visible again; reached only from the error
     * layout's click listener.
     */
    private void hideErrorPage() {
        ll_error_page_layout.setVisibility(View.GONE);
        webview.reload();
        webview.setVisibility(View.VISIBLE);
    }

    private void showErrorPage() {
        ll_error_page_layout.setVisibility(View.VISIBLE);
        webview.setVisibility(View.GONE);
        // Re-registered on each error; the new listener replaces the old one.
        ll_error_page_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideErrorPage();
            }
        });
    }

    public void refreshData() {

    }


    /**
     * Requires view to be inflated. An exception at any step skips everything after it, including
     * loading h5Url, and is only printed.
     */
    public void initViewAndEvent() {
        try {
            ll_error_page_layout=view.findViewById(R.id.ll_error_page_layout);
            webview = view.findViewById(R.id.webview_x5);
            progressBar = view.findViewById(R.id.pb_progress_x5);
            // Matches the 0 to 100 scale of onProgressChanged.
            progressBar.setMax(100);
            WebSettings webSettings = webview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            //支持通过JS打开新窗口
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            //设置缓存
            /**
             * WebSettings.LOAD_CACHE_ONLY:不使用网络，只读取本地缓存数据
             * WebSettings.LOAD_DEFAULT:根据cache-control决定是否从网络上取数据
             * WebSettings.LOAD_CACHE_ELSE_NETWORK:只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据
             * WebSettings.LOAD_NO_CACHE:不适用缓存，只从网络获取数据
             *
             */
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            //支持自适应
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            //设置自适应屏幕，两者合用
            webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
            webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

            //其他细节操作
            webSettings.setSavePassword(true); //保存密码
            webSettings.setSaveFormData(true);//保存表单数据
            //启动地理位置定位
            webSettings.setGeolocationEnabled(true);//开启定位
            webSettings.setDomStorageEnabled(true);

            webSettings.setDefaultTextEncodingName("UTF-8");//设置编码格式


            // File and content access are allowed, while file-URL pages are kept from reading
            // other files or origins.
            webSettings.setAllowContentAccess(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setBuiltInZoomControls(false); //设置内置的缩放控件。
            webSettings.setSupportZoom(false); //支持缩放，默认为true。
            webSettings.setDisplayZoomControls(false);


            webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    progressBar.setProgress(newProgress);
                    // The bar hides at 100 and shows otherwise, e.g. 30 shows it at 30 percent.
                    progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            });
            webview.setWebViewClient(new MyWebViewClient());
            // Skips loading when StringUtilMy.stringAvalable rejects h5Url.
            if(StringUtilMy.stringAvalable(h5Url)) {
                webview.loadUrl(h5Url);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();

        // Arguments are required; a null bundle throws on the next call, which no catch covers.
        Bundle bundle = getArguments();
        position = bundle.getInt("position", -1);
        channelName=bundle.getString("channelName");
        channelId=bundle.getInt("channelId");
        // The tab fragments build this value with "" + so it is never null from them, though it
        // can be the text "null".
        h5Url=bundle.getString("url");

        LogUtil.e(new StringBuilder(
                "channelId" + "onCreateView=position=").append(position).append(
                "   channelId=").append(channelId).toString());

        if (view == null) {
            view = inflater.inflate(R.layout.fragment_h5, container, false);
        }
        // An old parent is emptied so the reused view can be attached to the new container; every
        // child of that parent is removed.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViewsInLayout();
        }

        if (!init) {
            LogUtil.e("开始初始化");
            init = true;
            initViewAndEvent();
        } else {
            LogUtil.e("已经初始化");
        }
        return view;
    }



    /**
     * Inner class so it reaches h5Url, getActivity, startActivity and showErrorPage of the
     * enclosing fragment.
     */
    public class MyWebViewClient extends WebViewClient {
        private MyWebViewClient() {
        }

        /**
         * Returning true for every URL stops the web view from navigating on its own. Non-http(s)
         * URLs are ignored; http(s) ones either load here, when they start with the recommend URL
         * or pass isHomeWeb against h5Url, or open NewsH5DetailAct with the URL in the "url"
         * extra.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.e("shouldOverrideUrlLoading 。。 url: " + (url));
            if (StringUtilMy.stringAvalable(url)) {
                if (url.startsWith("http://") || url.startsWith("https://")) {

                    if (url.startsWith(AdConfigUtil.newsUrl.Url_recommend) ||
                            StringUtilMy.isHomeWeb(url, h5Url)) {//点的是首页果断在内部打开
                        view.loadUrl(url);
                    }else {//在详情页中打开
                        Intent intent=new Intent(getActivity(), NewsH5DetailAct.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }

                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Replaces the web view with the error layout until the user taps it.
            showErrorPage();
        }

    }


}
