/*
 * The backend's requests. Retrofit (OkHttp, Gson) builds the request interface; each call returns
 * an RxJava Observable. Every answer is an envelope {"code", "msg", "data"}:
 * code SUCCESS yields data as the bean, any other code fails with ApiException(code, msg).
 * Request parameters travel as a JSON body made by getText.
 */
package com.haoyunapp.wanplus_api.net;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.haoyunapp.lib_common.base.BaseBean;
import com.haoyunapp.wanplus_api.bean.luck_draw.Bonus2CashResultBean;
import com.haoyunapp.wanplus_api.bean.luck_draw.LuckDrawIndexBean;
import com.haoyunapp.wanplus_api.bean.luck_draw.NewcomerResultBean;
import com.haoyunapp.wanplus_api.bean.luck_draw.PatchBonusBean;
import com.haoyunapp.wanplus_api.bean.luck_draw.PiecesDetailBean;
import com.haoyunapp.wanplus_api.bean.luck_draw.PrizeCenterBean;
import com.haoyunapp.wanplus_api.bean.luck_draw.SignResultBean;
import com.haoyunapp.wanplus_api.bean.main.GlobalFlatConf;
import com.haoyunapp.wanplus_api.bean.main.GlobalFloatReceive;
import com.haoyunapp.wanplus_api.net.exception.ApiException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class ApiHelper {
    /** The envelope code of a successful answer. */
    public static final int SUCCESS = 200;

    private static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static Request request;
    private static String requestUrl;

    public interface Request {
        @POST("luck_draw/index")
        Observable<LuckDrawIndexBean> luckDrawIndex();

        @POST("luck_draw/patch_sign")
        Observable<SignResultBean> patchSign();

        @POST("luck_draw/first_patch_bonus")
        Observable<NewcomerResultBean> firstPatchBonus(@Body RequestBody body);

        @POST("luck_draw/patch_bonus")
        Observable<PatchBonusBean> patchBonus(@Body RequestBody body);

        @POST("luck_draw/patch_detail")
        Observable<PiecesDetailBean> getPatchDetail(@Body RequestBody body);

        @POST("luck_draw/patch_bonus_record")
        Observable<PrizeCenterBean> patchBonusRecord();

        @POST("luck_draw/bonus2cash")
        Observable<Bonus2CashResultBean> bonus2Cash(@Body RequestBody body);

        @POST("user/w_bind")
        Observable<BaseBean> wBind(@Body RequestBody body);

        @POST("main/global_float_conf")
        Observable<GlobalFlatConf> globalFloatConf();

        @POST("main/global_float_receive")
        Observable<GlobalFloatReceive> globalFloatReceive();
    }

    public static String getBaseUrl() {
        return System.getProperty("api.base.url", "http://127.0.0.1:18090/");
    }

    /** The request interface, built again when the base URL setting has changed. */
    public static synchronized Request getRequest() {
        String url = getBaseUrl();
        if (request == null || !url.equals(requestUrl)) {
            request = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(new OkHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(new EnvelopeConverterFactory())
                    .build()
                    .create(Request.class);
            requestUrl = url;
        }
        return request;
    }

    /** The parameters as a JSON request body. */
    public static RequestBody getText(Map<String, ?> params) {
        return RequestBody.create(JSON, GSON.toJson(params));
    }

    /** Runs the request on the io scheduler and delivers its outcome on the main thread. */
    public static <T> Disposable toSubscribe(Observable<T> observable, Consumer<T> onNext, Consumer<Throwable> onError) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }

    /** Reads the envelope: data as the bean on SUCCESS, otherwise an ApiException. */
    private static final class EnvelopeConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return body -> {
                try {
                    JsonObject envelope = GSON.fromJson(body.charStream(), JsonObject.class);
                    int code = envelope.get("code").getAsInt();
                    if (code != SUCCESS) {
                        JsonElement msg = envelope.get("msg");
                        throw new ApiException(code, msg == null || msg.isJsonNull() ? "" : msg.getAsString());
                    }
                    // An answer without data still gives an (empty) bean: RxJava takes no null.
                    JsonElement data = envelope.get("data");
                    return GSON.fromJson(data == null || data.isJsonNull() ? new JsonObject() : data, type);
                } finally {
                    body.close();
                }
            };
        }
    }
}
