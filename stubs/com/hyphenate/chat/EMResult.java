// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat): the data a fetch yields.
package com.hyphenate.chat;

public class EMResult<T> {
    private T data;

    public T getData() {
        return data;
    }

    void setData(T data) {
        this.data = data;
    }
}
