// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat): the callback of an operation that
// yields a value.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
