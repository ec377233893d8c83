/*
 * Remote control button: a FrameLayout that inflates an icon-and-label layout into itself and
 * fills it from two styleable attributes. The constructor chain ends in the three-argument form,
 * which reads the attributes, adds the inflated child and loads the icon with Glide. setEnabled
 * switches both child views between gray and the accent color. The two setters can replace the
 * icon or the text later.
 */
package com.talvovan.mobile.ui.page.menu.remotecontrol;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.evrebex.maxhub.screenshare.mobile.R;

/**
 * 遥控按钮
 */
public class RemoteControlView extends FrameLayout {

    private ImageView remoteImageView;
    private AppCompatTextView remoteTextView;

    /**
     * Static, so it is shared by every instance and holds the value read by the most recently
     * constructed one; setEnabled(true) uses it for the label.
     */
    private static int accentColor;


    public RemoteControlView(@NonNull Context context) {
        this(context, null);
    }

    public RemoteControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemoteControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        accentColor = context.getResources().getColor(R.color.colorAccent);

        TypedArray array = context.obtainStyledAttributes(attrs, com.talvovan.mobile.R.styleable.RemoteControlView);
        // -1 marks a missing image attribute. In that case the Glide load below is skipped and the
        // icon stays as the layout defines it.
        int mImage = array.getResourceId(0, -1);
        String mText = array.getString(1);
        array.recycle();

        View view = LayoutInflater.from(context).inflate(R.layout.view_remote_control, this, false);
        setClickable(true);
        this.addView(view);
        remoteImageView = view.findViewById(R.id.remote_iv);
        remoteTextView = view.findViewById(R.id.remote_tv);
        if (mImage != -1) {
            Glide.with(context).load(mImage).into(remoteImageView);
        }
        remoteTextView.setText(mText);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            remoteImageView.setColorFilter(Color.GRAY);
            remoteTextView.setTextColor(Color.GRAY);
        } else {
            remoteImageView.clearColorFilter();
            remoteTextView.setTextColor(accentColor);
        }
    }

    public void setRemoteImage(int imgId) {
        remoteImageView.setImageResource(imgId);
    }

    public void setRemoteText(String text) {
        remoteTextView.setText(text);
    }
}
