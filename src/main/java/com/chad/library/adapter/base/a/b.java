/*
 * Declares one callback that receives an adapter, a view and a position.
 */
package com.chad.library.adapter.base.a;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface b {

    void a(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position);
}
