/*
 * Shows a titled list of five caller-supplied options plus a close button, marks the tapped option
 * with a checkmark and reports the marked option's text when the popup is closed. The constructor
 * inflates the layout and calls ButterKnife.bind, which fills the annotated fields and routes each
 * row's click to its onSelect…Clicked method. It then builds the checkmark view in code and
 * configures the popup. Each row handler moves the checkmark beside its row and records that row's
 * text in report. The close button then passes report to the listener. Any dismissal resets the
 * activity window's alpha to 1 through darkenBackgroud.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.velsavo.R;
import cn.velsavo.util.DensityUtil;

public class FiveListPopupWindow extends PopupWindow {
    private Context mContext;

    View view;
    @BindView(R.id.view)
    ConstraintLayout constraintLayout;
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
    @BindView(R.id.select_fifth)
    TextView selectFifth;
    @BindView(R.id.close)
    TextView close;
    Unbinder unbinder;

    /**
     * Text of the most recently tapped row. It stays null until a row is tapped, so closing with
     * no row picked passes null to onSelect. A later tap overwrites an earlier one.
     */
    private String report;

    /**
     * Checkmark created in code rather than in the layout. It gets id R.id.about so the row
     * handlers can find it again through constraintLayout.getViewById.
     */
    ImageView correct;
    /**
     * One LayoutParams instance shared by the constructor and every row handler. Each handler
     * changes its top and bottom constraints and applies it again, so the 32dp size and end margin
     * carry over.
     */
    ConstraintLayout.LayoutParams layoutParams;

    private FiveListPopupWindow.OnClickListener mClickListener;

    public FiveListPopupWindow(Context mContext, String mTitle, String content1, String content2, String content3, String content4, String content5) {
        this.mContext = mContext;
        view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_fivelist, null);
        // Fields are null until this bind, so every setText below depends on it coming first. It
        // also attaches the row click handlers.
        unbinder = ButterKnife.bind(this, view);

        title.setText(mTitle);
        selectFirst.setText(content1);
        selectSecond.setText(content2);
        selectThird.setText(content3);
        selectForth.setText(content4);
        selectFifth.setText(content5);

        correct = new ImageView(mContext);
        correct.setId(R.id.about);
        correct.setImageResource(R.drawable.ic_correct_32);
        // The checkmark is 32dp square, pinned 16dp from the container's end and centred
        // vertically on the first row. It starts INVISIBLE, so nothing is marked until the first
        // tap makes it visible.
        layoutParams = new ConstraintLayout.LayoutParams(DensityUtil.dip2px(32), DensityUtil.dip2px(32));
        layoutParams.endToEnd = R.id.view;
        layoutParams.setMarginEnd(DensityUtil.dip2px(16));
        layoutParams.topToTop = R.id.select_first;
        layoutParams.bottomToBottom = R.id.select_first;
        correct.setLayoutParams(layoutParams);
        correct.setVisibility(View.INVISIBLE);
        constraintLayout.addView(correct);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first fires the dismiss listener, which restores the window alpha,
                // and only then does the caller receive the chosen text.
                dismiss();
                if (mClickListener != null) mClickListener.onSelect(report);
            }
        });

        setOutsideTouchable(true);

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A finger-up anywhere above the title's top edge inside the content dismisses the
                // popup. Returning true consumes every touch on the root, including touches that
                // do not dismiss.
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

        setFocusable(true);

        // Outside touches reach PopupWindow only when it has a non-null background on older
        // Android releases, so this empty drawable works together with setOutsideTouchable.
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
     * Sets the alpha of the whole hosting window, for example 1f for fully opaque, as on dismiss.
     * mContext must be an Activity or the cast throws ClassCastException. FLAG_DIM_BEHIND is added
     * on every call and is never cleared here.
     */
    public void darkenBackgroud(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    @OnClick(R.id.select_first)
    public void onSelectFirstClicked() {
        layoutParams.topToTop = R.id.select_first;
        layoutParams.bottomToBottom = R.id.select_first;
        // Setting the changed params on the view again is what makes the new constraints take
        // effect. Changing the shared object alone would leave the checkmark where it was.
        constraintLayout.getViewById(R.id.about).setLayoutParams(layoutParams);
        correct.setVisibility(View.VISIBLE);
        report = selectFirst.getText().toString();
    }

    @OnClick(R.id.select_second)
    public void onSelectSecondClicked() {
        layoutParams.topToTop = R.id.select_second;
        layoutParams.bottomToBottom = R.id.select_second;
        constraintLayout.getViewById(R.id.about).setLayoutParams(layoutParams);
        correct.setVisibility(View.VISIBLE);
        report = selectSecond.getText().toString();
    }

    @OnClick(R.id.select_third)
    public void onSelectThirdClicked() {
        layoutParams.topToTop = R.id.select_third;
        layoutParams.bottomToBottom = R.id.select_third;
        constraintLayout.getViewById(R.id.about).setLayoutParams(layoutParams);
        correct.setVisibility(View.VISIBLE);
        report = selectThird.getText().toString();
    }

    @OnClick(R.id.select_forth)
    public void onSelectForthClicked() {
        layoutParams.topToTop = R.id.select_forth;
        layoutParams.bottomToBottom = R.id.select_forth;
        constraintLayout.getViewById(R.id.about).setLayoutParams(layoutParams);
        correct.setVisibility(View.VISIBLE);
        report = selectForth.getText().toString();
    }

    @OnClick(R.id.select_fifth)
    public void onSelectFifthClicked() {
        layoutParams.topToTop = R.id.select_fifth;
        layoutParams.bottomToBottom = R.id.select_fifth;
        constraintLayout.getViewById(R.id.about).setLayoutParams(layoutParams);
        correct.setVisibility(View.VISIBLE);
        report = selectFifth.getText().toString();
    }

    /**
     * Replaces any listener set earlier. Passing null makes the close button only dismiss.
     */
    public void setOnClickListener(OnClickListener mClickListener){
        this.mClickListener=mClickListener;
    }

    public interface OnClickListener {
        void onSelect(String report);
    }

}
