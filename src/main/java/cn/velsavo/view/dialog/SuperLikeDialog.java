/*
 * Creates a dialog with AlertDialogStyle from its own fixed layout and optionally connects one
 * action view to a listener. The Builder only collects the context and the listener. Each call to
 * create() inflates a fresh layout and returns a new dialog, so one Builder can produce several
 * independent instances.
 */
package cn.velsavo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.velsavo.R;

public class SuperLikeDialog extends Dialog {

    public SuperLikeDialog(Context context) {
        super(context);
    }

    public SuperLikeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private View contentView;
        private DialogInterface.OnClickListener buttonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * Passing null here means create() attaches no click handler to the action view.
         */
        public Builder setButton(DialogInterface.OnClickListener buttonClickListener) {
            this.buttonClickListener = buttonClickListener;
            return this;
        }

        public SuperLikeDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The context serves both as the dialog's owner and as the source of the inflater. It
            // must therefore be able to host a window, for example an Activity.
            final SuperLikeDialog dialog = new SuperLikeDialog(context, R.style.AlertDialogStyle);
            View layout = inflater.inflate(R.layout.dialog_superlike_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the action button
            if(buttonClickListener != null) {
                // The listener receives this dialog and BUTTON_NEGATIVE. Closing the dialog is
                // left to the listener, because nothing in this handler calls dismiss().
                layout.findViewById(R.id.dialog_action).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        buttonClickListener
                                .onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }

            // Outside taps are ignored, but back-key cancellation stays enabled by default.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(layout);
            return dialog;
        }

    }

}
