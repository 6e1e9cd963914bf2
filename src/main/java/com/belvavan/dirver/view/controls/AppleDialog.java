/*
 * Centered alert dialog with a title, a message and two text buttons, assembled through the nested
 * Builder. Callers set texts and DialogInterface listeners on the Builder and then call create.
 * create inflates the layout, fills it and wires each button to report the dialog and a button
 * constant to its listener. show then stretches the window to full width.
 */
package com.belvavan.dirver.view.controls;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvavan.dirver.R;

/**
 * 警告框
 */
public class AppleDialog extends Dialog {

    public AppleDialog(Context context) {
        super(context);
    }

    public AppleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Window attributes are adjusted after super.show so they apply to the created window:
     * centered, full width, wrapped height, and zero decor padding so the content really spans
     * edge to edge.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    /**
     * Holds the values until create is called; every setter returns this so calls can be chained,
     * and any field left unset stays null.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String LeftButtonText;
        private String RightButtonText;
        private OnClickListener leftOnClickListener;
        private OnClickListener rightOnClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 设置第一个按钮的文字和监听事件
         *
         * @param leftButtonText
         * @param listener
         * @return
         */
        public Builder setLeftButton(String leftButtonText, OnClickListener listener) {
            this.leftOnClickListener = listener;
            this.LeftButtonText = leftButtonText;

            return this;
        }

        /**
         * 设置第二个按钮的文字和监听事件
         *
         * @param rightButtonText
         * @param listener
         * @return
         */
        public Builder setRightButton(String rightButtonText,
                                      OnClickListener listener) {
            this.rightOnClickListener = listener;
            this.RightButtonText = rightButtonText;
            return this;
        }

        /**
         * Builds a new dialog on each call from the current field values. Text views whose values
         * are null keep whatever the layout defines, and a button gets a listener only when both
         * its text and its listener were supplied.
         */
        public AppleDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Declared final so the anonymous click handlers below can pass this same instance to
            // the listeners.
            final AppleDialog dialog = new AppleDialog(context, R.style.AppleDialog);
            View layout = inflater.inflate(R.layout.dialog_apple,null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // 设置标题
            ((TextView) layout.findViewById(R.id.txt_title_dialog)).setText(title);
            // 设置“确定”按钮
            if (LeftButtonText != null) {
                ((TextView) layout.findViewById(R.id.txt_determine_dialog))
                        .setText(LeftButtonText);
                // The listener receives BUTTON_POSITIVE, and the dialog is not dismissed here, so
                // the listener must call dismiss on the DialogInterface it is given if the dialog
                // should close.
                if (leftOnClickListener != null) {
                    ((TextView) layout.findViewById(R.id.txt_determine_dialog))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    leftOnClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            }
            // 设置“取消”按钮
            if (RightButtonText != null) {
                ((TextView) layout.findViewById(R.id.txt_cancel_dialog))
                        .setText(RightButtonText);
                // Mirrors the left button but reports BUTTON_NEGATIVE, again without dismissing.
                if (rightOnClickListener != null) {
                    ((TextView) layout.findViewById(R.id.txt_cancel_dialog))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    rightOnClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            }
            // 设置内容
            if (message != null) {
                ((TextView) layout.findViewById(R.id.txt_message_dialog)).setText(message);
            }
            // The dialog is returned unshown; the caller calls show, which also applies the
            // full-width window settings.
            dialog.setContentView(layout);
            return dialog;
        }

    }
}
