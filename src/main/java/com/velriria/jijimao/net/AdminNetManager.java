/*
 * Declares each call the app makes to its server as a Retrofit endpoint; Retrofit generates the
 * implementation. Every method builds a POST to its @POST path, relative to the Retrofit base URL.
 * Under @FormUrlEncoded the @Field arguments are converted to text and sent as an
 * application/x-www-form-urlencoded body, and Retrofit leaves out a field whose value is null
 * rather than sending it. The Observable methods are cold: the request is made only when
 * subscribed, once per subscription. Most answers are read into CommonResonseBean, whose type
 * argument gives the JSON data's shape; a few use a bean of their own.
 */
package com.velriria.jijimao.net;

import com.velriria.jijimao.b.InviteBean1;
import com.velriria.jijimao.b.QuestionTypeBean;
import com.velriria.jijimao.bean.AboutBean;
import com.velriria.jijimao.bean.AccountBindStateBean;
import com.velriria.jijimao.bean.AccountDetailBean;
import com.velriria.jijimao.bean.BannerBean;
import com.velriria.jijimao.bean.DoTaskDetailBean;
import com.velriria.jijimao.bean.FriendBean;
import com.velriria.jijimao.bean.FriendCircleBean;
import com.velriria.jijimao.bean.GrenadeBean;
import com.velriria.jijimao.bean.ImageRecommendBean;
import com.velriria.jijimao.bean.MessageBean;
import com.velriria.jijimao.bean.OrderBean;
import com.velriria.jijimao.bean.OrderResultBean;
import com.velriria.jijimao.bean.PacketBean;
import com.velriria.jijimao.bean.PayBean;
import com.velriria.jijimao.bean.QuestionBean;
import com.velriria.jijimao.bean.RedDetailBean;
import com.velriria.jijimao.bean.ReportBean;
import com.velriria.jijimao.bean.ReportItemBean;
import com.velriria.jijimao.bean.RewardDetailBean;
import com.velriria.jijimao.bean.SubRewardBean;
import com.velriria.jijimao.bean.SubTaskBean;
import com.velriria.jijimao.bean.TaskBean;
import com.velriria.jijimao.bean.TaskDetailBean;
import com.velriria.jijimao.bean.UserBean;
import com.velriria.jijimao.bean.VIPType;
import com.velriria.jijimao.task.TaskSummaryBean;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import org.mj.zippo.bean.CommonResonseBean;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

/**
 * The app's server API (Retrofit, under RetrofitManager.server_address). Each method is served at
 * its own name; its form fields carry the JSON keys that the app's beans read back.
 */
public interface AdminNetManager {

    // ---- sign-up, login, codes, banners

    /** type: 1 register, 2 forget password, 3 bind Alipay, 4 change phone, 5 change password, 6 real name. */
    @FormUrlEncoded
    @POST("getCode")
    Observable<CommonResonseBean<Integer>> getCode(@Field("phone") String phone, @Field("type") int type);

    /**
     * data is read as a UserBean, the same type userCenter returns for the profile.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<CommonResonseBean<UserBean>> login(@Field("phone") String phone, @Field("password") String password);

    /** invite_code: the inviter's user_code, or empty. */
    @FormUrlEncoded
    @POST("register")
    Observable<CommonResonseBean> register(@Field("phone") String phone, @Field("code") String code,
                                           @Field("password") String password, @Field("invite_code") String inviteCode);

    /**
     * code is the one getCode sent to this phone with type 2.
     */
    @FormUrlEncoded
    @POST("forgetPassword")
    Observable<CommonResonseBean> forgetPassword(@Field("phone") String phone, @Field("code") String code,
                                                 @Field("password") String password);

    /** type: the banner slot ("1" home, "4" splash, "7" invite). */
    @FormUrlEncoded
    @POST("bannerImageList")
    Observable<CommonResonseBean<List<BannerBean>>> bannerImageList(@Field("type") String type);

    // ---- home, hall, messages

    /** type "1": the home and search list; cate_id, order ("0"/null default, "1" pass rate, "2" reward, "3" newest), keyword. */
    @FormUrlEncoded
    @POST("tasks")
    Observable<CommonResonseBean<List<TaskBean>>> tasks(@Field("type") String type, @Field("cate_id") String cateId,
                                                        @Field("order") String order, @Field("keyword") String keyword,
                                                        @Field("page") int page);

    @POST("hotSearch")
    Observable<CommonResonseBean<List<String>>> hotSearch();

    /**
     * user_id is text here, as in most calls of this interface.
     */
    @FormUrlEncoded
    @POST("messageList")
    Observable<CommonResonseBean<List<MessageBean>>> messageList(@Field("user_id") String userId);

    /**
     * data is typed Object, so Gson builds a generic structure from whatever JSON comes back:
     * maps, lists, strings and doubles.
     */
    @FormUrlEncoded
    @POST("news_detail")
    Observable<CommonResonseBean<Object>> news_detail(@Field("mes_id") String mesId, @Field("user_id") String userId);

    // ---- doing tasks

    @FormUrlEncoded
    @POST("getTaskDetail")
    Observable<CommonResonseBean<TaskBean>> getTaskDetail(@Field("task_id") String taskId, @Field("user_id") String userId);

    /**
     * The raw CommonResonseBean declares no data type, so any data in the answer is left untyped.
     * The other action calls below that return a raw CommonResonseBean work the same way.
     */
    @FormUrlEncoded
    @POST("signUp")
    Observable<CommonResonseBean> signUp(@Field("task_id") String taskId, @Field("user_id") String userId);

    /** or_examine_con: the collected text; or_examine_img: the pictures joined by ",". */
    @FormUrlEncoded
    @POST("task_examine")
    Observable<CommonResonseBean> task_examine(@Field("or_examine_con") String content, @Field("or_examine_img") String images,
                                               @Field("or_id") String orId);

    /**
     * or_id names one order, the same key task_examine and my_task_delete send.
     */
    @FormUrlEncoded
    @POST("user_task_detail")
    Observable<CommonResonseBean<OrderResultBean>> user_task_detail(@Field("or_id") String orId);

    /** type 0-3 by order state; or_task_id: only the orders of that task (or null). */
    @FormUrlEncoded
    @POST("users_task")
    Observable<CommonResonseBean<List<TaskBean>>> users_task(@Field("user_id") String userId, @Field("type") int type,
                                                             @Field("or_task_id") String orTaskId);

    /**
     * type is sent as text here, while users_task takes an int for its type.
     */
    @FormUrlEncoded
    @POST("getUsersTask")
    Observable<CommonResonseBean<List<TaskDetailBean>>> getUsersTask(@Field("user_id") String userId, @Field("type") String type);

    /**
     * Uses the key orderid, without an underscore, as subrewarddetail and checkOrder do, unlike
     * the or_id of the doer's order calls.
     */
    @FormUrlEncoded
    @POST("doTaskDetail")
    Observable<CommonResonseBean<DoTaskDetailBean>> doTaskDetail(@Field("orderid") String orderId);

    /** type "1" as publisher, "2" as doer. */
    @FormUrlEncoded
    @POST("my_task_delete")
    Observable<CommonResonseBean> my_task_delete(@Field("or_id") String orId, @Field("type") String type);

    /**
     * content is free text. It is sent with the task it concerns.
     */
    @FormUrlEncoded
    @POST("complaint")
    Observable<CommonResonseBean> complaint(@Field("user_id") String userId, @Field("content") String content,
                                            @Field("task_id") String taskId);

    /**
     * Takes no fields and lists the report reasons. Each ReportItemBean's re_id is what report
     * sends back as re_id.
     */
    @POST("reportlist")
    Observable<CommonResonseBean<List<ReportItemBean>>> reportlist();

    /**
     * re_id is a String here, while ReportItemBean.getRe_id returns an int, so that id is turned
     * into text before this call.
     */
    @FormUrlEncoded
    @POST("report")
    Observable<CommonResonseBean> report(@Field("user_id") String userId, @Field("task_id") String taskId,
                                         @Field("re_id") String reId, @Field("port_supply") String supply);

    /**
     * Lists the reports this user has filed, as ReportBean rows.
     */
    @FormUrlEncoded
    @POST("userreportlist")
    Observable<CommonResonseBean<List<ReportBean>>> userreportlist(@Field("user_id") String userId);

    // ---- publishing

    @FormUrlEncoded
    @POST("loadBindState")
    Observable<CommonResonseBean<AccountBindStateBean>> loadBindState(@Field("user_id") String userId);

    /**
     * phone and code pair the same way as in getCode with type 6.
     */
    @FormUrlEncoded
    @POST("authoName")
    Observable<CommonResonseBean> authoName(@Field("name") String name, @Field("user_id") String userId,
                                            @Field("phone") String phone, @Field("code") String code,
                                            @Field("id_card") String idCard);

    /**
     * task_time: hours to do it; task_day: days on show; task_step_desc "@"-joined, task_step_img
     * and task_step_type ","-joined; task_check_day: days to review; task_collect "@"-joined.
     */
    @FormUrlEncoded
    @POST("publicTask")
    Observable<CommonResonseBean<OrderBean>> publicTask(@Field("user_id") String userId, @Field("task_title") String title,
                                                        @Field("task_describe") String describe, @Field("task_cate_id") String cateId,
                                                        @Field("task_condition") String condition, @Field("task_money") String money,
                                                        @Field("task_number") String number, @Field("task_keyword") String keyword,
                                                        @Field("task_time") String time, @Field("task_day") String day,
                                                        @Field("task_step_desc") String stepDesc, @Field("task_step_img") String stepImg,
                                                        @Field("task_id") String taskId, @Field("task_check_day") int checkDay,
                                                        @Field("task_url") String url, @Field("task_step_type") String stepType,
                                                        @Field("task_info") String info, @Field("task_collect") String collect,
                                                        @Field("path") String path);

    /** The edit of a task: publicTask's fields without money, number and days. */
    @FormUrlEncoded
    @POST("publicTask1")
    Observable<CommonResonseBean<OrderBean>> publicTask1(@Field("user_id") String userId, @Field("task_title") String title,
                                                         @Field("task_describe") String describe, @Field("task_cate_id") String cateId,
                                                         @Field("task_condition") String condition, @Field("task_keyword") String keyword,
                                                         @Field("task_time") String time, @Field("task_step_desc") String stepDesc,
                                                         @Field("task_step_img") String stepImg, @Field("task_id") String taskId,
                                                         @Field("task_check_day") int checkDay, @Field("task_url") String url,
                                                         @Field("task_step_type") String stepType, @Field("task_info") String info,
                                                         @Field("task_collect") String collect, @Field("path") String path);

    // ---- managing published tasks

    /** type 0 all, 1-5 by task_state. */
    @FormUrlEncoded
    @POST("users_reward")
    Observable<CommonResonseBean<List<TaskBean>>> users_reward(@Field("user_id") String userId, @Field("type") Integer type);

    /**
     * task_id is an int here and goes into the form as its decimal text, while the other task
     * calls pass it as a String.
     */
    @FormUrlEncoded
    @POST("my_reward_delete")
    Observable<CommonResonseBean> my_reward_delete(@Field("task_id") int taskId);

    /**
     * data is read as Reward. No import names that type, so it resolves within this package.
     */
    @FormUrlEncoded
    @POST("my_reward_state")
    Observable<CommonResonseBean<Reward>> my_reward_state(@Field("user_id") String userId);

    /**
     * data is read as TaskSummaryBean, which comes from the task package.
     */
    @FormUrlEncoded
    @POST("reward_rule")
    Observable<CommonResonseBean<TaskSummaryBean>> reward_rule(@Field("task_id") String taskId);

    /** add_time: days added to the show time. */
    @FormUrlEncoded
    @POST("add_task_time")
    Observable<CommonResonseBean<OrderBean>> add_task_time(@Field("task_id") String taskId, @Field("add_time") String addTime);

    /**
     * Sends twelve text fields. Any field passed as null is left out of the body rather than sent
     * empty.
     */
    @FormUrlEncoded
    @POST("rewardManager")
    Observable<CommonResonseBean<OrderBean>> rewardManager(@Field("task_id") String taskId, @Field("user_id") String userId,
                                                           @Field("demand") String demand, @Field("demand_number") String demandNumber,
                                                           @Field("time_limit") String timeLimit, @Field("sponsor") String sponsor,
                                                           @Field("task_number") String taskNumber, @Field("task_price") String taskPrice,
                                                           @Field("task_time") String taskTime, @Field("add_time") String addTime,
                                                           @Field("task_address") String taskAddress,
                                                           @Field("task_describe") String taskDescribe);

    /** type "1" pause or resume, "2" withdraw. */
    @FormUrlEncoded
    @POST("stopTaskOrSuspend")
    Observable<CommonResonseBean> stopTaskOrSuspend(@Field("task_id") String taskId, @Field("type") String type);

    @Streaming
    @FormUrlEncoded
    @POST("downloadData")
    Call<ResponseBody> downloadData(@Field("type") String type);

    /**
     * Fills a RewardDetailBean for one order; that bean's or_state is what reward_examine then
     * sets to 2 or 3.
     */
    @FormUrlEncoded
    @POST("reward_detail")
    Observable<CommonResonseBean<RewardDetailBean>> reward_detail(@Field("or_id") String orId);

    /** or_state "2" pass, "3" fail with or_refuse. */
    @FormUrlEncoded
    @POST("reward_examine")
    Observable<CommonResonseBean> reward_examine(@Field("or_id") String orId, @Field("or_state") String orState,
                                                 @Field("user_id") String userId, @Field("or_refuse") String refuse);

    /**
     * type is an int here. Each SubTaskBean's orderid is the key that subrewarddetail and
     * checkOrder take.
     */
    @FormUrlEncoded
    @POST("users_sub_reward")
    Observable<CommonResonseBean<List<SubTaskBean>>> users_sub_reward(@Field("user_id") String userId, @Field("task_id") String taskId,
                                                                       @Field("type") int type);

    /**
     * data is read as a SubRewardBean, whose order_time comes back as seconds.
     */
    @FormUrlEncoded
    @POST("subrewarddetail")
    Observable<CommonResonseBean<SubRewardBean>> subrewarddetail(@Field("orderid") String orderId);

    /** status "1" pass, "2" reject with refusal. */
    @FormUrlEncoded
    @POST("checkOrder")
    Observable<CommonResonseBean<String>> checkOrder(@Field("orderid") String orderId, @Field("refusal") String refusal,
                                                     @Field("status") String status);

    /** Pins the user's task on show to the top of the hall (ui.task.ToppingActivity). */
    @FormUrlEncoded
    @POST("task_top")
    Observable<CommonResonseBean> task_top(@Field("task_id") String taskId, @Field("user_id") String userId);

    // ---- wallet, paying, VIP

    /**
     * Pays an order. pay_type "1" Alipay, "2" WeChat, "3" balance; type 1 welfare tip, 2 task or
     * VIP, 3 more places, 4 deposit, 5 red packet, 6 recharge.
     */
    @FormUrlEncoded
    @POST("task_pay")
    Observable<PayBean> task_pay(@Field("ordernumber") String ordernumber, @Field("money") String money,
                                 @Field("pay_type") String payType, @Field("type") int type, @Field("user_id") String userId);

    /** type "0" the balance ledger, "1" earnings. */
    @FormUrlEncoded
    @POST("billDetail")
    Observable<CommonResonseBean<AccountDetailBean>> billDetail(@Field("user_id") String userId, @Field("type") String type);

    /**
     * data is read as ProfitDetail. Like Reward, it has no import and resolves in this package.
     */
    @FormUrlEncoded
    @POST("profit_detail")
    Observable<CommonResonseBean<ProfitDetail>> profit_detail(@Field("user_id") String userId);

    /**
     * Has the same fields and answer type as recharge below; only the path differs.
     */
    @FormUrlEncoded
    @POST("wallet_recharge")
    Observable<CommonResonseBean<OrderBean>> wallet_recharge(@Field("user_id") String userId, @Field("money") String money);

    /**
     * money is sent as text. The answer's data is an OrderBean.
     */
    @FormUrlEncoded
    @POST("recharge")
    Observable<CommonResonseBean<OrderBean>> recharge(@Field("user_id") String userId, @Field("money") String money);

    /** type "1" Alipay, "2" WeChat. */
    @FormUrlEncoded
    @POST("binding_alipay")
    Observable<CommonResonseBean<String>> binding_alipay(@Field("user_id") String userId, @Field("ali_account") String account,
                                                         @Field("ali_name") String name, @Field("phone") String phone,
                                                         @Field("code") String code, @Field("type") String type);

    /**
     * money is sent as text, and data comes back as a String.
     */
    @FormUrlEncoded
    @POST("widthDraw")
    Observable<CommonResonseBean<String>> widthDraw(@Field("user_id") String userId, @Field("money") String money);

    /**
     * type is an int, unlike the text type fields of most other calls, and goes into the form as
     * its decimal text.
     */
    @FormUrlEncoded
    @POST("pay_deposit")
    Observable<CommonResonseBean<OrderBean>> pay_deposit(@Field("user_id") String userId, @Field("money") String money,
                                                         @Field("type") int type);

    /**
     * Takes no fields. data is a single String.
     */
    @POST("introduct")
    Observable<CommonResonseBean<String>> introduct();

    /**
     * Takes no fields. data is read as a list of VIPType.
     */
    @POST("vipTypes")
    Observable<CommonResonseBean<List<VIPType>>> vipTypes();

    /**
     * grade_id is sent as text. The answer is an OrderBean, as with the other calls that create
     * something to pay for.
     */
    @FormUrlEncoded
    @POST("getPayOrder")
    Observable<CommonResonseBean<OrderBean>> getPayOrder(@Field("user_id") String userId, @Field("grade_id") String gradeId);

    /**
     * Has the same five fields as task_pay, but here type is a String and comes before pay_type.
     * The form keys, not the parameter order, decide what the server receives.
     */
    @FormUrlEncoded
    @POST("payment")
    Observable<PayBean> payment(@Field("ordernumber") String ordernumber, @Field("money") String money,
                                @Field("type") String type, @Field("pay_type") String payType, @Field("user_id") String userId);

    // ---- me

    @FormUrlEncoded
    @POST("userCenter")
    Observable<CommonResonseBean<UserBean>> userCenter(@Field("user_id") String userId);

    /**
     * Sends only headpic besides user_id. changeUserInfo1 below does the same for username, so
     * each change goes to its own path.
     */
    @FormUrlEncoded
    @POST("changeUserInfo")
    Observable<CommonResonseBean> changeUserInfo(@Field("user_id") String userId, @Field("headpic") String headpic);

    /**
     * Sends only username besides user_id.
     */
    @FormUrlEncoded
    @POST("changeUserInfo1")
    Observable<CommonResonseBean> changeUserInfo1(@Field("user_id") String userId, @Field("username") String username);

    /**
     * password and repassword are both sent exactly as given.
     */
    @FormUrlEncoded
    @POST("changePassword")
    Observable<CommonResonseBean> changePassword(@Field("user_id") String userId, @Field("phone") String phone,
                                                 @Field("code") String code, @Field("password") String password,
                                                 @Field("repassword") String repassword);

    /**
     * The answer is read straight into AboutBean rather than wrapped in CommonResonseBean, as
     * task_pay and payment do with PayBean.
     */
    @POST("aboutm")
    Observable<AboutBean> aboutm();

    /**
     * Takes no fields. data is read as UpdateBean, which resolves in this package.
     */
    @POST("is_upgrades")
    Observable<CommonResonseBean<UpdateBean>> is_upgrades();

    /**
     * Sends content as free text with user_id.
     */
    @FormUrlEncoded
    @POST("feedback")
    Observable<CommonResonseBean> feedback(@Field("user_id") String userId, @Field("content") String content);

    /** procate_id: a category, or null for the common questions. */
    @FormUrlEncoded
    @POST("help")
    Observable<CommonResonseBean<List<QuestionBean>>> help(@Field("procate_id") String procateId);

    /**
     * Takes no fields. The categories it lists are what help takes as procate_id.
     */
    @POST("problem_cate")
    Observable<CommonResonseBean<List<QuestionTypeBean>>> problem_cate();

    // ---- invites and friends

    @FormUrlEncoded
    @POST("grenade")
    Observable<CommonResonseBean<GrenadeBean>> grenade(@Field("user_id") String userId);

    /**
     * data is read as InviteBean1, imported from the b package.
     */
    @FormUrlEncoded
    @POST("inviter")
    Observable<CommonResonseBean<InviteBean1>> inviter(@Field("user_id") String userId);

    /**
     * data is read as ImageRecommendBean for this user.
     */
    @FormUrlEncoded
    @POST("imageRecommend")
    Observable<CommonResonseBean<ImageRecommendBean>> imageRecommend(@Field("user_id") String userId);

    /** user_id: whose team is listed; my_id: the viewer. */
    @FormUrlEncoded
    @POST("getMyFriends")
    Observable<CommonResonseBean<FriendBean>> getMyFriends(@Field("user_id") String userId, @Field("my_id") String myId);

    // ---- red packets and welfare

    @FormUrlEncoded
    @POST("redPacketList")
    Observable<CommonResonseBean<List<PacketBean>>> redPacketList(@Field("user_id") String userId);

    /**
     * pack_id is the same key packetdetail takes. The answer is an OrderBean.
     */
    @FormUrlEncoded
    @POST("openpacket")
    Observable<CommonResonseBean<OrderBean>> openpacket(@Field("user_id") String userId, @Field("pack_id") String packId);

    /**
     * Reads one packet's RedDetailBean for this user.
     */
    @FormUrlEncoded
    @POST("packetdetail")
    Observable<CommonResonseBean<RedDetailBean>> packetdetail(@Field("user_id") String userId, @Field("pack_id") String packId);

    /** pack_money: each packet's money; pack_num: how many. */
    @FormUrlEncoded
    @POST("publishRedPacket")
    Observable<CommonResonseBean<OrderBean>> publishRedPacket(@Field("user_id") String userId, @Field("pack_money") String money,
                                                              @Field("pack_num") String num, @Field("task_id") String taskId);

    /**
     * welfareid is the key that welfare_reward and evalute also send. data is read as
     * FriendCircleBean.
     */
    @FormUrlEncoded
    @POST("fulidetail")
    Observable<CommonResonseBean<FriendCircleBean>> fulidetail(@Field("welfareid") String welfareId);

    /**
     * money is sent as text and answered with an OrderBean.
     */
    @FormUrlEncoded
    @POST("welfare_reward")
    Observable<CommonResonseBean<OrderBean>> welfare_reward(@Field("money") String money, @Field("welfareid") String welfareId,
                                                            @Field("user_id") String userId);

    /**
     * content is the text of the comment on the welfare post named by welfareid.
     */
    @FormUrlEncoded
    @POST("evalute")
    Observable<CommonResonseBean> evalute(@Field("user_id") String userId, @Field("welfareid") String welfareId,
                                          @Field("content") String content);
}
