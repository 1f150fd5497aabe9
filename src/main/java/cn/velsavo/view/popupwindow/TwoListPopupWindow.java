/*
 * Shows a full-width popup with a title, two choice rows and a close button, built entirely in the
 * constructor. Views are inflated and bound with ButterKnife, then filled with the given strings.
 * Choice taps go to an optional listener. The close button, a release above the title, or an
 * outside touch dismisses the popup. Each dismissal restores the host activity window's alpha to
 * 1, which requires the context to be an Activity.
 */
package cn.velsavo.view.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.velsavo.R;

public class TwoListPopupWindow extends PopupWindow {
    private Context mContext;
    /**
     * Stays null until setOnClickListener is called, and the choice handlers check for that before
     * forwarding.
     */
    private OnClickListener mClickListener;
    Unbinder unbinder;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.select_first)
    TextView selectFirst;
    @BindView(R.id.select_second)
    TextView selectSecond;
    @BindView(R.id.close)
    TextView close;



    @SuppressLint("InflateParams")
    public TwoListPopupWindow(Context context, String titleText, String select_first,
                              String select_second) {
        this.mContext = context;
        this.view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_twolist, null);
        // Binding has to precede the setText and setOnClickListener calls, because the fields are
        // null until then.
        unbinder = ButterKnife.bind(this,view);
        title.setText(titleText);
        selectFirst.setText(select_first);
        selectSecond.setText(select_second);
        selectFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onSelectFirst();
                }
            }
        });
        selectSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onSelectSecond();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOutsideTouchable(true);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Compares the release point with the title's top in root coordinates. For
                // example, a title top of 90 with a release at y 40 dismisses, while a release at
                // y 100 leaves the popup open.
                int top = view.findViewById(R.id.title).getTop();

                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                // Returning true on ACTION_DOWN is what makes the later ACTION_UP reach this
                // listener.
                return true;
            }
        });
        setContentView(view);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        BitmapDrawable bmd = new BitmapDrawable();
        setBackgroundDrawable(bmd);
        setAnimationStyle(R.style.take_photo_anim);
        // Resets the window alpha to full opacity whichever way the popup was dismissed.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackgroud(1f);
            }
        });
    }
    /**
     * Casts mContext to Activity on each of its three accesses, so a non-Activity context fails
     * here with ClassCastException. It also sets FLAG_DIM_BEHIND while applying bgAlpha.
     */
    public void darkenBackgroud(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) mContext).getWindow().setAttributes(lp);
    }
    /**
     * Overwrites any earlier listener; null turns forwarding off.
     */
    public void setOnClickListener(OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * Invoked once per tap on the matching row; dismissing the popup is left to the implementer.
     */
    public interface OnClickListener {
        void onSelectFirst();
        void onSelectSecond();
    }
}
