package com.melvelio.monkey.model.bean;

import java.util.Collection;
import java.util.Map;

/**
 * The server's answer envelope: {code, message, data}; code 0 is success.
 */
public class ApiResponseBean<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * No data: null, an empty string, an empty list or an empty object.
     */
    public boolean isEmptyData() {
        return data == null
                || (data instanceof CharSequence && ((CharSequence) data).length() == 0)
                || (data instanceof Collection && ((Collection<?>) data).isEmpty())
                || (data instanceof Map && ((Map<?, ?>) data).isEmpty());
    }
}
