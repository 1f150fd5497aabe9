/*
 * Shows a full-width popup with a title, three choice rows and a close button. The constructor
 * inflates the layout and binds the fields with ButterKnife. Taps on a choice go to the listener
 * set through setOnClickListener, if there is one. The close button, a release above the title, or
 * a touch outside the popup dismisses it. Every dismissal resets the host activity window's alpha
 * to 1 through darkenBackgroud, so the context passed in must be an Activity.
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

public class ThreeListPopupWindow extends PopupWindow {
    private Context mContext;
    /**
     * Null until setOnClickListener is called; taps on a choice before then do nothing.
     */
    private OnClickListener mClickListener;
    /**
     * Returned by ButterKnife.bind; calling unbind on it clears the bound view fields.
     */
    Unbinder unbinder;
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
    @BindView(R.id.close)
    TextView close;



    @SuppressLint("InflateParams")
    public ThreeListPopupWindow(Context context, String titleText, String select_first,
                                String select_second, String select_third) {
        this.mContext = context;
        // The root is assigned before binding, and bind then sets view again from the R.id.view
        // lookup inside this root.
        this.view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_threelist, null);
        // Must run before the setText calls, since every TextView field stays null until it is
        // bound.
        unbinder = ButterKnife.bind(this,view);
        title.setText(titleText);
        selectFirst.setText(select_first);
        selectSecond.setText(select_second);
        selectThird.setText(select_third);
        //选择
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

        selectThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onSelectThird();
                }
            }
        });
        //关闭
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

                // The title's top edge is the cut-off: releasing above it counts as a tap on the
                // empty area. For example, with the title top at 120, a release at y 80 dismisses
                // and one at y 150 does not.
                int top = view.findViewById(R.id.title).getTop();

                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                // Consuming the events, including ACTION_DOWN, keeps the rest of the gesture
                // coming to this listener, so the ACTION_UP check above can run.
                return true;
            }
        });
        setContentView(view);
        // Height follows the content while width fills the parent.
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Focusable so the popup takes input such as the back key ahead of the activity.
        setFocusable(true);
        BitmapDrawable bmd = new BitmapDrawable();
        setBackgroundDrawable(bmd);
        setAnimationStyle(R.style.take_photo_anim);
        // Runs on every dismissal path, so the background alpha returns to 1 however the popup
        // closed.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackgroud(1f);
            }
        });
    }
    /**
     * Sets the activity window's alpha to bgAlpha and adds FLAG_DIM_BEHIND on every call. The cast
     * throws ClassCastException when mContext is not an Activity.
     */
    public void darkenBackgroud(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) mContext).getWindow().setAttributes(lp);
    }
    /**
     * Replaces any earlier listener; passing null stops choices from being forwarded.
     */
    public void setOnClickListener(OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * Choice callbacks; the popup does not dismiss itself after calling them, so the listener must
     * call dismiss if it should close.
     */
    public interface OnClickListener {
        void onSelectFirst();
        void onSelectSecond();
        void onSelectThird();
    }
}
