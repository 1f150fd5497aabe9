/*
 * Shows a titled list of four caller-supplied options and forwards each row tap to its own
 * listener method. Tapping a row does not dismiss the popup, so the caller decides when to close
 * it. The close button, a finger-up above the title and outside touches all dismiss it. Any
 * dismissal resets the activity window alpha to 1 through darkenBackgroud.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.velsavo.R;

public class FourListPopupWindow extends PopupWindow {
    private Context mContext;

    /**
     * Assigned the inflated root first. ButterKnife.bind then replaces it with the view whose id
     * is R.id.view, where findViewById also matches the root itself, and the touch handler and
     * setContentView use that result.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.select_first)
    TextView selectFirst;
    @BindView(R.id.select_second)
    TextView selectSecond;
    @BindView(R.id.select_third)
    TextView selectThird;
    @BindView(R.id.select_forth)
    TextView selectForth;
    @BindView(R.id.close)
    TextView close;
    Unbinder unbinder;

    /**
     * Stays null until setOnClickListener is called, and every row handler checks it first, so
     * taps before then do nothing.
     */
    private OnClickListener mClickListener;

    public FourListPopupWindow(Context mContext, String mTitle, String content1, String content2, String content3, String content4) {
        this.mContext = mContext;
        view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_fourlist, null);
        // Must run before any setText or listener setup, because the view fields are null until
        // bound.
        unbinder = ButterKnife.bind(this, view);

        title.setText(mTitle);
        selectFirst.setText(content1);
        selectSecond.setText(content2);
        selectThird.setText(content3);
        selectForth.setText(content4);

        // Row taps only notify the listener. The popup stays open.
        selectFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) mClickListener.onSelectFirst();
            }
        });

        selectSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) mClickListener.onSelectSecond();
            }
        });

        selectThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) mClickListener.onSelectThird();
            }
        });

        selectForth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) mClickListener.onSelectForth();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses without notifying the listener, so the caller learns nothing of a
                // close.
                dismiss();
            }
        });

        setOutsideTouchable(true);

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Compares the touch's y against the title's top edge, both relative to this view.
                // A finger-up above the title dismisses, and every touch is consumed.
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

        // A focusable popup receives key events, so the back key dismisses it.
        setFocusable(true);

        // A non-null background is what lets outside touches dismiss the popup on older Android
        // releases, along with setOutsideTouchable above.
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
     * Sets the hosting window's alpha, for example 1f on dismiss. It needs mContext to be an
     * Activity or the cast throws. FLAG_DIM_BEHIND is added on each call and never removed here.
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
     * One callback per row, in row order. None of them receives the row's text.
     */
    public interface OnClickListener {
        void onSelectFirst();
        void onSelectSecond();
        void onSelectThird();
        void onSelectForth();
    }

}
