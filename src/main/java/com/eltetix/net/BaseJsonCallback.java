/*
 * Turns an OkGo HTTP response into a BaseResponse by reading the JSON result code: 1 returns the
 * parsed object, -1 opens the login screen and fails, and any other code fails with the server's
 * info text.
 */
package com.eltetix.net;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.eltetix.app.ElteTixAppliction;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.entity.BaseResponse;
import com.lzy.okgo.request.BaseRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class BaseJsonCallback<T> extends com.lzy.okgo.callback.AbsCallback<T> {

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        // T is read from the subclass's generic superclass, so new
        // BaseJsonCallback<BaseResponse<Item>>(){} yields BaseResponse<Item>; this works only when
        // the subclass states its type argument.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (!(type instanceof ParameterizedType)) throw new IllegalStateException("没有填写泛型参数");
        Type rawType = ((ParameterizedType) type).getRawType();
        Type typeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (rawType != BaseResponse.class) {
            response.close();
            throw new IllegalStateException("基类错误无法解析!");
        }

        String s = response.body().string();
        // The body can be read only once, so it is kept in s and the response is closed before
        // parsing.
        response.close();
        JSONObject resultjsonobject = new JSONObject(s);
        int result = resultjsonobject.getInt("result");

        if (result == 1) {
            return JSON.parseObject(s, type);
        } else if (result == -1) {
            // 登录已过期，跳转到登录页
            Intent intent = new Intent(ElteTixAppliction.getInstance().getAppContext(), LoginActivity.class);
            // The application context is not an activity, so NEW_TASK is required to start an
            // activity from it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("type", 2);
            ElteTixAppliction.getInstance().getAppContext().startActivity(intent);
            throw new IllegalStateException("用户信息已过期");
        } else {
            JSONObject info = new JSONObject(s);
            throw new IllegalStateException(info.getString("info"));
        }
    }


}
