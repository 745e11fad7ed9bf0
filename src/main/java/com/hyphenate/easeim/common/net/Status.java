/*
 * State of a Resource; ParseResourceUtil branches on it.
 */
package com.hyphenate.easeim.common.net;

/**
 * 请求结果的状态
 */
public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
