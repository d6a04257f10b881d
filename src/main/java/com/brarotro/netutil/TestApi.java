/*
 * Declares the app's HTTP endpoints as a Retrofit interface whose methods return RxJava
 * Observables, each tied to a relative path held in Url. GET methods put their arguments into the
 * query string under the @Query names, while @FormUrlEncoded POST methods send them as a form body
 * under the @Field names. Each response body is turned into the model type named in the
 * Observable, so a change to the shape of the server's reply has to be mirrored in that model
 * class. Callers obtain an implementation from a Retrofit adapter and subscribe to the returned
 * Observable to get the result.
 */
package com.brarotro.netutil;

import com.brarotro.model.Banner;
import com.brarotro.model.BaseBean;
import com.brarotro.model.City;
import com.brarotro.model.Member;
import com.brarotro.model.News;
import com.brarotro.model.OrderDetail;
import com.brarotro.model.Province;
import com.brarotro.model.ProvinceStore;
import com.brarotro.model.Store;
import com.brarotro.model.StoreDetail;
import com.brarotro.model.StoreEvaluate;
import com.brarotro.model.StoreGoods;
import com.brarotro.model.UploapMechanicImg;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

public interface TestApi {

    //登录
    @FormUrlEncoded
    @POST(Url.USER_LOGIN)
    Observable<BaseBean> userLogin(@Field("Phone") String phone,
                                   @Field("Password") String pwd,
                                   @Field("MemberType") int MemberType);


    //注册
    @FormUrlEncoded
    @POST(Url.USER_REGISTER)
    Observable<BaseBean> userRegister(@Field("Phone") String phone,
                                      @Field("Password") String Password,
                                      @Field("MemberType") int MemberType,
                                      @Field("BocMerchantId") int BocMerchantId,
                                      @Field("RealName") String RealName);


    //发送验证码
    @GET(Url.SEND_CODE)
    Observable<BaseBean> sendCode(@Query("phone") String phone);


    //忘记密码
    @FormUrlEncoded
    @POST(Url.FORGET_PWD)
    Observable<BaseBean> forgetPwd(@Field("Phone") String phone,
                                   @Field("Password") String Password,
                                   @Field("MemberType") int MemberType);

    //banner
    @GET(Url.GET_BANNER)
    Observable<Banner> getBanner();


    //所有城市列表
    @GET(Url.GET_CITYS)
    Observable<Province> getCitys();


    //新闻
    @GET(Url.GET_NEWS)
    Observable<News> getNews(@Query("pageSize") int pageSize,
                             @Query("page") int page);

    //修改密码
    @FormUrlEncoded
    @POST(Url.MODIFY_PWD)
    Observable<BaseBean> modifyPwd(@Field("Id") String id,
                                   @Field("OldPassword") String OldPassword,
                                   @Field("NewPassword") String NewPassword);

    //获取当前省份
    @GET(Url.GET_PROVINCE)
    Observable<Province> getProvince();

    //商家分布
    @GET(Url.GET_PROVINCE_STORE)
    Observable<ProvinceStore> getProvinceStore(@Query("provinceId") String provinceId);


    //当前城市
    @GET(Url.GET_NOW_CITY)
    Observable<City> getNowCity(@Query("cityName") String cityName);


    //当前城市有多少商家
    @GET(Url.GET_NOW_STORE)
    Observable<Store> getNowStore(@Query("cityId") String id);


    //根据类型获取商品列表
    @GET(Url.GET_STORE_PRODUCT)
    Observable<StoreGoods> getStoreGoods(@Query("shopId") int shopId,
                                         @Query("category") String category,
                                         @Query("pageSize") int pageSize,
                                         @Query("page") int page);

    //商家详情
    @GET(Url.GET_STORE_DETAIL)
    Observable<StoreDetail> getStoreDetail(@Query("id") int id);

    //会员-我的订单
    @GET(Url.GET_MY_ORDER)
    Observable<BaseBean> getMemberOrder(@Query("phone") String phone,
                                        @Query("pageSize") int pageSize,
                                        @Query("page") int page);

    //获取技工-我的订单
    @GET(Url.GET_MECHANIC_ORDER)
    Observable<Member> getMechanicOrder(@Query("Craftsmen") int Craftsmen,
                                          @Query("Status") int status,
                                          @Query("pageSize") int pageSize,
                                          @Query("page") int page);

    //订单详情
    @GET(Url.GET_ORDER_DETAIL)
    Observable<OrderDetail> getOrderDetail(@Query("id") String id);

    //修改订单状态
    @GET(Url.UPDATE_STATUS)
    Observable<BaseBean> updateStatus(@Query("orderId") int orderId,
                                      @Query("Status") int status);

    //修改订单状态
    @GET(Url.UPDATE_STATUS)
    Observable<BaseBean> updateStatus(@Query("orderId") int orderId,
                                      @Query("Status") int status,
                                      @Query("picids") String picids);




    //商家评论列表
    @GET(Url.GET_STORE_EVALUATE)
    Observable<StoreEvaluate> getStoreEvaluate(@Query("shopId") int shopId,
                                               @Query("pageSize") int pageSize,
                                               @Query("page") int page);

    //我的评论 -提交评论
    @FormUrlEncoded
    @POST(Url.MY_EVALUATE)
    Observable<BaseBean> submitMyEvaluate(@Field("OrderId") int OrderId,
                                          @Field("Score") int score,
                                          @Field("Evaluators") int Evaluators,
                                          @Field("Content") String Content,
                                          @Field("ImgUrls") String ImgUrls,
                                          @Field("IsAnonymous") int IsAnonymous);

    //上传会员评论图片
    @FormUrlEncoded
    @POST(Url.MEMBER_UPLOAD_IMG)
    Observable<BaseBean> uploadMemberImg(@Field("PID") int PID,
                                         @Field("RUL") String RUL);

    //上传技工评论图片
    @FormUrlEncoded
    @POST(Url.MECHANIC_UPLOAD_IMG)
    Observable<UploapMechanicImg> uploadMechanicImg(@Field("PID") int PID,
                                                    @Field("RUL") String RUL);

    //反馈意见
    @FormUrlEncoded
    @POST(Url.FEEDBACK)
    Observable<BaseBean> feedBack(@Field("ShopId") int ShopId,
                                  @Field("UserId") int UserId,
                                  @Field("Content") String Content);

    //修改个人信息
    @FormUrlEncoded
    @POST(Url.UPDATE_MEMBER)
    Observable<BaseBean> updateMemberInfo(@Field("Id") int Id,
                                        @Field("NickName") String NickName,
                                        @Field("RealName") String RealName,
                                        @Field("Sex") int Sex,
                                        @Field("Birthday") String Birthday);


    //上传会员头像
    @FormUrlEncoded
    @POST(Url.UPLOAD_AVATAR)
    Observable<BaseBean> uploadAvatar(@Field("Id") int Id,
                                        @Field("Avatar") String Avatar);

}
