/*
 * Declares the server's HTTP endpoints for Retrofit, which builds the implementation at runtime
 * from these annotations. Every method is a form-encoded POST to a path relative to the Retrofit
 * base URL: the caller's map is sent as the body fields, and the reply is parsed into a
 * ResponseBean wrapped in an RxJava Observable. Methods declared with a type argument such as
 * UserBean or ContentListBean2 get a typed payload, while the rest return a raw ResponseBean whose
 * payload type is left open.
 */
package com.like.worldnews.api;

import io.reactivex.Observable;

import com.like.worldnews.worldnet.worldnetbean.ChanelGroupBean;
import com.like.worldnews.worldnet.worldnetbean.ContentListBean;
import com.like.worldnews.worldnet.worldnetbean.ContentListBean2;
import com.like.worldnews.worldnet.worldnetbean.IngListBean;
import com.like.worldnews.worldnet.worldnetbean.LocationBean;
import com.like.worldnews.worldnet.worldnetbean.ResponseBean;
import com.like.worldnews.worldnet.worldnetbean.UserBean;
import com.like.worldnews.worldnet.worldnetbean.UserInfoBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The interface holds no state, and each call returns a new Observable; with Retrofit's RxJava
 * adapter the request is only sent once that Observable is subscribed to, so callers choose the
 * thread by their subscribeOn setting.
 */
public interface WorldNewsApi {

    //非protoBuf接口
    /**
     * @param params 需要传递的参数以Map对象封装
     * @return ResponseBean
     */
    @FormUrlEncoded
    @POST("task/gp_dl")
    Observable<ResponseBean> gpDownloadTask(@FieldMap Map<String, String> params);

    /**
     * @param params 需要传递的参数以Map对象封装
     * @return ResponseBean
     */
    @FormUrlEncoded
    @POST("common/gp_buy_quantity")
    Observable<ResponseBean> gpBuyQuantity(@FieldMap Map<String, String> params);
    /**
     * 获取策略相关配置
     */
    @FormUrlEncoded
    @POST("common/strategy_config_new")
    Observable<ResponseBean> getStrategyConfig(@FieldMap Map<String, String> params);

    /**
     * Follows the same form-post contract as its neighbours, but the reply is a raw ResponseBean,
     * so callers must interpret the payload themselves.
     */
    @FormUrlEncoded
    @POST("common/edu_list")
    Observable<ResponseBean> getEduList(@FieldMap Map<String, String> params);
    /**
     * 上报跳转方式
     */
    @FormUrlEncoded
    @POST("statisticsApi/statisticsJumpType")
    Observable<ResponseBean> reportJumpType(@FieldMap Map<String, String> params);

    /**
     * 用户登录接口
     */
    @FormUrlEncoded
    @POST("user/userloginssss")
    Observable<ResponseBean<UserBean>> userLogin(@FieldMap Map<String, String> params);

    /**
     * 州列表
     */
    @FormUrlEncoded
    @POST("common/state_list")
    Observable<ResponseBean<LocationBean>> getStateList(@FieldMap Map<String, String> params);

    /**
     * 注册接口
     */
    @FormUrlEncoded
    @POST("user/registered")
    Observable<ResponseBean> userRegister(@FieldMap Map<String, String> params);

    /**
     * 获取用户Ing信息
     */
    @FormUrlEncoded
    @POST("common/usr_ing")
    Observable<ResponseBean<IngListBean>> getUserIng(@FieldMap Map<String, String> params);

    /**
     * 注册设备
     *
     * @param params 需要传递的参数以Map对象封装
     * @return ResponseBean
     */
    @FormUrlEncoded
    @POST("common/deviceregister")
    Observable<ResponseBean> registerDevice(@FieldMap Map<String, String> params);

    /**
     * 获取新闻Feed流
     */
    @FormUrlEncoded
    @POST("content/contentlist")
    Observable<ResponseBean<ContentListBean2>> getContentList(@FieldMap Map<String, String> params);

    /**
     * Shares ContentListBean2 with getContentList, so both feeds can be parsed and shown by the
     * same code.
     */
    @FormUrlEncoded
    @POST("content/foryou")
    Observable<ResponseBean<ContentListBean2>> getForYouContent(@FieldMap Map<String, String> params);

    /**
     * 完善用户信息接口
     */
    @FormUrlEncoded
    @POST("user/perfect_user_info")
    Observable<ResponseBean<UserInfoBean>> perfectUserInfo(@FieldMap Map<String, String> params);

    /**
     * 发送反馈
     */
    @FormUrlEncoded
    @POST("common/v2/feedback")
    Observable<ResponseBean> sendFeedback(@FieldMap Map<String, String> params);

    /**
     * 获取栏目列表
     */
    @FormUrlEncoded
    @POST("content/mychanel")
    Observable<ResponseBean<ChanelGroupBean>> getMyChannel(@FieldMap Map<String, String> params);


    /**
     * 新闻搜索接口
     */
    @FormUrlEncoded
    @POST("content/search")
    Observable<ResponseBean<ContentListBean>> searchContent(@FieldMap Map<String, String> params);

    /**
     * token登录接口
     */
    @FormUrlEncoded
    @POST("user/tokenlogin")
    Observable<ResponseBean<UserBean>> tokenLogin(@FieldMap Map<String, String> params);



}
