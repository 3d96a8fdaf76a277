/*
 * Shows a web page whose address comes from the launching Intent's "url" extra, inside a web view
 * with a title bar, a progress bar and a tap-to-retry error layout. initView reads the extras,
 * sets up the web view and then the title bar, and only then loads the URL, or finishes when the
 * URL check fails. The chrome client drives the progress bar, while MyWebViewClient records each
 * finished page in h5Url and swaps in the error layout when a load fails. The back key and the
 * back icon both step back through the web history and close the activity once no history is left.
 */
package com.peldevo.newswalk.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.util.LogUtil;
import com.peldevo.newswalk.util.StringUtilMy;
import com.peldevo.newswalk.widget.ObservableWebView;

public class NewsH5DetailAct extends BaseActivity {

	public TextView tv_activity_title;
	public TextView tv_activity_right;
	public ObservableWebView webview;
	public ProgressBar progressBar;
	public View ll_error_page_layout;
	/**
	 * Starts empty, is set to the launch URL, and is then overwritten by every finished page, so
	 * after redirects or link taps it holds the latest page, not the first.
	 */
	public String h5Url = "";

	@Override
	public int getLayoutId() {
		return R.layout.activity_new_h5_num_nofloat;
	}

	/**
	 * Read from the "showHeader" extra (default true) before initViewTitleBar runs, because that
	 * method uses it to hide or show the status bar spacer and the title background.
	 */
	public boolean isShowHeader = true;
	@Override
	public void initView(Bundle savedInstanceState) {
		 String url = getIntent().getStringExtra("url");
		 isShowHeader = getIntent().getBooleanExtra("showHeader", true);
		setStatusBarFullTransparent();
		initViewAndEvent();
		initViewTitleBar();
		// When the check on the extra fails, the activity closes without loading anything, so
		// h5Url stays empty.
		if(StringUtilMy.stringAvalable(url)){
			h5Url = url;
			webview.loadUrl(url);
		}else{
			finish();
		}
	}

	@Override
	public void processLogic(Bundle savedInstanceState) {

	}

	@Override
	public void setListener() {

	}

	public void initViewAndEvent() {
		// Any exception while finding views or applying settings is only printed, so initView
		// still goes on to the title bar and loadUrl.
		try {
			ll_error_page_layout = findViewById(R.id.ll_error_page_layout);
			webview = findViewById(R.id.webview_x5);
			progressBar = this.findViewById(R.id.pb_progress_x5);
			// A maximum of 100 matches the 0 to 100 range that onProgressChanged reports.
			progressBar.setMax(100);
			WebSettings webSettings = webview.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 设置适应屏幕
			webSettings.setUseWideViewPort(true);// 一起结合才能正常显示
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setSavePassword(true);
			webSettings.setSaveFormData(true);
			webSettings.setGeolocationEnabled(true);
			webSettings.setDomStorageEnabled(true);
			webSettings.setDefaultTextEncodingName("UTF-8");
			webSettings.setAllowContentAccess(true);
			webSettings.setAllowFileAccess(true);
			webSettings.setAllowFileAccessFromFileURLs(false);
			webSettings.setAllowUniversalAccessFromFileURLs(false);
			webSettings.setBuiltInZoomControls(false);
			webSettings.setSupportZoom(false);
			webSettings.setDisplayZoomControls(false);
			webview.setWebChromeClient(new WebChromeClient() {

				@Override
				public void onProgressChanged(WebView webView, int newProgress) {
					super.onProgressChanged(webView, newProgress);
					progressBar.setProgress(newProgress);
					// At 100 the bar is hidden; any lower value, such as a new page starting,
					// makes it visible again.
					if (newProgress >= 100) {
						progressBar.setVisibility(View.GONE);
						LogUtil.e("on progress:" + webView.getUrl());
					} else {
						progressBar.setVisibility(View.VISIBLE);
					}
				}

			});
			webview.setWebViewClient(new MyWebViewClient());

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public class MyWebViewClient extends WebViewClient {

		private MyWebViewClient() {
			super();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			h5Url = url;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Any error reported through this callback hides the whole web view behind the error
			// layout until the user taps it.
			showErrorPage();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// only http(s) links are loaded, other schemes are swallowed
			if (url.startsWith("http://") || url.startsWith("https://")) {
				view.loadUrl(url);
			}
			// Returning true means the web view never navigates by itself; http(s) links are
			// loaded again through loadUrl, and every other scheme is dropped.
			return true;
		}
	}

	private void showErrorPage() {
		ll_error_page_layout.setVisibility(View.VISIBLE);
		webview.setVisibility(View.GONE);
		// The click listener is set each time the error page is shown, and one tap is the retry.
		ll_error_page_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideErrorPage();
			}
		});
	}

	private void hideErrorPage() {
		ll_error_page_layout.setVisibility(View.GONE);
		// Reloads the current page; if that fails again, onReceivedError shows the error layout
		// again.
		webview.reload();
		webview.setVisibility(View.VISIBLE);
	}

	public void initViewTitleBar() {
		View statusBarView = getViewById(R.id.statusbar_view);
		ViewGroup rl_bg = getViewById(R.id.rl_bg);
		rl_bg.setBackgroundColor(getResources().getColor(R.color.light_orange));
		tv_activity_title = getViewById(R.id.tv_activity_title);
		tv_activity_title.setTextColor(getResources().getColor(R.color.white));
		tv_activity_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText("详情");
		tv_activity_right = getViewById(R.id.tv_activity_right);
		tv_activity_right.setText("");
		// One visibility value is chosen from isShowHeader and applied to both the status bar
		// spacer and the title background, e.g. false hides both.
		int visibility = View.VISIBLE;
		if(isShowHeader){
			visibility = View.VISIBLE;
			statusBarView.setVisibility(visibility);
		}else{
			visibility = View.GONE;
			statusBarView.setVisibility(visibility);
		}
		
		rl_bg.setVisibility(visibility);
		View close = findViewById(R.id.iv_close);
		close.setVisibility(View.VISIBLE);
		// The close icon finishes at once, whatever web history exists.
		close.setOnClickListener(v->{
			finish();
		});
		
		// Same rule as the back key: go back one page while the web view has history, otherwise
		// finish.
		findViewById(R.id.iv_back).setOnClickListener(v->{
			try {
				if(webview.canGoBack()){
					webview.goBack();
				}else{
					finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed here, so the default back handling never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webview != null && webview.canGoBack())
				webview.goBack();
			else
				finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
