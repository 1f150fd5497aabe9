/*
 * Declares the Retrofit service behind every backend call the app makes. All methods but
 * uploadPhotos post a caller-built RequestBody to the same relative path think/pet/api. The server
 * tells operations apart only by the "method" request header, so the header string picks the
 * operation, not the Java method name. Each call returns an RxJava Observable that runs the
 * request when subscribed. It emits a BaseResponse whose data field carries the typed payload,
 * which BaseObserver unwraps before calling onSuccess.
 */
package cn.velsavo.internet;

import cn.velsavo.bean.AccountPet;
import cn.velsavo.bean.AccountUser;
import cn.velsavo.bean.Best;
import cn.velsavo.bean.CheckPhoto;
import cn.velsavo.bean.Conversation;
import cn.velsavo.bean.ConversationDetail;
import cn.velsavo.bean.IndexRecommend;
import cn.velsavo.bean.LikeYou;
import cn.velsavo.bean.LoginSuccess;
import cn.velsavo.bean.Match;
import cn.velsavo.bean.Matched;
import cn.velsavo.bean.MemberRight;
import cn.velsavo.bean.ProductList;
import cn.velsavo.bean.Recommend;
import cn.velsavo.bean.RecommendSetting;
import cn.velsavo.bean.Update;
import cn.velsavo.bean.UserAccount;
import cn.velsavo.view.swipecardview.SwipeCardBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiUrl {

    /**
     * The body format is not fixed here: callers build the RequestBody, so its fields for each
     * operation must match what the server expects for that header.
     */
    @Headers("method:smsCode")
    @POST("think/pet/api")
    Observable<BaseResponse<String>> smsCode(@Body RequestBody body);

    /**
     * Both login variants share the LoginSuccess payload type, so a change to that bean affects
     * both calls.
     */
    @Headers("method:smsLogin")
    @POST("think/pet/api")
    Observable<BaseResponse<LoginSuccess>> login(@Body RequestBody body);

    @Headers("method:localMachineLogin")
    @POST("think/pet/api")
    Observable<BaseResponse<LoginSuccess>> machineLogin(@Body RequestBody body);

    @Headers("method:checkUpdate")
    @POST("think/pet/api")
    Observable<BaseResponse<Update>> checkUpdate(@Body RequestBody body);


    /**
     * Writes such as this one, petSetInfo and recommendSetInfo return only a String payload, while
     * the matching myAccount reads return a typed bean.
     */
    @Headers("method:userSetInfo")
    @POST("think/pet/api")
    Observable<BaseResponse<String>> userSetInfo(@Body RequestBody body);

    @Headers("method:myAccountUser")
    @POST("think/pet/api")
    Observable<BaseResponse<AccountUser>> myAccountUser(@Body RequestBody body);

    @Headers("method:deletePhoto")
    @POST("think/pet/api")
    Observable<BaseResponse<String>> deletePhoto(@Body RequestBody body);

    @Headers("method:petSetInfo")
    @POST("think/pet/api")
    Observable<BaseResponse<String>> petSetInfo(@Body RequestBody body);

    @Headers("method:myAccountPet")
    @POST("think/pet/api")
    Observable<BaseResponse<AccountPet>> myAccountPet(@Body RequestBody body);


    /**
     * The only multipart call, posting to think/pet/api/upload instead of think/pet/api; each
     * MultipartBody.Part in the list becomes one form part, so the caller sets each part's name
     * and file.
     */
    @Multipart
    @Headers("method:uploadPhotos")
    @POST("think/pet/api/upload")
    Observable<BaseResponse<String>> uploadPhotos(@Part List<MultipartBody.Part> photos);


    @Headers("method:recommendSetInfo")
    @POST("think/pet/api")
    Observable<BaseResponse<String>> recommendSetInfo(@Body RequestBody body);

    @Headers("method:myAccountRecommend")
    @POST("think/pet/api")
    Observable<BaseResponse<RecommendSetting>> myAccountRecommend(@Body RequestBody body);

    @Headers("method:logout")
    @POST("think/pet/api")
    Observable<BaseResponse<String>> logout(@Body RequestBody body);

    /**
     * This and indexRecommend below send the same indexRecommend header, but Retrofit decodes the
     * reply into List<SwipeCardBean> here and List<IndexRecommend> there, so the same server data
     * is read through both beans.
     */
    @Headers("method:indexRecommend")
    @POST("think/pet/api")
    Observable<BaseResponse<List<SwipeCardBean>>> swipeCardBean(@Body RequestBody body);

    @Headers("method:indexDetail")
    @POST("think/pet/api")
    Observable<BaseResponse<Recommend>> indexDetail(@Body RequestBody body);

    @Headers("method:indexReport")
    @POST("think/pet/api")
    Observable<BaseResponse<String>> indexReport(@Body RequestBody body);

    @Headers("method:indexMatch")
    @POST("think/pet/api")
    Observable<BaseResponse<Match>> indexMatch(@Body RequestBody body);

    @Headers("method:indexMap")
    @POST("think/pet/api")
    Observable<BaseResponse<List<IndexRecommend>>> indexMap(@Body RequestBody body);

    @Headers("method:indexRecommend")
    @POST("think/pet/api")
    Observable<BaseResponse<List<IndexRecommend>>> indexRecommend(@Body RequestBody body);

    /**
     * The Java name account differs from the header myAccountIndex, and only the header reaches
     * the server.
     */
    @Headers("method:myAccountIndex")
    @POST("think/pet/api")
    Observable<BaseResponse<UserAccount>> account(@Body RequestBody body);

    @Headers("method:myAccountCancel")
    @POST("think/pet/api")
    Observable<BaseResponse<String>> myAccountCancel(@Body RequestBody body);

    @Headers("method:messageAllPair")
    @POST("think/pet/api")
    Observable<BaseResponse<List<Matched>>> messageAllPair(@Body RequestBody body);

    @Headers("method:messageLoveYou")
    @POST("think/pet/api")
    Observable<BaseResponse<LikeYou>> messageLoveYou(@Body RequestBody body);

    @Headers("method:messageList")
    @POST("think/pet/api")
    Observable<BaseResponse<List<Conversation>>> messageList(@Body RequestBody body);

    @Headers("method:messageDetail")
    @POST("think/pet/api")
    Observable<BaseResponse<ConversationDetail>> messageDetail(@Body RequestBody body);

    @Headers("method:messageSend")
    @POST("think/pet/api")
    Observable<BaseResponse<String>> messageSend(@Body RequestBody body);

    @Headers("method:yesterdayBest")
    @POST("think/pet/api")
    Observable<BaseResponse<List<Best>>> yesterdayBest(@Body RequestBody body);

    @Headers("method:checkPicStatus")
    @POST("think/pet/api")
    Observable<BaseResponse<CheckPhoto>> checkPicStatus(@Body RequestBody body);

    @Headers("method:productCurrentList")
    @POST("think/pet/api")
    Observable<BaseResponse<List<ProductList>>> productCurrentList(@Body RequestBody body);

    @Headers("method:memberBuy")
    @POST("think/pet/api")
    Observable<BaseResponse<String>> memberBuy(@Body RequestBody body);

    @Headers("method:memberRightList")
    @POST("think/pet/api")
    Observable<BaseResponse<List<MemberRight>>> memberRightList(@Body RequestBody body);


}
