/*
 * Retrofit interface for the app server: each method is a POST to a path under the base URL and
 * returns an RxJava Flowable of BaseResponse wrapping the typed payload. Methods with a @Body
 * parameter send that request object as the body, methods without one send an empty POST, and
 * uploadAvatar sends a multipart form. Retrofit's RxJava adapter sends the request when the
 * Flowable is subscribed, so each subscription is a separate call. Methods are grouped as startup,
 * news, activities, account, personal pages and services.
 */
package com.pribevan.shangyu.api;

import com.pribevan.shangyu.module.activity.bean.ActivityDetailResponse;
import com.pribevan.shangyu.module.activity.bean.ActivityListResponse;
import com.pribevan.shangyu.module.activity.request.ActivityCancelInterestRequest;
import com.pribevan.shangyu.module.activity.request.ActivityInterestRequest;
import com.pribevan.shangyu.module.activity.request.ActivitySignUpRequest;
import com.pribevan.shangyu.module.activity.request.GetActivityDetailRequest;
import com.pribevan.shangyu.module.login.bean.UserBean;
import com.pribevan.shangyu.module.login.request.GetBindPhoneCodeRequest;
import com.pribevan.shangyu.module.login.request.LoginRequest;
import com.pribevan.shangyu.module.login.request.ValidateRequest;
import com.pribevan.shangyu.module.mine.bean.AppVersion;
import com.pribevan.shangyu.module.mine.bean.Avatar;
import com.pribevan.shangyu.module.mine.bean.Comment;
import com.pribevan.shangyu.module.mine.bean.DailyTasks;
import com.pribevan.shangyu.module.mine.bean.Favorite;
import com.pribevan.shangyu.module.mine.bean.LogoutResponse;
import com.pribevan.shangyu.module.mine.bean.Message;
import com.pribevan.shangyu.module.mine.bean.MyActivityListResponse;
import com.pribevan.shangyu.module.mine.bean.MyLevel;
import com.pribevan.shangyu.module.mine.bean.MyPoint;
import com.pribevan.shangyu.module.mine.bean.PointDetail;
import com.pribevan.shangyu.module.mine.bean.ServiceSwitchResponse;
import com.pribevan.shangyu.module.mine.bean.SignInCalendarBean;
import com.pribevan.shangyu.module.mine.bean.UserInfo;
import com.pribevan.shangyu.module.mine.request.AppVersionRequest;
import com.pribevan.shangyu.module.mine.request.ClientIdRequest;
import com.pribevan.shangyu.module.mine.request.FeedbackRequest;
import com.pribevan.shangyu.module.mine.request.IdRequest;
import com.pribevan.shangyu.module.mine.request.InviteCodeRequest;
import com.pribevan.shangyu.module.mine.request.NickRequest;
import com.pribevan.shangyu.module.mine.request.PageRequest;
import com.pribevan.shangyu.module.mine.request.PointDetailRequest;
import com.pribevan.shangyu.module.news.request.BatchSubscribeRequest;
import com.pribevan.shangyu.module.news.request.GetNewsDetailRequest;
import com.pribevan.shangyu.module.news.request.GetNewsRequest;
import com.pribevan.shangyu.module.news.request.GetNewsTopicRequest;
import com.pribevan.shangyu.module.news.request.ShareCountRequest;
import com.pribevan.shangyu.module.news.request.SubmitNewsCommentRequest;
import com.pribevan.shangyu.module.news.request.ZanCommentRequest;
import com.pribevan.shangyu.module.news.response.GetNewsTopicResponse;
import com.pribevan.shangyu.module.news.response.NewsCommentResponse;
import com.pribevan.shangyu.module.news.response.NewsDetailResponse;
import com.pribevan.shangyu.module.news.response.NewsListResponse;
import com.pribevan.shangyu.module.news.response.NewsTabResponse;
import com.pribevan.shangyu.module.service.bean.ServiceBean;
import com.pribevan.shangyu.module.splash.SplashBean;
import com.pribevan.shangyu.network.base.BaseBeanResponse;
import com.pribevan.shangyu.network.base.BaseResponse;

import io.reactivex.Flowable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Server calls, relative to UrlConstants.baseUrl. Bodies are sent as JSON by JsonConverterFactory.
 */
public interface ApiService {

    // 启动 / 应用
    @POST("version/check")
    Flowable<BaseResponse<AppVersion>> checkAppVersion(@Body AppVersionRequest request);

    /**
     * Takes no request body; the splash payload comes back as SplashBean.
     */
    @POST("homepage/splash")
    Flowable<BaseResponse<SplashBean>> getHomepageList();

    /**
     * Sends a ClientIdRequest; the generic BaseBeanResponse carries only the server's result.
     */
    @POST("push/bindClientId")
    Flowable<BaseResponse<BaseBeanResponse>> bindClientId(@Body ClientIdRequest request);

    /**
     * Empty POST; MainActivity's presenter requests this every time loadData runs.
     */
    @POST("config/serviceSwitch")
    Flowable<BaseResponse<ServiceSwitchResponse>> getServiceSwitch();

    // 新闻
    @POST("column/list")
    Flowable<BaseResponse<NewsTabResponse>> getTabs();

    /**
     * Saves a column subscription set in one call rather than one request per column.
     */
    @POST("column/batchSubscribe")
    Flowable<BaseResponse<BaseBeanResponse>> batchSubscribe(@Body BatchSubscribeRequest request);

    /**
     * news/list and news/listMore take the same GetNewsRequest, so the first page and later pages
     * differ only by the path and the request's fields.
     */
    @POST("news/list")
    Flowable<BaseResponse<NewsListResponse>> getNews(@Body GetNewsRequest request);

    @POST("news/listMore")
    Flowable<BaseResponse<NewsListResponse>> getNewsMore(@Body GetNewsRequest request);

    /**
     * Top news follows the same first-page and more-pages pattern as the list above, with the same
     * request type.
     */
    @POST("news/top")
    Flowable<BaseResponse<NewsListResponse>> getTopNews(@Body GetNewsRequest request);

    @POST("news/topMore")
    Flowable<BaseResponse<NewsListResponse>> getTopNewsMore(@Body GetNewsRequest request);

    /**
     * Uses its own request and response types, unlike the other news queries.
     */
    @POST("news/topic")
    Flowable<BaseResponse<GetNewsTopicResponse>> getNewsTopic(@Body GetNewsTopicRequest request);

    /**
     * GetNewsDetailRequest is shared by detail, comment lists, praise, keep and cancelKeep, so a
     * change to it affects all seven calls.
     */
    @POST("news/detail")
    Flowable<BaseResponse<NewsDetailResponse>> getNewsDetail(@Body GetNewsDetailRequest request);

    /**
     * comment/list and comment/listMore return the same NewsCommentResponse shape for the first
     * and following pages.
     */
    @POST("comment/list")
    Flowable<BaseResponse<NewsCommentResponse>> getComments(@Body GetNewsDetailRequest request);

    @POST("comment/listMore")
    Flowable<BaseResponse<NewsCommentResponse>> getCommentsMore(@Body GetNewsDetailRequest request);

    /**
     * The submit, praise, keep and share calls return only a BaseBeanResponse with the server's
     * outcome, no updated data.
     */
    @POST("comment/submit")
    Flowable<BaseResponse<BaseBeanResponse>> submitComment(@Body SubmitNewsCommentRequest request);

    /**
     * Praises a comment through ZanCommentRequest, separate from news/praise below, which praises
     * the article itself.
     */
    @POST("comment/praise")
    Flowable<BaseResponse<BaseBeanResponse>> zanComment(@Body ZanCommentRequest request);

    @POST("news/praise")
    Flowable<BaseResponse<BaseBeanResponse>> praiseNews(@Body GetNewsDetailRequest request);

    /**
     * news/keep and news/cancelKeep take the same request, so toggling a saved article only
     * changes the path.
     */
    @POST("news/keep")
    Flowable<BaseResponse<BaseBeanResponse>> collectNews(@Body GetNewsDetailRequest request);

    @POST("news/cancelKeep")
    Flowable<BaseResponse<BaseBeanResponse>> cancelCollectNews(@Body GetNewsDetailRequest request);

    /**
     * Reports a share with its own ShareCountRequest.
     */
    @POST("news/share")
    Flowable<BaseResponse<BaseBeanResponse>> shareCount(@Body ShareCountRequest request);

    // 活动
    @POST("activity/list")
    Flowable<BaseResponse<ActivityListResponse>> getActivityList();

    /**
     * Each activity call takes its own request class, even where only the path differs.
     */
    @POST("activity/detail")
    Flowable<BaseResponse<ActivityDetailResponse>> getActivityDetail(@Body GetActivityDetailRequest request);

    @POST("activity/signUp")
    Flowable<BaseResponse<BaseBeanResponse>> signUpActivity(@Body ActivitySignUpRequest request);

    /**
     * interest and cancelInterest are separate endpoints with separate request types.
     */
    @POST("activity/interest")
    Flowable<BaseResponse<BaseBeanResponse>> interestActivity(@Body ActivityInterestRequest request);

    @POST("activity/cancelInterest")
    Flowable<BaseResponse<BaseBeanResponse>> cancelInterestActivity(@Body ActivityCancelInterestRequest request);

    /**
     * Empty POST; the server returns the user's activities as MyActivityListResponse.
     */
    @POST("user/activities")
    Flowable<BaseResponse<MyActivityListResponse>> getMyActivities();

    // 账号
    @POST("user/login")
    Flowable<BaseResponse<UserBean>> login(@Body LoginRequest request);

    /**
     * Both login and validate return a UserBean, so callers can treat either result the same way.
     */
    @POST("user/validate")
    Flowable<BaseResponse<UserBean>> validate(@Body ValidateRequest request);

    /**
     * Takes no body and returns a LogoutResponse rather than the generic result.
     */
    @POST("user/logout")
    Flowable<BaseResponse<LogoutResponse>> logout();

    /**
     * Sending the code and verifying it share GetBindPhoneCodeRequest and differ only by path.
     */
    @POST("user/bindPhone/sendCode")
    Flowable<BaseResponse<BaseBeanResponse>> getBindPhoneCode(@Body GetBindPhoneCodeRequest request);

    @POST("user/bindPhone/verify")
    Flowable<BaseResponse<BaseBeanResponse>> verifyBindPhoneCode(@Body GetBindPhoneCodeRequest request);

    // 我的
    @POST("user/info")
    Flowable<BaseResponse<UserInfo>> getUserInfo();

    /**
     * The nickname and invite-code calls return only the generic server result.
     */
    @POST("user/modifyNickname")
    Flowable<BaseResponse<BaseBeanResponse>> modifyNickname(@Body NickRequest request);

    @POST("user/inviteCode")
    Flowable<BaseResponse<BaseBeanResponse>> submitInviteCode(@Body InviteCodeRequest request);

    @Multipart
    @POST("user/uploadAvatar")
    Flowable<BaseResponse<Avatar>> uploadAvatar(@Part MultipartBody.Part file);

    /**
     * Messages and my comments are paged with the same PageRequest.
     */
    @POST("user/messages")
    Flowable<BaseResponse<Message>> getUserMessages(@Body PageRequest request);

    /**
     * Marking a message read and deleting it both identify it with an IdRequest.
     */
    @POST("user/message/read")
    Flowable<BaseResponse<BaseBeanResponse>> markMessageRead(@Body IdRequest request);

    @POST("user/message/delete")
    Flowable<BaseResponse<BaseBeanResponse>> deleteMessage(@Body IdRequest request);

    @POST("user/comments")
    Flowable<BaseResponse<Comment>> getMyComments(@Body PageRequest request);

    /**
     * Favorites take no request body and so have no paging parameters.
     */
    @POST("user/favorites")
    Flowable<BaseResponse<Favorite>> getMyFavorites();

    @POST("feedback/submit")
    Flowable<BaseResponse<BaseBeanResponse>> submitFeedback(@Body FeedbackRequest request);

    /**
     * Point total, point detail and level are three separate endpoints; only point detail takes a
     * request.
     */
    @POST("point/mine")
    Flowable<BaseResponse<MyPoint>> getMyPoint();

    @POST("point/detail")
    Flowable<BaseResponse<PointDetail>> getPointDetail(@Body PointDetailRequest request);

    @POST("user/level")
    Flowable<BaseResponse<MyLevel>> getMyLevel();

    /**
     * sign/info and sign/signIn both return SignInCalendarBean, so the calendar can be redrawn
     * from either result.
     */
    @POST("sign/info")
    Flowable<BaseResponse<SignInCalendarBean>> getSignInInfo();

    @POST("sign/signIn")
    Flowable<BaseResponse<SignInCalendarBean>> signIn();

    /**
     * Empty POST returning the DailyTasks payload.
     */
    @POST("task/daily")
    Flowable<BaseResponse<DailyTasks>> getDailyTasks();

    // 服务
    @POST("service/list")
    Flowable<BaseResponse<ServiceBean>> getServices();
}
