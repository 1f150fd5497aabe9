/*
 * Shows a title and three editable label fields, prefilled from an optional array, and hands the
 * non-empty entries back when submit is tapped. The constructor binds the fields, fills up to
 * three labels and wires submit. It then configures the popup's touch, focus, animation and
 * dismiss behaviour. Submit does not dismiss the popup. Any dismissal resets the activity window
 * alpha to 1 through darkenBackgroud.
 */
package cn.velsavo.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.velsavo.R;
import cn.velsavo.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LabelsPopupWindow extends PopupWindow {
    private Context mContext;

    /**
     * Assigned the inflated root first, then replaced during bind with the view whose id is
     * R.id.view (findViewById also checks the root itself).
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.label1)
    EditText label1;
    @BindView(R.id.label2)
    EditText label2;
    @BindView(R.id.label3)
    EditText label3;
    @BindView(R.id.submit)
    TextView submit;
    Unbinder unbinder;

    private OnClickListener mClickListener;

    public LabelsPopupWindow(Context mContext, String mTitle, String[] labels) {
        this.mContext = mContext;
        view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_labels, null);
        unbinder = ButterKnife.bind(this, view);

        title.setText(mTitle);
        // Null leaves all three fields as the layout defines them. Entries beyond the third are
        // ignored, so {"a"} fills only label1 and a five-item array fills all three.
        if(labels!=null) {
            if (labels.length >= 1) label1.setText(labels[0]);
            if (labels.length >= 2) label2.setText(labels[1]);
            if (labels.length >= 3) label3.setText(labels[2]);
        }
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, submit does nothing. The entered text is read only at the
                // moment of the tap.
                if (mClickListener != null){
                    List<String> result=new ArrayList<>();
                    String s1=label1.getText().toString();
                    String s2=label2.getText().toString();
                    String s3=label3.getText().toString();
                    // Only entries that StringUtils.isNotNull accepts are kept, in field order.
                    // For example, if only fields one and three pass, the result is {s1, s3}, with
                    // no gap. The array has 0 to 3 entries.
                    if(StringUtils.isNotNull(s1))result.add(s1);
                    if(StringUtils.isNotNull(s2))result.add(s2);
                    if(StringUtils.isNotNull(s3))result.add(s3);
                    mClickListener.onSubmitFirst(result.toArray(new String[result.size()]));
                }
            }
        });

        setOutsideTouchable(true);

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touch's y and the title's top edge are both relative to this view. A
                // finger-up above the title dismisses, and every touch is consumed.
                int top = view.findViewById(R.id.title).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        setContentView(view);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // Focus must be on for the EditTexts to receive typing and for the back key to reach the
        // popup.
        setFocusable(true);

        setBackgroundDrawable(new BitmapDrawable());

        setAnimationStyle(R.style.take_photo_anim);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackgroud(1f);
            }
        });
    }

    /**
     * Sets the hosting window's alpha, for example 1f on dismiss. It requires mContext to be an
     * Activity, and it adds FLAG_DIM_BEHIND on each call without removing it.
     */
    public void darkenBackgroud(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    public void setOnClickListener(OnClickListener mClickListener){
        this.mClickListener=mClickListener;
    }

    /**
     * onSubmitFirst receives the accepted labels each time submit is tapped, so repeated taps
     * deliver repeated arrays.
     */
    public interface OnClickListener {
        void onSubmitFirst(String[] labels);
    }

}
