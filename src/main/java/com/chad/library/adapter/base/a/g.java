/*
 * Declares four callbacks: three take a view holder and a position, and one takes a canvas, a
 * holder, two offsets and a flag.
 */
package com.chad.library.adapter.base.a;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public interface g {
    void a(RecyclerView.ViewHolder holder, int position);

    void b(RecyclerView.ViewHolder holder, int position);

    void c(RecyclerView.ViewHolder holder, int position);

    void d(Canvas c, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean x);
}
