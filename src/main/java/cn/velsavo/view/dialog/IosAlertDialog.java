package cn.velsavo.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.velsavo.R;
import cn.velsavo.base.BaseApplication;

/**
 * An alert with a title, a message and one button, built fluently: builder(), the setters, then
 * show(). The button runs its listener and closes the alert; once closed, it is no longer the one
 * registered in BaseApplication, so the next alert can show.
 */
public class IosAlertDialog {

    private Activity activity;
    private Dialog dialog;
    private TextView title;
    private TextView msg;
    private TextView positiveButton;

    public IosAlertDialog(Activity activity) {
        this.activity = activity;
    }

    public IosAlertDialog builder() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_ios_alert, null);
        title = view.findViewById(R.id.title);
        msg = view.findViewById(R.id.msg);
        positiveButton = view.findViewById(R.id.dialog_action);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(activity, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> BaseApplication.setIosAlertDialog(null));
        return this;
    }

    public IosAlertDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public IosAlertDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    public IosAlertDialog setMsg(String text) {
        msg.setText(text);
        return this;
    }

    public IosAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
