package com.zenbefen.android.factory.bean;

/**
 * A cached service list answer.
 */
public class DBListBean extends DBDetailBean {
}
