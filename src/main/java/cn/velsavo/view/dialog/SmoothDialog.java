/*
 * Builds a dialog themed with AlertDialogStyle from a fixed layout and can wire that layout's
 * single action view to a caller-supplied listener. Callers configure the Builder and then call
 * create(). The listener is read when create() runs, so changing it afterwards does not affect a
 * dialog that was already built.
 */
package cn.velsavo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.velsavo.R;

public class SmoothDialog extends Dialog {

    public SmoothDialog(Context context) {
        super(context);
    }

    public SmoothDialog(Context context, int themeResId) {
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
         * Stored until create() runs. If it is left null, the action view gets no click handler
         * from this class.
         */
        public Builder setButton(DialogInterface.OnClickListener buttonClickListener) {
            this.buttonClickListener = buttonClickListener;
            return this;
        }

        public SmoothDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final SmoothDialog dialog = new SmoothDialog(context, R.style.AlertDialogStyle);
            View layout = inflater.inflate(R.layout.dialog_smooth_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the action button
            if(buttonClickListener != null) {
                // A click passes the dialog itself to the listener, with BUTTON_NEGATIVE as the
                // button code. Nothing here dismisses the dialog, so the listener must call
                // dismiss() if the click should close it.
                layout.findViewById(R.id.dialog_action).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        buttonClickListener
                                .onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }

            // Touches outside the window do not cancel the dialog. The back key still can, because
            // cancelable is left at the Dialog default.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(layout);
            return dialog;
        }

    }

}
