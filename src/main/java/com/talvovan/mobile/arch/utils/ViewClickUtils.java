package com.talvovan.mobile.arch.utils;

import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * 视图点击保护工具类
 * <p>
 * 提供防重复点击功能，支持两种模式：
 * 1. 局部节流：针对单个View维护独立节流状态
 * 2. 全局节流：整个应用共享同一节流状态
 * </p>
 */
public class ViewClickUtils {
    /**
     * 绑定点击监听器的核心方法
     *
     * @param views          需要绑定的视图数组
     * @param isGlobal       true-全局节流，false-局部节流
     * @param intervalMillis 节流间隔(毫秒)
     * @param listener       原始点击监听器
     */
    private static void bindClickListeners(View[] views, boolean isGlobal, @IntRange(from = 0) long intervalMillis, View.OnClickListener listener) {
        // Null or empty views, or a null listener, bind nothing and leave existing listeners in
        // place.
        if (views == null || views.length == 0 || listener == null) return;

        for (View view : views) {
            if (view != null) {
                // Every public method here passes isGlobal false; global mode is reached only by
                // using ThrottledClickListener directly.
                view.setOnClickListener(new ThrottledClickListener(isGlobal, intervalMillis) {
                    @Override
                    public void onThrottledClick(View v) {
                        listener.onClick(v);
                    }
                });
            }
        }
    }

    /**
     * 为单个View设置防重复点击(使用默认间隔)
     *
     * @param view     目标视图
     * @param listener 原始点击监听器
     */
    public static void setClickListener(View view, View.OnClickListener listener) {
        setClickListeners(new View[]{view}, listener);
    }

    /**
     * 为多个View设置防重复点击(自定义间隔)
     *
     * @param views          目标视图数组
     * @param intervalMillis 节流间隔(毫秒)，最小为0
     * @param listener       原始点击监听器
     */
    public static void setClickListenersWithInterval(View[] views, @IntRange(from = 0) long intervalMillis, View.OnClickListener listener) {
        bindClickListeners(views, false, intervalMillis, listener);
    }

    /**
     * 为多个View设置防重复点击(使用默认间隔)
     *
     * @param views    目标视图数组
     * @param listener 原始点击监听器
     */
    public static void setClickListeners(View[] views, View.OnClickListener listener) {
        setClickListenersWithInterval(views, ThrottledClickListener.DEFAULT_VIEW_INTERVAL, listener);
    }

    /**
     * 为单个View设置防重复点击(自定义间隔)
     *
     * @param view           目标视图
     * @param intervalMillis 点击节流时间间隔(毫秒)
     * @param listener       原始点击监听器
     */
    public static void setClickListenerWithInterval(View view, Long intervalMillis, View.OnClickListener listener) {
        // 确保间隔时间有效
        intervalMillis = intervalMillis <= 0 ? ThrottledClickListener.DEFAULT_VIEW_INTERVAL : intervalMillis;
        // Zero or negative was replaced by 700 above, so this method never throttles with a zero
        // window. A null interval fails when it is unboxed.
        setClickListenersWithInterval(new View[]{view}, intervalMillis, listener);
    }

    /**
     * 防重复点击监听器抽象类
     * <p>
     * 提供两种节流模式：
     * 1. 局部节流：每个View维护独立的点击状态
     * 2. 全局节流：所有View共享同一个点击状态
     * </p>
     */
    public static abstract class ThrottledClickListener implements View.OnClickListener {
        // 默认节流间隔(700ms)
        public static final long DEFAULT_VIEW_INTERVAL = 700;
        // 全局点击开关
        private static boolean globalClickAllowed = true;
        // 全局状态重置Runnable
        private static final Runnable RESET_GLOBAL_GATE = () -> globalClickAllowed = true;
        // 节流间隔
        private final long intervalMillis;
        // 是否为全局模式
        private final boolean isGlobal;

        /**
         * 构造方法
         *
         * @param isGlobal       true-全局节流，false-局部节流
         * @param intervalMillis 节流间隔(毫秒)
         */
        public ThrottledClickListener(boolean isGlobal, long intervalMillis) {
            this.isGlobal = isGlobal;
            this.intervalMillis = intervalMillis;
        }

        /**
         * 局部节流检查逻辑
         * <p>
         * 使用View的Tag存储上次点击时间：
         * 1. 无Tag时首次点击允许并设置Tag
         * 2. 有效时间内返回false阻止点击
         * 3. 超过间隔允许点击并更新Tag
         * </p>
         *
         * @param v              目标View
         * @param intervalMillis 节流间隔
         * @return true-允许点击，false-阻止点击
         */
        private static boolean shouldAcceptClick(@NonNull View v, long intervalMillis) {
            final long now = System.currentTimeMillis();

            // 尝试获取上次点击时间
            final Object tag = v.getTag(-7);
            // A missing tag, or a tag of another type, counts as a first click. Every local
            // listener bound to this view shares this tag key, so rebinding keeps the last click
            // time.
            if (!(tag instanceof Long)) {
                // 首次点击
                v.setTag(-7, now);
                return true;
            }

            // 检查时间间隔
            final long lastClickTime = (long) tag;
            // Example with 700: accepted at 1000, rejected at 1700 (the difference equals the
            // interval), accepted at 1701. Rejected clicks leave the tag untouched, so the window
            // counts from the last accepted click.
            if (now - lastClickTime <= intervalMillis) {
                return false;
            }

            // 更新最后点击时间
            v.setTag(-7, now);
            return true;
        }

        /**
         * 点击事件处理
         * <p>
         * 根据isGlobal标志选择节流模式：
         * 1. 全局模式：检查全局状态后启动计时器
         * 2. 局部模式：检查View的Tag状态
         * </p>
         */
        @Override
        public final void onClick(View v) {
            if (isGlobal) {  // 全局节流模式
                if (globalClickAllowed) {
                    // The gate is closed before the callback and is shared by all global
                    // listeners: a click on one view at 0 blocks every global view until the reset
                    // runs about interval ms later.
                    globalClickAllowed = false;
                    // Only this posted reset sets the gate back to true.
                    v.postDelayed(RESET_GLOBAL_GATE, intervalMillis);
                    onThrottledClick(v);
                }
            } else {  // 局部节流模式
                if (shouldAcceptClick(v, intervalMillis)) {
                    onThrottledClick(v);
                }
            }
        }

        /**
         * 节流后的点击回调(抽象方法)
         *
         * @param v 被点击的View
         */
        public abstract void onThrottledClick(View v);
    }
}
