/*
 * Header bar view that inflates a layout holding a back image, a title and a right-hand text
 * button into itself. It then exposes setters for their text, color, image and visibility. Each of
 * the three constructors wires both buttons to forward clicks to a single
 * OnLeftAndRightClickListener. That listener is read when the click happens, so it can be set
 * before or after construction through init or setOnLeftAndRightClickListener. Background color
 * calls are sent to the inner header container, not to this view.
 */
package cn.velsavo.view.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.velsavo.R;
import cn.velsavo.util.StringUtils;

public class TopBar extends ConstraintLayout {

    private ConstraintLayout header_cons;
    private ImageView header_back_btn;
    private TextView header_right_btn;
    private TextView header_title;
    /**
     * Null until a caller sets it; both click handlers check for null, so taps before that do
     * nothing.
     */
    private OnLeftAndRightClickListener listener;//点击事件回调接口

    public TopBar(Context context) {
        super(context);
        // Inflating with this as the root attaches the layout's views as children of the bar,
        // which is why the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.mycustomtitle, this);
        header_back_btn = findViewById(R.id.header_back_btn);
        header_right_btn = findViewById(R.id.header_right_btn);
        header_title = findViewById(R.id.header_title);
        header_cons = findViewById(R.id.header_cons);

        // The handlers read the listener field at click time rather than capturing its value, so a
        // listener set later still takes effect for these buttons.
        header_back_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onLeftButtonClick();
            }
        });
        //布局中右边按钮的点击事件
        header_right_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onRightButtonClick();
            }
        });
    }

    /**
     * Constructor used when the bar is declared in an XML layout. It repeats the same inflation
     * and wiring as the other two, so a change to this setup must be made in all three
     * constructors.
     */
    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.mycustomtitle, this);
        header_back_btn = findViewById(R.id.header_back_btn);
        header_right_btn = findViewById(R.id.header_right_btn);
        header_title = findViewById(R.id.header_title);
        header_cons = findViewById(R.id.header_cons);

        header_back_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onLeftButtonClick();
            }
        });
        //布局中右边按钮的点击事件
        header_right_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onRightButtonClick();
            }
        });
    }

    public TopBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.mycustomtitle, this);
        header_back_btn = findViewById(R.id.header_back_btn);
        header_right_btn = findViewById(R.id.header_right_btn);
        header_title = findViewById(R.id.header_title);
        header_cons = findViewById(R.id.header_cons);

        header_back_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onLeftButtonClick();
            }
        });
        //布局中右边按钮的点击事件
        header_right_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onRightButtonClick();
            }
        });
    }

    /**
     * 标题内容
     *
     * @param text
     */
    public void setTitle(String text) {
        header_title.setText(text);
    }

    /**
     * 获取标题内容
     *
     * @return
     */
    public String getTitle() {
        // Converts whatever the title view currently shows into a String, including a title set
        // through init or setTitle.
        return header_title.getText().toString();
    }

    /**
     * 标题颜色
     *
     * @param color
     */
    public void setTitleColor(int color) {
        header_title.setTextColor(color);
    }

    /**
     * 背景颜色
     *
     * @param color
     */
    @Override
    public void setBackgroundColor(int color) {
        // Overrides the View method so the color lands on the inner header container; the TopBar's
        // own background is not changed by this call.
        header_cons.setBackgroundColor(color);
    }

    /**
     * 左图标
     *
     * @param resId
     */
    public void setLeftImage(int resId) {
        // resId must name a drawable resource; it replaces the image the layout gave the back
        // button.
        header_back_btn.setImageResource(resId);
    }

    /**
     * 右文本
     *
     * @param text
     */
    public void setRightSetting(String text) {
        header_right_btn.setText(text);
    }

    /**
     * 右文本内容
     */
    public String getRightSetting() {
        return header_right_btn.getText().toString();
    }


    /**
     * 初始化标题栏
     * 自由定制标题栏
     *
     * @param titleVal   标题
     * @param stringVal       右按钮文字
     * @param isLeftVal  是否显示左按钮
     * @param isRightVal 是否显示右按钮
     */
    public void init(String titleVal, String stringVal, Boolean isLeftVal, Boolean isRightVal) {
        //是否存在标题，改标题
        if (StringUtils.isNotNull(titleVal)){
            // When StringUtils.isNotNull rejects titleVal, the fixed default title in the else
            // branch is shown instead.
            header_title.setText(titleVal);
        }else {
            header_title.setText("Velsavo");
        }

        // A rejected right-button text clears the label to an empty string rather than keeping the
        // old one, so each init call overwrites the previous label.
        if (StringUtils.isNotNull(stringVal)){
            header_right_btn.setText(stringVal);
        }else {
            header_right_btn.setText("");
        }

        // isLeftVal and isRightVal are Boolean objects unboxed to boolean here, so passing null
        // throws NullPointerException.
        setLeftButtonVisibility(isLeftVal);
        setRightButtonVisibility(isRightVal);
    }


    /**
     * 初始化标题栏
     * 自由定制标题栏
     *
     * @param titleVal   标题
     * @param stringVal       右按钮文字
     * @param isLeftVal  是否显示左按钮
     * @param isRightVal 是否显示右按钮
     */
    public void init(String titleVal, String stringVal, Boolean isLeftVal, Boolean isRightVal, OnLeftAndRightClickListener listener) {
        //是否存在标题，改标题
        if (StringUtils.isNotNull(titleVal)){
            header_title.setText(titleVal);
        }else {
            header_title.setText("Velsavo");
        }

        if (StringUtils.isNotNull(stringVal)){
            header_right_btn.setText(stringVal);
        }else {
            header_right_btn.setText("");
        }

        setLeftButtonVisibility(isLeftVal);
        setRightButtonVisibility(isRightVal);

        // Assigned after the views are set up; it replaces any listener set earlier, and passing
        // null makes both buttons do nothing when tapped.
        this.listener = listener;
    }

    /**
     * 设置监听事件
     *
     * @param listener
     */
    public void setOnLeftAndRightClickListener(OnLeftAndRightClickListener listener) {
        this.listener = listener;
    }

    /**
     * 如果加上左边按钮的点击响应，只需要在引用的activity或
     * fragment中实现这个接口，并通过setOnLeftAndRightClickListener
     * 设置这个监听就可以了
     */
    public interface OnLeftAndRightClickListener {
        /**
         * Called when the back image is tapped, after the null check in the constructor's handler.
         */
        void onLeftButtonClick();

        void onRightButtonClick();
    }

    /**
     * 设置左边按钮显示
     *
     * @param isVisibility true：左边按钮显示；false：左边按钮隐藏
     */
    public void setLeftButtonVisibility(boolean isVisibility) {

        if (isVisibility)
            header_back_btn.setVisibility(View.VISIBLE);
        else {
            // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
            header_back_btn.setVisibility(View.GONE);
        }

    }

    /**
     * 设置右边按钮显示
     *
     * @param isVisibility true：右边按钮显示；false：右边按钮隐藏
     */
    public void setRightButtonVisibility(boolean isVisibility) {

        // Same rule as for the left button: hidden means GONE, not INVISIBLE.
        if (isVisibility)
            header_right_btn.setVisibility(View.VISIBLE);
        else
            header_right_btn.setVisibility(View.GONE);

    }

}
