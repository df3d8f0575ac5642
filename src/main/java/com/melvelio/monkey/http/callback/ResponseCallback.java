package com.melvelio.monkey.http.callback;

import com.melvelio.monkey.model.bean.ApiResponseBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Result of one ApiRequest call. Callers subclass it anonymously with the type of the response's
 * data, e.g. {@code new ResponseCallback<BasePagerBean<BlogBean>>() {...}}; that type argument is
 * kept in mType, which ApiRequest parses the data into.
 */
public abstract class ResponseCallback<T> {
    public Type mType;

    public ResponseCallback() {
        Type superclass = getClass().getGenericSuperclass();
        mType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
    }

    /**
     * Success with data.
     */
    public abstract void onSuccess(T data);

    /**
     * A server error code, or a network/parse failure mapped by CustomException; the bean carries
     * the code and message and is null for HTTP 401 and for an offline call.
     */
    public abstract void onError(int errorCode, ApiResponseBean<T> responseBean);

    /**
     * Success without data.
     */
    public abstract void onEmptyData();
}
