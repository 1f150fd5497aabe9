/*
 * Opens a chat between a pet and a user, taken either from a serialized Conversation under the
 * "conversation" extra or from an offline push message parsed by OfflineMessageDispatcher. If
 * neither is present, it opens MainActivity and finishes. chat() fills the header, sets up the
 * list with a new adapter and pull-to-refresh, then calls getData. getData posts chatUserId to
 * messageDetail, and updateView copies the returned names and avatars into the shared
 * conversation, redraws the header, and fills the list or shows the empty layout. Sending needs
 * the detail from a successful load; after a send succeeds it clears the box and reloads.
 */
package cn.velsavo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.velsavo.R;
import cn.velsavo.adapter.ChatInfoAdapter;
import cn.velsavo.base.BaseActivity;
import cn.velsavo.bean.ChatInfo;
import cn.velsavo.bean.Conversation;
import cn.velsavo.bean.ConversationDetail;
import cn.velsavo.internet.BaseObserver;
import cn.velsavo.internet.RetrofitUtils;
import cn.velsavo.internet.RxHelper;
import cn.velsavo.internet.gson.Body;
import cn.velsavo.thirdpush.OfflineMessageDispatcher;
import cn.velsavo.util.DensityUtil;
import cn.velsavo.util.StringUtils;
import cn.velsavo.view.imagview.RoundImageView;
import cn.velsavo.view.recycleview.SpacesItemDecoration;
import cn.velsavo.view.refresh.YRecycleview;

import com.squareup.picasso.Picasso;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConversationDetailActivity extends BaseActivity {
    private static final String TAG = ConversationDetailActivity.class.getSimpleName();
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.pet_image)
    RoundImageView petImage;
    @BindView(R.id.user_image)
    RoundImageView userImage;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.title)
    ConstraintLayout title;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.bottom)
    ConstraintLayout bottom;
    @BindView(R.id.cons_no_background)
    ConstraintLayout consNoBackground;
    @BindView(R.id.conversation_layout)
    YRecycleview conversationLayout;
    /**
     * Replaced on each chat() call; updateView writes the server's nicknames and avatars back into
     * it, so the header follows the latest response.
     */
    private Conversation conversation;
    /**
     * Null until the first successful load; confirmDetail does nothing while it is null.
     */
    private ConversationDetail conversationDetail;
    /**
     * Starts empty and is later replaced by the response's list; chat() builds each adapter over
     * whatever list this holds.
     */
    private List<ChatInfo> data = new ArrayList<>();
    private ChatInfoAdapter inAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // chat() may finish the activity right away when the intent has no usable conversation.
        chat(getIntent());

    }

    /**
     * Loads the whole chat list for the conversation's user id. A failure only ends the
     * pull-to-refresh state.
     */
    public void getData() {
        HashMap params = new HashMap();
        params.put("chatUserId", conversation.getUserId());
        RetrofitUtils.getApiUrl().messageDetail(Body.initBody(params))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<ConversationDetail>() {
                    @Override
                    public void onSuccess(ConversationDetail conversationDetail) {
                        updateView(conversationDetail);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String expMsg) {
                        conversationLayout.setReFreshComplete();
                    }
                });
    }

    public void updateView(ConversationDetail conversationDetail) {
        this.conversationDetail = conversationDetail;
        conversation.setPetNickName(conversationDetail.getPetNickName());
        conversation.setPetAvatar(conversationDetail.getPetAvatar());
        conversation.setUserNickName(conversationDetail.getUserNickName());
        conversation.setUserAvatar(conversationDetail.getUserAvatar());
        updateTitle(conversation);
        // A null or empty list only shows the empty-state layout; the adapter is not updated in
        // that branch.
        if (conversationDetail.getBaseUserChatList() != null && conversationDetail.getBaseUserChatList().size() > 0) {
            consNoBackground.setVisibility(View.GONE);
            data = conversationDetail.getBaseUserChatList();
            // The adapter title joins the two nicknames with 和, so pet "Coco" and user "Ann" give
            // "Coco和Ann".
            inAdapter.update(data, conversation.getPetNickName() + "和" + conversation.getUserNickName());
        } else {
            consNoBackground.setVisibility(View.VISIBLE);
        }
        // Ends the pull-to-refresh state, as a failed load does.
        conversationLayout.setReFreshComplete();
    }

    private void updateTitle(Conversation conversation){
        // Each image shows the default drawable while loading and again if loading fails.
        name.setText(conversation.getPetNickName() + "和" + conversation.getUserNickName());
        //设置图片
        Picasso.get()
                .load(conversation.getPetAvatar())
                .placeholder(R.drawable.ic_pet_icon_default_150)
                .error(R.drawable.ic_pet_icon_default_150)
                .into(petImage);
        Picasso.get()
                .load(conversation.getUserAvatar())
                .placeholder(R.mipmap.user_icon_default_150)
                .error(R.mipmap.user_icon_default_150)
                .into(userImage);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent");
        super.onNewIntent(intent);
        // Re-runs chat on the new intent so a reused instance switches conversation; getIntent()
        // still returns the intent the activity was first created with.
        chat(intent);
    }

    @Override
    protected void onResume() {

        Log.i(TAG, "onResume");
        super.onResume();
    }

    /**
     * 聊天
     */
    private void chat(Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.i(TAG, "bundle: " + bundle + " intent: " + intent);
        // With no extras there is neither a push payload nor a conversation, so it falls back to
        // the main page.
        if (bundle == null) {
            startMainActivity(null);
            return;
        }
        // A push payload takes priority over a serialized conversation and only sets the user id;
        // names and avatars arrive later through updateView.
        OfflineMessageBean offlineMessageBean = OfflineMessageDispatcher.parseOfflineMessage(intent);
        if (offlineMessageBean != null) {
            conversation = new Conversation();
            // The sender string is read as the numeric user id, so sender "1024" becomes user id
            // 1024.
            conversation.setUserId(Long.parseLong(offlineMessageBean.sender));
            bundle.putSerializable("conversation", conversation);
            Log.i(TAG, "offline conversation: " + conversation);
        } else {
            conversation = (Conversation) bundle.getSerializable("conversation");
            // A bundle without a Conversation under "conversation" is also sent to the main page.
            if (conversation == null) {
                startMainActivity(null);
                return;
            }
        }
        updateTitle(conversation);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        conversationLayout.setLayoutManager(linearLayoutManager);
        // Leaves 8dp above and below each chat item; a new intent keeps the one already there.
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(0, DensityUtil.dip2px(8), 0, DensityUtil.dip2px(8));
        if (conversationLayout.getItemDecorationCount() == 0) {
            conversationLayout.addItemDecoration(spacesItemDecoration);
        }

        // A new adapter on every call, titled from the nicknames currently held in conversation.
        inAdapter = new ChatInfoAdapter(mContext, data, conversation.getPetNickName() + "和" + conversation.getUserNickName());
        conversationLayout.setAdapter(inAdapter);
        // Only pull-to-refresh is turned on, which calls getData; load-more stays off, so the
        // empty onLoadMore is not triggered.
        conversationLayout.setLoadMoreEnabled(false);
        conversationLayout.setReFreshEnabled(true);
        conversationLayout.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Loads the chat right away instead of waiting for a pull.
        getData();
    }

    /**
     * 启动主页面
     *
     * @param bundle 参数
     */
    private void startMainActivity(Bundle bundle) {
        Intent intent = new Intent(this, MainActivity.class);
        // The current callers pass null, so no extras are forwarded to MainActivity.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // Finishes so that Back does not return to a chat screen with no conversation.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.conversation_detail_act;
    }

    @OnClick(R.id.back)
    public void onBackClicked() {
        finish();
    }


    @OnClick(R.id.confirm)
    public void onConfirmClicked() {
        confirmDetail();
    }

    /**
     * Needs conversationDetail, which is set only by a successful getData response; until then a
     * tap sends nothing and the text stays in the box.
     */
    private void confirmDetail() {
        if (conversationDetail == null) {
            return;
        }
        String resultContent = content.getText().toString();
        // A blank message only raises a toast and makes no request.
        if (StringUtils.isNotNull(resultContent)) {
            HashMap params = new HashMap();
            // The recipient is the pet info id from the loaded detail, not the conversation user
            // id used when loading.
            params.put("chatUserId", conversationDetail.getPetInfoId());
            params.put("chatContent", resultContent);
            RetrofitUtils.getApiUrl().messageSend(Body.initBody(params))
                    .compose(RxHelper.observableIO2Main(this))
                    .subscribe(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(String s) {
                            // Clears the box and reloads the whole list so the sent message shows
                            // as the server returns it.
                            content.setText("");
                            getData();
                        }

                        @Override
                        public void onFailure(Throwable e, int errorCode, String expMsg) {
                        }
                    });

        } else {
            Toast.makeText(mContext, "发送内容空白", Toast.LENGTH_SHORT).show();
        }
    }
}
