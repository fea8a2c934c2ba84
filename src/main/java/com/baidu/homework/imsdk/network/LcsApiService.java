/*
 * Declares the two Retrofit endpoints that RetrofitClient calls. One fetches the long-connection
 * config as a Gson-parsed BaseNetModel; the other fetches sync data as a raw body for
 * RawResponseCallback. Every call passes through RequestInterceptor, which moves these query
 * parameters into a form body.
 */
package com.baidu.homework.imsdk.network;

import com.baidu.homework.imsdk.common.net.model.BaseNetModel;
import com.baidu.homework.imsdk.common.net.model.LcsConfigModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface LcsApiService {
    @POST("im/basic/longconnsign")
    Call<BaseNetModel<LcsConfigModel>> getLcsConfig(@Query("protoVersion") int typeVersion,
                                                           @Query("product") String appId,
                                                           @Query("extra") String extra,
                                                           @Query("clientTime") long clientTime,
                                                           @Query("lcsversion") long lcsversion);
    @POST
    Call<ResponseBody> syncLcsMsg(@Url String url,
                                                        @Query("secsign") String sign,
                                                        @Query("product") String appId,
                                                        @Query("cur_ver_id") long versionId);

}
