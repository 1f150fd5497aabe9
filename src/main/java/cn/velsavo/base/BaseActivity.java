/*
 * Every subclass gets its layout and bound views in onCreate and is tracked by
 * FinishActivityManager until onDestroy. Subclasses must supply getLayoutId and may override
 * onPhotoChanged to refresh after uploadPhoto or deletePhoto, which share one answer handler.
 * Buying runs in steps: buy shows the membership popup, the choice goes to buySelect, memberBuy
 * returns order info, and Alipay's PayTask pays it off the main thread before the outcome is
 * toasted on the main thread. Every request sent here is bound to this activity's destruction
 * through RxHelper.
 */
package cn.velsavo.base;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.velsavo.activity.ConversationDetailActivity;
import cn.velsavo.bean.Conversation;
import cn.velsavo.bean.Match;
import cn.velsavo.bean.PayResult;
import cn.velsavo.internet.BaseObserver;
import cn.velsavo.internet.RetrofitUtils;
import cn.velsavo.internet.RxHelper;
import cn.velsavo.internet.gson.Body;
import cn.velsavo.view.dialog.MatchDialog;
import cn.velsavo.view.popupwindow.PayPopupWindow;

import com.alipay.sdk.app.PayTask;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Base of every screen: sets the layout from getLayoutId, binds the views, keeps the activity in
 * FinishActivityManager, and offers the shared date picker, photo upload and delete (each calling
 * onPhotoChanged() on success), the match dialog and the membership purchase.
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    /**
     * Set to this in onCreate and used by toasts, dialogs and intents; it is null until then.
     */
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout must be set before ButterKnife binds, since binding looks up views in it.
        // Subclasses therefore call super.onCreate before touching their views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Registered here and removed in onDestroy, so FinishActivityManager only reaches
        // activities that are not yet destroyed.
        FinishActivityManager.getManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        FinishActivityManager.getManager().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * A null bundle starts the screen with no extras.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** A date picker that writes the chosen date into target as yyyy年MM月dd日. */
    public void initTimePicker(final TextView target) {
        // The picker opens on today's date.
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker counts months from 0, hence month + 1. Month 0 and day 5 give 01月05日
                // after the four-digit year.
                target.setText(String.format(Locale.CHINA, "%04d年%02d月%02d日", year, month + 1, day));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Uploads a photo of the pet (type "1") or the owner (type "2"); picIds, when given, lists the
     * album's pictures to keep. Without a picked file there is nothing to send and the step goes on.
     */
    public void uploadPhoto(File file, String picIds, String type) {
        // With no file, no request is made, and onPhotoChanged still runs so the caller's next
        // step goes on as it would after a success.
        if (file == null) {
            onPhotoChanged();
            return;
        }
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file)));
        parts.add(MultipartBody.Part.createFormData("type", type));
        // A null picIds sends no picIds field at all, rather than an empty one.
        if (picIds != null) {
            parts.add(MultipartBody.Part.createFormData("picIds", picIds));
        }
        // Upload and delete answer through the same observer, so both end in onPhotoChanged or a
        // toast.
        RetrofitUtils.getApiUrl().uploadPhotos(parts).compose(RxHelper.<String>observableIO2Main(this))
                .subscribe(photoChangeObserver());
    }

    public void deletePhoto(long picId) {
        Map<String, Object> map = new HashMap<>();
        // Sent as a JSON object holding the single key picId.
        map.put("picId", picId);
        RetrofitUtils.getApiUrl().deletePhoto(Body.initBody(map)).compose(RxHelper.<String>observableIO2Main(this))
                .subscribe(photoChangeObserver());
    }

    /** The answer to an upload or a delete: onPhotoChanged() on success, the server's message on failure. */
    private BaseObserver<String> photoChangeObserver() {
        return new BaseObserver<String>() {
            @Override
            public void onSuccess(String s) {
                onPhotoChanged();
            }

            @Override
            public void onFailure(Throwable e, int errorCode, String msg) {
                // onPhotoChanged is not called on failure; only the message is shown.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        };
    }

    /** Called after an upload or a delete succeeded. */
    public void onPhotoChanged() {
    }

    /** As BaseFragment.matchSuccess: the match dialog, whose "line" opens the chat. */
    public void matchSuccess(final Match match) {
        // A null match shows nothing.
        if (match != null) {
            MatchDialog.Builder builder = new MatchDialog.Builder(mContext);
            builder.setWaitButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setLineButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Conversation conversation = new Conversation();
                    // The chat's userId is filled with the matched side's petInfoId. petInfoId
                    // itself and baseUserChat are left unset on this Conversation.
                    conversation.setUserId(match.getHeInfo().getPetInfoId());
                    conversation.setPetNickName(match.getHeInfo().getPetNickName());
                    conversation.setPetAvatar(match.getHeInfo().getPetAvatar());
                    conversation.setUserNickName(match.getHeInfo().getUserNickName());
                    conversation.setUserAvatar(match.getHeInfo().getUserAvatar());
                    Intent intent = new Intent(mContext, ConversationDetailActivity.class);
                    // Conversation is Serializable, so it travels whole in the intent under the
                    // key conversation.
                    intent.putExtra("conversation", conversation);
                    startActivity(intent);
                }
            });
            builder.create(match).show();
        }
    }

    /** As BaseFragment.buy: the membership picker, then memberBuy and Alipay. */
    public void buy() {
        PayPopupWindow payPopupWindow = new PayPopupWindow(mContext);
        payPopupWindow.setOnClickListener(new PayPopupWindow.OnClickListener() {
            @Override
            public void onSubmitFirst(long rightInfoId) {
                // The popup hands over the chosen rightInfoId, which becomes the order request.
                buySelect(rightInfoId);
            }
        });
        payPopupWindow.show(getSupportFragmentManager(), "dialog");
    }

    public void buySelect(long rightInfoId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("rightInfoId", rightInfoId);
        map.put("payChannel", 2);
        map.put("paySource", 2);
        // memberBuy answers with the order info string that PayTask takes.
        RetrofitUtils.getApiUrl().memberBuy(Body.initBody(map)).compose(RxHelper.<String>observableIO2Main(this))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(final String orderInfo) {
                        // onSuccess runs on the main thread. The payment call is therefore moved
                        // to a new thread, and its outcome is posted back to the main looper,
                        // where the toast is shown.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final Map<String, String> result = new PayTask(BaseActivity.this).payV2(orderInfo, true);
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only status "9000" counts as paid. Any other value,
                                        // including null from a null result map, shows the failure
                                        // toast.
                                        boolean paid = TextUtils.equals(new PayResult(result).getResultStatus(), "9000");
                                        Toast.makeText(mContext, paid ? "支付成功" : "支付失败", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }).start();
                    }

                    // A failed order request shows nothing, and no payment starts.
                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                    }
                });
    }
}
