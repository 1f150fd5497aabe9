/*
 * Full-screen, non-cancelable dialog built by a nested Builder. The Builder inflates a layout,
 * binds its views with ButterKnife into its own fields and wires two buttons. The next button
 * hides one section of the layout. The close button forwards to the listener given to
 * setPositiveButton, so that listener must be set before create is called.
 */
package cn.velsavo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.velsavo.R;

public class DialogLead extends Dialog {

    public DialogLead(Context context) {
        super(context);
    }

    public DialogLead(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        /**
         * Held so callers can release the bound views later; each create call replaces it with a
         * binding to the newly inflated layout.
         */
        Unbinder unbinder;
        @BindView(R.id.first)
        ConstraintLayout first;
        @BindView(R.id.dialog_nextButton)
        TextView dialogNextButton;
        @BindView(R.id.dialog_closeButton)
        TextView dialogCloseButton;
        private Context context;
        /**
         * Optional; when it is null at create time, the close button gets no click handler and
         * tapping it does nothing.
         */
        private DialogInterface.OnClickListener positiveButtonClickListener;

        private View contentView;


        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set a custom content view for the Dialog.
         *
         * @param v
         * @return
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Set the listener of the close button, called as the positive button
         *
         * @param listener
         * @return
         */

        public Builder setPositiveButton(
                DialogInterface.OnClickListener listener) {
            this.positiveButtonClickListener = listener;
            return this;
        }

        public DialogLead create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final DialogLead dialog = new DialogLead(context, R.style.FullscreenDialogStyle);
            // Inflated with no parent, so the layout params passed below decide its width and
            // height in the dialog.
            View layout = inflater.inflate(R.layout.dialog_lead_layout, null);

            // Must run before the button wiring below, since the annotated fields stay null until
            // the binding fills them.
            unbinder = ButterKnife.bind(this, layout);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // Neither the back key nor an outside tap closes the dialog, and no handler here
            // dismisses it, so it stays open until code dismisses it, for example the positive
            // listener through the dialog it receives.
            dialog.setCancelable(false);

            dialogNextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only hides the section; the dialog itself stays open.
                    first.setVisibility(View.GONE);
                }
            });


            // set the close button
            if (positiveButtonClickListener != null) {
                dialogCloseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The close button reports BUTTON_POSITIVE, so the listener sees the tap
                        // as a positive click.
                        positiveButtonClickListener.onClick(dialog,
                                DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }

            dialog.setCanceledOnTouchOutside(false); // 设置点击屏幕Dialog不消失


            // set the content view
            dialog.setContentView(layout);

            return dialog;
        }
    }
}
