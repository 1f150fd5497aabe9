/*
 * Produces a dialog with AlertDialogStyle from a fixed layout and attaches no click handlers of
 * its own. The Builder holds only a context, and create() returns a newly inflated dialog on every
 * call.
 */
package cn.velsavo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.velsavo.R;

public class SuperLikeTomorrowDialog extends Dialog {

    public SuperLikeTomorrowDialog(Context context) {
        super(context);
    }

    public SuperLikeTomorrowDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * The layout is inflated with a null root, so create() can be called repeatedly without
         * sharing views between dialogs.
         */
        public SuperLikeTomorrowDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final SuperLikeTomorrowDialog dialog = new SuperLikeTomorrowDialog(context, R.style.AlertDialogStyle);
            View layout = inflater.inflate(R.layout.dialog_superlike_tomorrow_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Because no handler is attached here and outside taps are disabled, the dialog closes
            // through the back key or through a dismiss() call made by the code that shows it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(layout);
            return dialog;
        }

    }

}
