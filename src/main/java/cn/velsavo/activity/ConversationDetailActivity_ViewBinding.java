/*
 * ButterKnife binding for ConversationDetailActivity: it finds each required view by id in the
 * source view and stores it in the activity's fields. It sends back and confirm taps to
 * onBackClicked and onConfirmClicked through debouncing listeners. unbind clears the fields and
 * listeners in one pass and can run only once.
 */
package cn.velsavo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.velsavo.R;
import cn.velsavo.view.imagview.RoundImageView;
import cn.velsavo.view.refresh.YRecycleview;

public class ConversationDetailActivity_ViewBinding implements Unbinder {
    private View backView;
    private View confirmView;
    private ConversationDetailActivity target;

    public ConversationDetailActivity_ViewBinding(ConversationDetailActivity target) {
        // With no explicit root, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ConversationDetailActivity_ViewBinding(final ConversationDetailActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout; the message names both the field and the
        // click method bound to it.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        // Kept so unbind can detach the click listener later.
        backView = view;
        // The debouncing listener ignores rapid repeated taps, so onBackClicked is not run twice
        // in a burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        target.petImage = Utils.findRequiredViewAsType(source, R.id.pet_image, "field 'petImage'", RoundImageView.class);
        target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", RoundImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ConstraintLayout.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onConfirmClicked'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClicked();
            }
        });
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", ConstraintLayout.class);

        target.consNoBackground = Utils.findRequiredViewAsType(source, R.id.cons_no_background, "field 'consNoBackground'", ConstraintLayout.class);
        target.conversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'conversationLayout'", YRecycleview.class);

    }

    @Override
    public void unbind() {
        ConversationDetailActivity target = this.target;
        // A second unbind call throws because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.back = null;
        target.petImage = null;
        target.userImage = null;
        target.name = null;
        target.title = null;
        target.content = null;
        target.confirm = null;
        target.bottom = null;
        target.consNoBackground = null;
        target.conversationLayout = null;

        // Detaches the listeners so these views no longer hold the activity through the anonymous
        // click handlers.
        backView.setOnClickListener(null);
        backView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
