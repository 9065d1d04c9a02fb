/*
 * Shows a web page in a WebView held by NewsDetailPresenter, for a news item, a plain URL or a
 * local service. initViews reads the Intent extras, sets up the WebView and loads linkUrl; for a
 * news item it also requests the article detail. That detail arrives in listener.showDetail and
 * can supply the URL when none was passed. The anonymous listener acts as the presenter's view,
 * driving the progress bar and title and closing the page on certain status codes.
 */
package com.pribevan.shangyu.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseMvpActivity;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.module.news.contract.ValueConsumer;
import com.pribevan.shangyu.module.news.detail.NewsDetailPresenter;
import com.pribevan.shangyu.module.news.request.GetNewsDetailRequest;
import com.pribevan.shangyu.module.news.response.NewsDetailResponse;
import com.pribevan.shangyu.module.service.bean.ServiceListBean;
import com.pribevan.shangyu.module.service.widget.BundleBuilder;
import com.pribevan.shangyu.utils.LogUtils;
import com.pribevan.shangyu.utils.PhoneBindHelper;
import com.pribevan.shangyu.utils.Router;
import com.pribevan.shangyu.utils.ShareUtil;
import com.pribevan.shangyu.utils.StringUtils;
import com.pribevan.shangyu.view.ArticleWebView;

import org.greenrobot.eventbus.EventBus;

/***
 * 每次打开 都要重新拉取文章详情 两个点
 * 1. 调用loadContent
 * 2. 调用loadNewsDetail
 */

@Route(path = "/WebViewH5Activity/WebViewH5Activity")
public class WebViewH5Activity extends BaseMvpActivity<NewsDetailPresenter> implements
		ValueConsumer<NewsBean>, ArticleWebView.ScrollListener {

	@Autowired(name = "bean")
	public NewsBean news;
	String linkUrl;
	String title;
	@BindView(R.id.pb_load)
	ProgressBar pb_load;
	@BindView(R.id.fl_webView)
	FrameLayout fl_webView;
	private boolean fromService;
	private long serviceId;
	private String serviceName;
	private String serviceSummary;
	private String serviceImageUrl;

	/**
	 * Its callbacks read news, linkUrl and fromService at the time they are called, not when the
	 * listener is created.
	 */
	BaseNewsListener listener = new BaseNewsListener() {

		@Override
		public void showStatusCode(String msg, int code) {

			// && binds tighter than ||, so -2 matches even with no news, while 10014 matches only
			// with a news item; accept posts nothing for null.
			if (code == -2 || code == 10014 && news != null) {
				showErrorToast(msg);
				Constants.AppConfig.SIGN_CHECKED = true;
				accept(news);
				finish();
			}
		}

		@Override
		public void showDetail(NewsDetailResponse netFile) {
			// linkUrl is set and loaded here only when initViews had none, so a page that is
			// already loading is not loaded again.
			if (netFile != null) {
				news.linkUrl = netFile.linkUrl;
				news.shareUrl = netFile.shareUrl;
				if (StringUtils.isEmpty(linkUrl)) { //有时候传进来的是个空的newsbean linkurl就不存在了，需要重新获取下detail
					linkUrl = news.linkUrl;
					WebViewH5Activity.this.getPresenter().loadContent(linkUrl, null);
				}
			}
		}

		@Override
		public Activity getActivity() {
			return WebViewH5Activity.this;
		}

		@Override
		public void onProgress(int progress) {
			// Progress is applied only while the bar is visible, and it hides once progress passes
			// 92 (93 hides it); loadWebContent shows it again.
			if (pb_load.getVisibility() == View.VISIBLE) {
				pb_load.setProgress(progress);
			}
			if (progress > 92 && pb_load.getVisibility() == View.VISIBLE)
				pb_load.setVisibility(View.GONE);
		}

		@Override
		public void onTitleReceived(String pageTitle) {
			// A page title replaces the bar title only on plain URL pages.
			if (StringUtils.isNotEmpty(pageTitle) && news == null && !fromService)
				setTitleNameColor(pageTitle, 0);
		}

		@Override
		public void loadWebContent(WebView webView, String url) {
			pb_load.setVisibility(View.VISIBLE);
		}
	};

	@Override
	public int getLayoutId() {
		setUseTitleLayout(true);
		return R.layout.activity_webview_h5;
	}

	@Override
	public void initViews() {
		// With a news item, its linkUrl and listTitle win and the webview_url and webview_title
		// extras are ignored.
		linkUrl = news != null ? news.linkUrl : getIntent().getStringExtra("webview_url");
		title = news != null ? news.listTitle : getIntent().getStringExtra("webview_title");
		fromService = getIntent().getBooleanExtra("page_from", false);

		// Service pages take their title from server_name and always get the share icon; other
		// pages get it only for a news item.
		if (fromService) {
			title = getIntent().getStringExtra("server_name");
			serviceName = title;
			serviceId = getIntent().getLongExtra("service_id", 0);
			setTitleNameColor(title, R.mipmap.share_btn_white);
			serviceSummary = getIntent().getStringExtra("server_summary");
			serviceImageUrl = getIntent().getStringExtra("service_image_url");
		} else {
			setTitleNameColor(title, news != null ? R.mipmap.share_btn_white : 0);
		}

		LogUtils.debug("----------------->" + linkUrl + "---->" + title + "---->" + fromService);
		getPresenter().setupView(fl_webView, news, true);
		getPresenter().getWebView().setOnScrollListener(this);
		// With no URL, nothing loads yet; for a news item showDetail may supply one later.
		if (StringUtils.isNotEmpty(linkUrl))
			getPresenter().loadContent(linkUrl, null);
		if (news != null) {
			getPresenter().loadNewsDetail(new GetNewsDetailRequest(news.id), true);
		}
	}

	@Override
	public void onRightOneClick(View v) {
		// When the service summary is empty, the share text is built from the service name and the
		// app name; news shares use shareUrl as refreshed by showDetail.
		if (fromService)
			ShareUtil.showShareMenu(this, ShareUtil.createWebMedia(this, linkUrl, serviceName, serviceImageUrl, TextUtils.isEmpty(serviceSummary) ? ("点击即可使用" + serviceName + "，更多便捷服务，请下载" + getString(R.string.app_name)) : serviceSummary));
		else if (news != null)
			ShareUtil.showShareMenu(this, ShareUtil.createWebMedia(this, news.shareUrl, news.listTitle, news.listPics, getString(R.string.share_description)));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When handleBack reports the key as handled, the activity's default key handling is
		// skipped.
		if (!getPresenter().handleBack(keyCode)) {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		getPresenter().release();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (news != null) {
			setStatsFields("C01", news.synMetadataid + "", news.synColumnId + "");
		}
		getPresenter().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		getPresenter().onPause();
	}

	@Override
	public NewsDetailPresenter createPresenter() {
		return new NewsDetailPresenter(listener);
	}

	@Override
	public void onWebViewScrolled(int x, int y, int oldX, int oldY) {
		// Interception is on only while the WebView sits fully left, at x equal to 0.
		if (x == 0)
			wrapperView.setIntercept(true);
		else
			wrapperView.setIntercept(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		ShareUtil.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void accept(NewsBean news) {
		if (news != null)
			EventBus.getDefault().post(news);
	}

	/**
	 * webview_title is added only when not null, so initViews reads null for untitled pages.
	 */
	public static void openWebView(String url, String title) {
		Bundle bundle = BundleBuilder.create().put("webview_url", url).build();
		if (title != null)
			bundle.putString("webview_title", title);
		Router.getInstance().navigateWithBundle("/WebViewH5Activity/WebViewH5Activity", bundle);
	}

	/**
	 * service must not be null; page_from true is what makes initViews switch to service mode.
	 */
	public static void openService(String url, ServiceListBean service) {
		new PhoneBindHelper().requestBindPhoneCode("使用本地服务");
		Router.getInstance().navigateWithBundle("/WebViewH5Activity/WebViewH5Activity", BundleBuilder.create().put("webview_url", url).put("service_id", service.getId()).put("page_from", true).put("service_image_url", service.getIconUrl()).put("server_name", service.getTitle()).put("server_summary", service.getSummary()).build());
	}
}
