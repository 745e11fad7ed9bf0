// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat), whose native library cannot load on a
// JVM: the callback of an operation that ends in success or an error.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
