package com.talvovan.mobile.ui.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvovan.mobile.arch.utils.WindowUtils;

/**
 * 常规弹窗拓展类
 */
public class CommonDialog2 {
    /**
     * Always assigned in the constructor, which also shows the dialog, so an instance built
     * through Builder holds a dialog that has already been shown once.
     */
    final private ContentDialog dialog;

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public View getView() {
        if (dialog == null) {
            return null;
        } else {
            return dialog.getContentView();
        }
    }

    public ContentDialog getDialog() {
        return dialog;
    }

    public Window getWindow2() {
        if (dialog == null) {
            return null;
        } else {
            return dialog.getWindow();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public CommonDialog2 setOnCancelListener(DialogInterface.OnCancelListener onCancelListener1) {
        if (dialog != null) {
            dialog.setOnCancelListener(onCancelListener1);
        }
        return this;
    }

    public CommonDialog2 setOnDismissListener(DialogInterface.OnDismissListener onDismissListener1) {
        if (dialog != null) {
            dialog.setOnDismissListener(onDismissListener1);
        }
        return this;
    }

    /**
     * Shows only when not already showing, so repeated calls do not rerun the focus flag sequence
     * in ContentDialog.show.
     */
    public void show2() {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Showing here runs ContentDialog.onCreate, where every Builder field is read, so Builder
     * setters called after create() have no effect on this dialog.
     */
    private CommonDialog2(Builder builder) {
        dialog = new ContentDialog(builder.context, builder);
        dialog.show();
    }

    /**
     * Builder fields are read only once, in onCreate, during the first show.
     */
    class ContentDialog extends Dialog {
        Builder params;
        ViewDataBinding binding;
        View contentView;

        public ContentDialog(Context context, Builder params) {
            super(context);
            this.params = params;
        }

        public View getContentView() {
            return contentView;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Window dialogWindow = getWindow();

            // -1 means no gravity was set, and the window keeps its default.
            if (params.gravity != -1) {
                dialogWindow.setGravity(params.gravity);
            }

            if (params.systemAlert) {
                dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }

            // 0 means no animation style was given, and the window keeps its default.
            if (params.windowAnimations != 0) {
                dialogWindow.setWindowAnimations(params.windowAnimations);
            }

            // Without a transparent background, the default dialog frame is drawn around the
            // content view.
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);//去背景
            // Inflated with a null parent, so the layout's root layout params are dropped; size
            // comes from the window attributes set below.
            if (params.layoutId != -1) {
                if (params.useBinding) {
                    binding = DataBindingUtil.inflate(LayoutInflater.from(params.context), params.layoutId, null, false);
                    contentView = binding.getRoot();
                } else {
                    contentView = LayoutInflater.from(params.context).inflate(params.layoutId, null);
                }
            }
            // A custom view takes precedence over layoutId when both are set.
            if (params.customView != null) {
                contentView = params.customView;
            }
            setContentView(contentView);
            WindowManager.LayoutParams params = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            // Only 0 is skipped, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) are applied like pixel
            // sizes.
            if (this.params.width != 0) {
                params.width = this.params.width;
            }
            if (this.params.height != 0) {
                params.height = this.params.height;
            }
            // Setting dimAmount to 0 leaves the content behind undimmed.
            if (!this.params.dimBackground) {
                params.dimAmount = 0f;
            }
            if (this.params.cancelable) {
                setCancelable(false);
            }
            // Edits to the attributes take effect only once they are written back with
            // setAttributes.
            getWindow().setAttributes(params);
            setCanceledOnTouchOutside(this.params.canceledOnTouchOutside);
        }

        @Override
        public void show() {
            // Keep the window unfocusable while showing so the system UI state is not disturbed
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            super.show();
            // System bars are hidden while the window still cannot take focus.
            WindowUtils.setSystemBarVisible(getWindow(), false);
            // Clearing the flag lets the dialog receive key and touch focus again.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }





    /*----------------------------------------------------------------------------
     *  构造器
     *----------------------------------------------------------------------------*/
    public static class Builder {
        /**
         * -1 means no layout, so the content view comes only from customView.
         */
        private int layoutId = -1;

        private boolean useBinding;

        private Context context;

        /**
         * -1 keeps the window's default gravity.
         */
        private int gravity = -1;

        private boolean autoShow = false;
        private boolean cancelable;
        private boolean canceledOnTouchOutside;
        private boolean dimBackground = true;
        private boolean systemAlert = false;
        /**
         * 0 keeps the window's default width, and the same applies to height.
         */
        private int width;

        private int windowAnimations;
        private int height;
        private View customView;

        public Builder() {
        }

        /**
         * setContext must be called first, because the constructor builds and shows the dialog
         * with that context.
         */
        public CommonDialog2 create() {
            CommonDialog2 dialog = new CommonDialog2(this);
            if (autoShow) {
                dialog.dismiss();
            }
            return dialog;
        }

        public Builder setCancelable2(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setAutoShow(boolean autoShow) {
            this.autoShow = autoShow;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setCanceledOnTouchOutside2(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setDimBackground(boolean dimBackground) {
            this.dimBackground = dimBackground;
            return this;
        }

        public Builder setUseBinding(boolean useBinding) {
            this.useBinding = useBinding;
            return this;
        }
    }
}
