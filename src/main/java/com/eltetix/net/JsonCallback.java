/*
 * Converts an OkGo HTTP response into a BaseResponse for a request callback, so subclasses only
 * state the expected type. convertSuccess reads that type by reflection, reads the body once,
 * checks its integer result field, and then does one of three things: with result 1 it parses the
 * whole body with fastjson into the declared type; with -1 it opens the login screen and throws;
 * with any other value it throws with the body's info text.
 */
package com.eltetix.net;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.eltetix.app.ElteTixAppliction;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.entity.BaseResponse;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T convertSuccess(Response response) throws Exception {
        // 从子类声明的父类泛型中取出真实的 BaseResponse<...> 类型
        Type genType = getClass().getGenericSuperclass();
        // Works only when the runtime class directly extends JsonCallback with a type argument,
        // e.g. new JsonCallback<BaseResponse<String>>(){}; otherwise this cast throws
        // ClassCastException.
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        Type type = params[0];
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalStateException("没有填写泛型参数");
        }
        Type rawType = ((ParameterizedType) type).getRawType();
        Type typeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (rawType != BaseResponse.class) {
            response.close();
            throw new IllegalStateException("基类错误无法解析!");
        }

        String s = response.body().string();
        response.close();

        JSONObject jsonObject1 = new JSONObject(s);
        int re = jsonObject1.getInt("result");


                if(re==1){
                    BaseResponse<T> baseResponse =  JSON.parseObject(s, type);
                    return (T) baseResponse;
                }else if(re==-1) {
                    // 登录已失效，跳转到登录页
                    Intent intent = new Intent(ElteTixAppliction.getInstance().getAppContext(), LoginActivity.class);
                    // Needed because the activity is started from the application context, not an
                    // Activity; the exception thrown below still makes the request fail.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("type", 2);
                    ElteTixAppliction.getInstance().getAppContext().startActivity(intent);
                    throw  new IllegalStateException("用户信息已过期");
            }else {
                    JSONObject jsonObject = new JSONObject(s);
                    throw  new IllegalStateException(jsonObject.getString("info"));
                }
    }
}
