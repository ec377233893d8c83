/*
 * Declares one callback, onLoadMore, that takes no arguments and returns nothing.
 */
package com.chad.library.adapter.base.a;

public interface h {
    void onLoadMore();
}
