/*
 * Plain holder filled by deserialization; after that, only data can be replaced.
 */
package org.mj.zippo.bean;

/**
 * The server's envelope {code, msg, data}. Code 200 is success.
 */
public class CommonResonseBean<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Any code other than exactly 200 counts as failure, including other 2xx values.
     */
    public boolean isScuccess() {
        return code == 200;
    }
}
