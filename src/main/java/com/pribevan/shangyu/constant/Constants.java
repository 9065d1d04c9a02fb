/*
 * Holds the app's static lookup tables and configuration. News type ids map to label resources and
 * prebuilt badge icons, to list item layouts and binders, and to the route path of a detail page,
 * with fallbacks for unmapped ids. Nested classes group route paths, event codes, extra keys,
 * cache paths and general settings. Several values are computed when their class first loads,
 * using AppContext, preferences, network state or saved user info. The application context must
 * therefore exist before any of them is touched, and this code never recomputes those values.
 */
package com.pribevan.shangyu.constant;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.StringRes;
import android.util.Pair;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.pribevan.shangyu.AppContext;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.mine.bean.UserInfo;
import com.pribevan.shangyu.module.news.adapter.NewsItemBinder;
import com.pribevan.shangyu.utils.FileUtils;
import com.pribevan.shangyu.utils.NetworkUtil;
import com.pribevan.shangyu.utils.PreferenceUtils;
import com.pribevan.shangyu.view.RoundTextView;

import java.util.HashMap;
import java.util.Map;

public final class Constants {

	/**
	 * 新闻类型
	 */
	public enum NewsType {
		/**
		 * Type ids are not contiguous, since 5 and 6 have no constant, so lookups by id go through
		 * names or the route maps rather than through ordinal.
		 */
		News(R.string.news_type_news, 1),
		Photo(R.string.news_type_photo, 2),
		Topic(R.string.news_type_topic, 3),
		Link(R.string.news_type_link, 4),
		Video(R.string.news_type_video, 7),
		Live(R.string.news_type_live, 8);

		/**
		 * Maps each numeric id to the exact name of its constant so valueOf can turn an id into a
		 * NewsType. Each entry must match a constant name letter for letter, or valueOf throws
		 * IllegalArgumentException.
		 */
		private static final SparseArray names = new SparseArray<String>() {
			{
				put(1, "News");
				put(2, "Photo");
				put(3, "Topic");
				put(4, "Link");
				put(7, "Video");
				put(8, "Live");
			}
		};

		@StringRes
		private int name;
		private int id;
		private Drawable icon;

		/**
		 * Runs once per constant when NewsType first loads, so six labels are inflated and
		 * rendered to bitmaps at that moment, and AppContext.getInstance() must already return a
		 * usable context.
		 */
		NewsType(@StringRes int name, int id) {
			this.name = name;
			RoundTextView textView = (RoundTextView) LayoutInflater.from(AppContext.getInstance()).inflate(R.layout.layout_icon_news_type, null);
			textView.setText(name);
			// Measuring with UNSPECIFIED lets the view take the natural size of its text, and
			// layout then gives it those bounds, which the drawing cache needs in order to hold a
			// non-empty image.
			textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());

			textView.setDrawingCacheEnabled(true);
			textView.setGravity(Gravity.CENTER);
			// The bitmap is taken before the drawing cache is switched off on the next line,
			// because disabling it discards the cache.
			Bitmap bitmap = Bitmap.createBitmap(textView.getDrawingCache());
			textView.setDrawingCacheEnabled(false);
			icon = new BitmapDrawable(AppContext.getInstance().getResources(), bitmap);
			this.id = id;
		}

		/**
		 * Example: 7 finds "Video" and returns R.string.news_type_video, while 5 has no entry in
		 * names, so the result is R.string.null_text.
		 */
		public final static int getNameById(int typeId) {
			final String aClass = (String) names.get(typeId);
			int name = R.string.null_text;
			if(aClass != null){
				NewsType newsType = NewsType.valueOf(aClass);
				if(newsType!=null){
					name = newsType.getName();
				}
			}
			return name;
		}

		public int getName() {
			return name;
		}

		public Drawable getIcon() {
			return icon;
		}

		public int getId() {
			return id;
		}

		/**
		 * Uses the same id lookup as getNameById but returns the prerendered icon, or null for an
		 * id such as 5 that names does not contain.
		 */
		public final static Drawable getIconById(int typeId) {
			if(names.get(typeId) == null){
				return null;
			}
			NewsType newsType = NewsType.valueOf((String) names.get(typeId));
			if(newsType!=null){
				return newsType.getIcon();
			}
			return null;
		}
	}

	/**
	 * 路由配置
	 */
	public static String getRouterPath(int newsType) {
		// Unmapped ids fall back to the article detail path. For example, 5 gives NEWS_DETAIL and
		// 8 gives WEB_VIEW_H5, while 4 maps to NEWS_DETAIL explicitly.
		String path = titles.get(newsType);
		if (path == null) {
			path = RouterPath.NEWS_DETAIL;
		}
		return path;
	}

	public static NewsItemBinder getNewsHandler(int newsType) {
		Pair<Integer, NewsItemBinder> pair = routes.get(newsType);
		// An unmapped type gets a new NewsTextBinder on each call, while mapped types share the
		// single instance stored in routes.
		return pair == null ? new NewsItemBinder.NewsTextBinder() : pair.second;
	}

	public static int getLayoutId(int newsType) {
		Pair<Integer, NewsItemBinder> pair = routes.get(newsType);
		// Unmapped types fall back to R.layout.item_news, the same layout every entry in the
		// static block uses, so the result only differs for entries added elsewhere.
		return pair == null ? R.layout.item_news : pair.first;
	}

	/**
	 * 新闻列表布局配置表
	 */
	public static Map<Integer, Pair<Integer, NewsItemBinder>> routes = new HashMap<>();  //  <type,<layoutId,UI 绑定>>
	/**
	 * Static initialisers run in text order, so both maps must stay declared above the static
	 * block that fills them. They are public and mutable, and the three lookup methods read them
	 * on every call.
	 */
	public static Map<Integer, String> titles = new HashMap<>();  //  <type,详情页路由>

	static {  //路由配置
		//新闻咨询模块
		routes.put(1, new Pair<>(R.layout.item_news, new NewsItemBinder.NewsTextBinder()));
		// Each type id is registered in both maps together. An id put in only one map would get
		// the fallback from the other lookup.
		titles.put(1, RouterPath.NEWS_DETAIL);
		routes.put(2, new Pair<>(R.layout.item_news, new NewsItemBinder.NewsTextBinder()));
		titles.put(2, RouterPath.NEWS_DETAIL_PHOTO);
		routes.put(3, new Pair<>(R.layout.item_news, new NewsItemBinder.NewsTextBinder()));
		titles.put(3, RouterPath.NEWS_TOPIC);
		routes.put(4, new Pair<>(R.layout.item_news, new NewsItemBinder.NewsTextBinder()));
		titles.put(4, RouterPath.NEWS_DETAIL);
		routes.put(7, new Pair<>(R.layout.item_news, new NewsItemBinder.NewsTextBinder()));
		titles.put(7, RouterPath.NEWS_DETAIL_VIDEO);
		routes.put(8, new Pair<>(R.layout.item_news, new NewsItemBinder.NewsTextBinder()));
		titles.put(8, RouterPath.WEB_VIEW_H5);
	}

	public static final class NewsListTexts{
		public static String NEWS_LIST_PULL_DOWN_REFRESH="新闻列表页-下拉刷新";
		public static String NEWS_LIST_PULL_UP_LOAD="新闻列表页-上拉加载";
	}

	public static enum Key {

	}

	/**
	 * 路由path
	 */
	public static final class RouterPath {
		public static final String MAIN = "/MainActivity/MainActivity";  //主页
		public static final String NEWS_TOPIC = "/NewsTopicActivity/NewsTopicActivity";  //新闻专题
		public static final String NEWS_DETAIL_PHOTO = "/NewsDetail_PhotoActivity/NewsDetail_PhotoActivity";  //图集资讯详情页
		public static final String NEWS_DETAIL_VIDEO = "/NewsDetail_VideoActivity/NewsDetail_VideoActivity";  //视频资讯详情页
		public static final String NEWS_DETAIL = "/NewsDetailActivity/NewsDetailActivity";  //文章资讯详情页
		public static final String WEB_VIEW_H5 = "/WebViewH5Activity/WebViewH5Activity";  //H5页
		public static final String NEWS_COMMENT_LIST = "/NewsCommentListActivity/NewsCommentListActivity";  //文章资讯评论列表页
		public static final String NEWS_DETAIL_IMAGE = "/NewsDetailImageActivity/NewsDetailImageActivity";  //图集资讯图集列表展示页
		public static final String MINE_ABOUT = "/module/mine/MineAboutActivity";  //关于页面
		public static final String MINE_MESSAGE_DETAIL = "/module/mine/MineMessageDetailActivity";  //消息详情
		public static final String MINE_SETTINGS = "/module/mine/MineSettingsActivity";  //设置
		public static final String MINE_FEEDBACK = "/module/mine/MineFeedbackActivity";  //意见反馈
		public static final String MINE_COMMENT = "/module/mine/MineCommentActivity";  //我的评论
		public static final String MINE_FAVORITE = "/module/mine/MineFavoriteActivity";  //我的收藏
		public static final String MINE_INFO = "/module/mine/MineInfoActivity";  //我的信息界面
		public static final String MINE_AVATAR = "/module/mine/MineAvatarActivity";  //头像选择界面
		public static final String PHOTO = "/module/mine/PhotoActivity";
		public static final String MINE_POINT = "/module/mine/MinePointActivity";  //我的积分
		public static final String MINE_REWARD_TASK = "/module/mine/MineRewardTaskActivity";  //我的任务
		public static final String MINE_LEVEL = "/module/mine/MineLevelActivity";  //我的等级
		public static final String MINE_MESSAGE = "/module/mine/MineMessageActivity";  //我的消息
		public static final String CUSTOMIZE_SERVICE = "/CustomizeServiceActivity/CustomizeServiceActivity";  //订制服务
		public static final String FORGET_PWD = "/ForgetPwdActivity/ForgetPwdActivity";  //忘记密码
		public static final String REGISTER = "/RegisterActivity/RegisterActivity";  //注册
		public static final String WEB_VIEW = "/WebViewActivity/WebViewActivity";
		public static final String MINE_ACTIVITY = "/module/mine/MineActivityActivity";
		public static final String LOGIN = "/module/service/LoginActivity";
		public static final String BIND_PHONE = "/BindPhoneActivity/BindPhoneActivity";
		public static final String ACTIVITY_DETAIL = "/ActivityDetailActivity/ActivityDetailActivity";
		public static final String SIGN_IN = "/SignInActivity/SignInActivity";  //签到
		public static final String POINT_SHOPPING = "/PointShoppingActivity/PointShoppingActivity";  //积分商城

	}

	/**
	 * 事件码
	 */
	public static final class EventCode {

		public static final String CODE_A0000 = "A0000";
		public static final String CODE_A0001 = "A0001";
		public static final String CODE_A0009 = "A0009";
		public static final String CODE_A0010 = "A0010";
		public static final String CODE_A0011 = "A0011";
		public static final String CODE_A0012 = "A0012";
		public static final String CODE_A0013 = "A0013";
		public static final String CODE_A0014 = "A0014";
		public static final String CODE_C01 = "C01";
		public static final String CODE_C11 = "C11";
		public static final String CODE_C21= "C21";
		public static final String CODE_A0022 = "A0022";
		public static final String CODE_A0023 = "A0023";
		public static final String CODE_A0024 = "A0024";
		public static final String CODE_A0025 = "A0025";
		public static final String CODE_A0026 = "A0026";
		public static final String CODE_A0031 = "A0031";
		public static final String CODE_A0032 = "A0032";
		public static final String CODE_A0033 = "A0033";
		public static final String CODE_A0021 = "A0021";

		public static final String CODE_C90 = "C90";
	}

	/**
	 *  页面间传递的key
	 */
	public static final class ExtraKeys {
		public static final String SERVER_NAME = "server_name";  //服务名称
		public static final String SERVER_SUMMARY = "server_summary";  //服务介绍
		public static final String SERVICE_ID = "service_id";  //服务id
		public static final String SERVICE_IMAGE_URL = "service_image_url";  //服务图片地址
		public static final String PAGE_FROM = "page_from";  //来自某界面的标识
		public static final String WEBVIEW_TITLE = "webview_title";  //H5界面标题
		public static final String WEBVIEW_URL = "webview_url";
		public static final String SERVICE_NOTICE = "service_notice";  //公告信息
		public static String SUB_TAB_KEY = "SUB_TAB_KEY";  //标签tabKey
		public static String NO_SUB_TAB_KEY = "NO_SUB_TAB_KEY";  //无二级标签tabKey
		public static String NICK_NAME = "NICK_NAME";  //昵称
	}

	/**
	 * 文件缓存路径常量
	 */
	public final static class net {
		/**
		 * Built from the cache directory when class net first loads, which needs AppContext to be
		 * initialised by then.
		 */
		public final static String WEB_APP_CACHE_DIR = FileUtils.getCacheDirPath(AppContext.getInstance()) + "/WEB_APP_CACHE";

		/**
		 * These ids are independent of NewsType ids: Link is 0 here, while NewsType.Link is 4.
		 */
		public enum PushMessageType {
			/**
			 * 链接资讯
			 */
			Link(0),
			/**
			 * 文章资讯
			 */
			Article(1),
			/**
			 * 文字资讯
			 */
			Text(2);
			private int id;

			public int getId() {
				return id;
			}

			PushMessageType(int id) {
				this.id = id;
			}
		}
	}

	/**
	 * 通用常量
	 */
	public final static class AppConfig {
		public static final int DEFAULT_PAGE_SIZE_FLAG = 1;
		public static final int DEFAULT_PAGE_FLAG = 1;
		public static final int LIST_TYPE_TWO = 2;
		public static final int LIST_TYPE_THREE = 3;
		public static final int LIST_TYPE_FOUR = 4;
		public static final float DESIGN_WIDTH = 1280.0f;
		public static final float DESIGN_HEIGHT = 720.0f;
		public static final int ICON_SIZE = 70;
		public static final String WIFI_ONLY_KEY = "wifi_only";
		public static final int PAGE_MARGIN = 16;
		public static final int PAGE_SIZE_FOUR = 4;
		public static final int MAX_COUNT = 200;
		public static final int PAGE_SIZE_TEN = 10;
		public static final int STATUS_ONE = 1;
		public static final int STATUS_TWO = 2;
		/**
		 * Uses the same cache base as WEB_APP_CACHE_DIR and is resolved when AppConfig loads.
		 */
		public final static String DCIM_PATH = FileUtils.getCacheDirPath(AppContext.getInstance()) + "/DCIM";
		public static final String SIGN_STATUS_KEY = "signStatus";
		/**
		 * Double-brace initialisation creates an anonymous HashMap subclass whose initialiser adds
		 * signStatus=true. The map stays mutable.
		 */
		public static final Map<String,Boolean> EXTRA_PARAMS = new HashMap<String, Boolean>(){{
			put(SIGN_STATUS_KEY,true);
		}};
		/**
		 * These three fields are evaluated once, when AppConfig first loads: the saved user info,
		 * the stored wifi-only flag and the network availability at that moment. Later changes
		 * show only if other code reassigns them.
		 */
		public static UserInfo USER_INFO = UserInfo.load();
		public static boolean WIFI_ONLY = PreferenceUtils.getInstance().getBoolean(WIFI_ONLY_KEY);
		public static boolean IS_NETWORK_AVAILABLE = NetworkUtil.isNetworkAvailable(AppContext.getInstance());
		public static boolean SIGN_CHECKED = false;

		/**
		 * Reads the preference on every call rather than the WIFI_ONLY field, so a changed setting
		 * counts even though that field keeps its load-time value.
		 */
		public final static boolean isDownloadAllowed() {
			// Allowed unless the stored wifi-only setting is on and the active network is not
			// a connected wifi network.
			return !PreferenceUtils.getInstance().getBoolean(WIFI_ONLY_KEY) || NetworkUtil.isWifi(AppContext.getInstance());
		}
	}
}
