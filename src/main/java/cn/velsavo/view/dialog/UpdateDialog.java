/*
 * Builds a dialog with AlertDialogStyle from a fixed layout that has two separately wired actions,
 * update and close, and pins the window to the bottom of the screen. Callers set either or both
 * listeners on the Builder before create(). Each listener is attached only if it is non-null at
 * that moment. Both actions report BUTTON_NEGATIVE, so a shared listener can tell them apart only
 * by which one was registered.
 */
package cn.velsavo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.velsavo.R;

public class UpdateDialog extends Dialog {

    public UpdateDialog(Context context) {
        super(context);
    }

    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private View contentView;
        /**
         * The two listeners are independent. Setting only one leaves the other action view without
         * a click handler from this class.
         */
        private DialogInterface.OnClickListener updateButtonClickListener, closeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setUpdateButton(DialogInterface.OnClickListener updateButtonClickListener) {
            this.updateButtonClickListener = updateButtonClickListener;
            return this;
        }

        public Builder setCloseButton(DialogInterface.OnClickListener closeButtonClickListener) {
            this.closeButtonClickListener = closeButtonClickListener;
            return this;
        }

        public UpdateDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final UpdateDialog dialog = new UpdateDialog(context, R.style.AlertDialogStyle);
            View layout = inflater.inflate(R.layout.dialog_update_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the update and close buttons
            if (updateButtonClickListener != null) {
                // The update handler passes this dialog and BUTTON_NEGATIVE to its listener. It
                // does not dismiss the dialog itself.
                layout.findViewById(R.id.dialog_update_action).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        updateButtonClickListener
                                .onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            if (closeButtonClickListener != null) {
                // The close handler also does not dismiss anything. If the close listener does not
                // call dismiss(), the dialog stays open after the tap.
                layout.findViewById(R.id.dialog_close_action).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        closeButtonClickListener
                                .onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }

            // Outside taps cannot cancel the dialog, but the back key still can.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(layout);

            // The window exists as soon as the Dialog is constructed, so its attributes can be
            // changed here before show().
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Only gravity is changed. Other attributes keep their values, and the modified copy
            // takes effect only after it is written back with setAttributes().
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);

            return dialog;
        }

    }

}
