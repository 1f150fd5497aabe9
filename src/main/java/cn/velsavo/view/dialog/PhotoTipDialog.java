/*
 * Builds a one-button dialog through a fluent Builder that only records a title, a text and a
 * listener. create() then inflates dialog_photo_tip_layout, fills its title and content views, and
 * hooks the action view to the listener. It wraps that layout in a new PhotoTipDialog themed
 * AlertDialogStyle. The dialog class adds nothing to Dialog but its constructor.
 */
package cn.velsavo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velsavo.R;

/**
 * Reminder to upload photos: a title, a text and one button. Instances are built through Builder.
 */
public class PhotoTipDialog extends Dialog {

    /**
     * The theme is chosen by the caller; create() passes AlertDialogStyle.
     */
    public PhotoTipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String content;
        /**
         * Stays null until setButton is given a listener; create() then sets no click listener of
         * its own on the action view.
         */
        private DialogInterface.OnClickListener buttonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setButton(DialogInterface.OnClickListener buttonClickListener) {
            this.buttonClickListener = buttonClickListener;
            return this;
        }

        /**
         * Each call builds a new dialog; the button reports BUTTON_POSITIVE to the listener, which
         * dismisses the dialog itself.
         */
        public PhotoTipDialog create() {
            // Declared final so the click handler below can hand this same dialog to the listener.
            final PhotoTipDialog dialog = new PhotoTipDialog(context, R.style.AlertDialogStyle);
            // Inflated with no parent, so the layout gets its size from the params given to
            // setContentView below.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_photo_tip_layout, null);
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            ((TextView) layout.findViewById(R.id.content)).setText(content);
            if (buttonClickListener != null) {
                layout.findViewById(R.id.dialog_action).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        buttonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            // The content spans the window's width and is only as tall as its views.
            dialog.setContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }
    }
}
