/*
 * The backend's requests. Retrofit (OkHttp, Gson) builds the request interface; each call returns
 * an f.a.C wrapping the RxJava Observable. Every answer is an envelope {"code", "msg", "data"}:
 * code SUCCESS yields data as the bean, any other code fails with ApiException(code, msg).
 * Request parameters travel as a JSON body made by getText.
 */
package com.haoyunapp.wanplus_api.net;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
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
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import f.a.C;
import f.a.c.c_2;
import f.a.f.g_2;
import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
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
        C<LuckDrawIndexBean> luckDrawIndex();

        @POST("luck_draw/patch_sign")
        C<SignResultBean> patchSign();

        @POST("luck_draw/first_patch_bonus")
        C<NewcomerResultBean> firstPatchBonus(@Body RequestBody body);

        @POST("luck_draw/patch_bonus")
        C<PatchBonusBean> patchBonus(@Body RequestBody body);

        @POST("luck_draw/patch_detail")
        C<PiecesDetailBean> getPatchDetail(@Body RequestBody body);

        @POST("luck_draw/patch_bonus_record")
        C<PrizeCenterBean> patchBonusRecord();

        @POST("luck_draw/bonus2cash")
        C<Bonus2CashResultBean> bonus2Cash(@Body RequestBody body);

        @POST("user/w_bind")
        C<BaseBean> wBind(@Body RequestBody body);

        @POST("main/global_float_conf")
        C<GlobalFlatConf> globalFloatConf();

        @POST("main/global_float_receive")
        C<GlobalFloatReceive> globalFloatReceive();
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
                    .addCallAdapterFactory(new CAdapterFactory())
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
    public static <T> c_2 toSubscribe(C<T> observable, g_2<T> onNext, g_2<Throwable> onError) {
        return new c_2(observable.toObservable()
                .subscribeOn(f.a.m.b_2.a())
                .observeOn(f.a.a.b.b_2.a())
                .subscribe(onNext, onError));
    }

    /** Adapts C<T> return types: RxJava's Observable<T> adapter, wrapped in C. */
    private static final class CAdapterFactory extends CallAdapter.Factory {
        private final RxJava2CallAdapterFactory rx = RxJava2CallAdapterFactory.create();

        @Override
        @SuppressWarnings("unchecked")
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != C.class || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            Type observableType = TypeToken.getParameterized(Observable.class,
                    getParameterUpperBound(0, (ParameterizedType) returnType)).getType();
            CallAdapter<Object, Object> delegate =
                    (CallAdapter<Object, Object>) rx.get(observableType, annotations, retrofit);
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return delegate.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    return new C<>((Observable<Object>) delegate.adapt(call));
                }
            };
        }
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
