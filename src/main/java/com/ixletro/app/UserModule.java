/*
 * Binds task and request classes to UseCase interfaces under @Named qualifiers. Every provider
 * method returns its injected argument unchanged, so a binding only narrows the object to a
 * UseCase type and attaches a name. Many bindings share a type, for example UseCase<Object,
 * ApiResponse> and UseCase<ApplyRequest, ApiResponse>, so the qualifier string is what an
 * injection site must match to get a particular object.
 */
package com.ixletro.app;

import dagger.Module;
import dagger.Provides;

import java.util.List;

import javax.inject.Named;

@Module
public class UserModule {

    /**
     * UseCase<Object, ApiResponse> is also bound as user_invite_code, user_open_trial, user_sign
     * and user_vip_update_done; an injection site gets this FlushTask only by asking for the
     * user_auth_sign_in name.
     */
    @Provides
    @Named("user_auth_sign_in")
    UseCase<Object, ApiResponse> provideUserAuthSignIn(FlushTask task) {
        return task;
    }

    /**
     * Three more methods return UseCase<ApplyRequest, ApiResponse> (user_forget_password,
     * user_sign_up, user_update_password), so a site's qualifier must match one of these strings
     * exactly to pick the intended object.
     */
    @Provides
    @Named("user_binding_platform")
    UseCase<ApplyRequest, ApiResponse> provideUserBindingPlatform(ApplyTask task) {
        return task;
    }

    /**
     * user_check_order and user_create_order both produce ArticleModel but take different inputs,
     * CheckOrderKey and OrderRequest, so callers pass different request objects.
     */
    @Provides
    @Named("user_check_order")
    UseCase<CheckOrderKey, ArticleModel> provideUserCheckOrder(ResolveTask task) {
        return task;
    }

    @Provides
    @Named("user_coins_info")
    UseCase<Object, CoinsInfo> provideUserCoinsInfo(ReadStateTask task) {
        return task;
    }

    /**
     * PageRequest is the input for user_coins_logs, user_daily_lucky_logs, user_gifts and
     * user_order_list, each returning a different result type.
     */
    @Provides
    @Named("user_coins_logs")
    UseCase<PageRequest, CoinsLogListModel> provideUserCoinsLogs(WriteTask task) {
        return task;
    }

    @Provides
    @Named("user_coins_plan_exchange")
    UseCase<CoinsPlanExchangeKey, ApiResponse> provideUserCoinsPlanExchange(ProcessTask task) {
        return task;
    }

    @Provides
    @Named("user_coins_reward")
    UseCase<CoinsRewardKey, ApiResponse> provideUserCoinsReward(HandleTask task) {
        return task;
    }

    @Provides
    @Named("user_coins_vip_plans")
    UseCase<Object, List<CoinsVipPlan2>> provideUserCoinsVipPlans(LoadItemsTask task) {
        return task;
    }

    @Provides
    @Named("user_create_order")
    UseCase<OrderRequest, ArticleModel> provideUserCreateOrder(ConvertTask task) {
        return task;
    }

    @Provides
    @Named("user_daily_lucky_logs")
    UseCase<PageRequest, DailyLuckyLog> provideUserDailyLuckyLogs(DailyLuckyLogTask task) {
        return task;
    }

    @Provides
    @Named("user_daily_lucky")
    UseCase<Object, DailyLucky> provideUserDailyLucky(DailyLuckyTask task) {
        return task;
    }

    /**
     * user_email_code and user_email_verify share the type UseCase<EmailBindingModel, ApiResponse>
     * and differ only in qualifier and argument class.
     */
    @Provides
    @Named("user_email_code")
    UseCase<EmailBindingModel, ApiResponse> provideUserEmailCode(BindEmailTask task) {
        return task;
    }

    @Provides
    @Named("user_email_verify")
    UseCase<EmailBindingModel, ApiResponse> provideUserEmailVerify(VerifyEmailTask task) {
        return task;
    }

    @Provides
    @Named("user_forget_password")
    UseCase<ApplyRequest, ApiResponse> provideUserForgetPassword(UserForgetPasswordTask task) {
        return task;
    }

    /**
     * Same type as user_ticket_close and user_ticket_delete; only the name separates them.
     */
    @Provides
    @Named("user_gift_consume")
    UseCase<String, ApiResponse> provideUserGiftConsume(VerifyTask task) {
        return task;
    }

    @Provides
    @Named("user_gifts")
    UseCase<PageRequest, Gift> provideUserGifts(GiftTask task) {
        return task;
    }

    /**
     * user_info and user_sign_in both return CategoryModel, but user_sign_in takes an ApplyRequest
     * while this binding takes Object.
     */
    @Provides
    @Named("user_info")
    UseCase<Object, CategoryModel> provideUserInfo(CategoryTask task) {
        return task;
    }

    @Provides
    @Named("user_invite_code")
    UseCase<Object, ApiResponse> provideUserInviteCode(ReceiveTask task) {
        return task;
    }

    @Provides
    @Named("user_open_trial")
    UseCase<Object, ApiResponse> provideUserOpenTrial(ClaimTask task) {
        return task;
    }

    @Provides
    @Named("user_order_list")
    UseCase<PageRequest, ArticleDetail> provideUserOrderList(ArticleDetailTask task) {
        return task;
    }

    @Provides
    @Named("user_platforms")
    UseCase<Object, List<FollowerModel>> provideUserPlatforms(FollowerListTask task) {
        return task;
    }

    @Provides
    @Named("user_sign_in")
    UseCase<ApplyRequest, CategoryModel> provideUserSignIn(ApplyCategoryTask task) {
        return task;
    }

    @Provides
    @Named("user_sign_info")
    UseCase<Object, SignInfo> provideUserSignInfo(SignInfoTask task) {
        return task;
    }

    @Provides
    @Named("user_sign_up")
    UseCase<ApplyRequest, ApiResponse> provideUserSignUp(CancelApplyTask task) {
        return task;
    }

    /**
     * user_sign takes Object and returns ApiResponse, whereas user_sign_in takes ApplyRequest and
     * returns CategoryModel; the two qualifiers differ only by a suffix, so an injection site must
     * name the exact string.
     */
    @Provides
    @Named("user_sign")
    UseCase<Object, ApiResponse> provideUserSign(SignTask task) {
        return task;
    }

    @Provides
    @Named("user_task_list")
    UseCase<Object, List<OrderSource>> provideUserTaskList(OrderSourceListTask task) {
        return task;
    }

    @Provides
    @Named("user_ticket_close")
    UseCase<String, ApiResponse> provideUserTicketClose(UserTicketCloseTask task) {
        return task;
    }

    /**
     * Shares UseCase<NameRequest, ApiResponse> with user_ticket_reply; the qualifier decides which
     * of the two a site receives.
     */
    @Provides
    @Named("user_ticket_create")
    UseCase<NameRequest, ApiResponse> provideUserTicketCreate(UpdateNameTask task) {
        return task;
    }

    /**
     * From here on the parameters are request classes rather than tasks; the binding works the
     * same way, as long as each class implements the returned UseCase type.
     */
    @Provides
    @Named("user_ticket_delete")
    UseCase<String, ApiResponse> provideUserTicketDelete(UserTicketDeleteRequest request) {
        return request;
    }

    /**
     * user_ticket_info, user_ticket_list and user_ticket_replies all yield Ticket2 data, singly or
     * as a list; the first and third take a String while the list binding takes Object.
     */
    @Provides
    @Named("user_ticket_info")
    UseCase<String, Ticket2> provideUserTicketInfo(UserTicketInfoRequest request) {
        return request;
    }

    @Provides
    @Named("user_ticket_list")
    UseCase<Object, List<Ticket2>> provideUserTicketList(UserTicketListRequest request) {
        return request;
    }

    @Provides
    @Named("user_ticket_replies")
    UseCase<String, List<Ticket2>> provideUserTicketReplies(UserTicketRepliesRequest request) {
        return request;
    }

    @Provides
    @Named("user_ticket_reply")
    UseCase<NameRequest, ApiResponse> provideUserTicketReply(UserTicketReplyRequest request) {
        return request;
    }

    @Provides
    @Named("user_ticket_type")
    UseCase<Object, List<AddressSource>> provideUserTicketType(UserTicketTypeRequest request) {
        return request;
    }

    @Provides
    @Named("user_traffic_update")
    UseCase<RequestBodyH, ApiResponse> provideUserTrafficUpdate(UserTrafficUpdateRequest request) {
        return request;
    }

    @Provides
    @Named("user_update_order")
    UseCase<MessageRequest, ApiResponse> provideUserUpdateOrder(UserUpdateOrderRequest request) {
        return request;
    }

    @Provides
    @Named("user_update_password")
    UseCase<ApplyRequest, ApiResponse> provideUserUpdatePassword(UserUpdatePasswordRequest request) {
        return request;
    }

    /**
     * Shares UseCase<ItemRequest, ApiResponse> with user_vip_plan_update; only the name tells them
     * apart.
     */
    @Provides
    @Named("user_vip_enable")
    UseCase<ItemRequest, ApiResponse> provideUserVipEnable(UserVipEnableRequest request) {
        return request;
    }

    @Provides
    @Named("user_vip_plan_update_check")
    UseCase<Object, PageResult2> provideUserVipPlanUpdateCheck(UserVipPlanUpdateCheckRequest request) {
        return request;
    }

    @Provides
    @Named("user_vip_plan_update")
    UseCase<ItemRequest, ApiResponse> provideUserVipPlanUpdate(UserVipPlanUpdateRequest request) {
        return request;
    }

    @Provides
    @Named("user_vip_plans")
    UseCase<Integer, List<CompositeProfileSource>> provideUserVipPlans(UserVipPlansRequest request) {
        return request;
    }

    @Provides
    @Named("user_vip_recommend_list")
    UseCase<Object, List<TrendItem>> provideUserVipRecommendList(UserVipRecommendListRequest request) {
        return request;
    }

    @Provides
    @Named("user_vip_update_done")
    UseCase<Object, ApiResponse> provideUserVipUpdateDone(UserVipUpdateDoneRequest request) {
        return request;
    }

    @Provides
    @Named("user_vip_update_info")
    UseCase<Object, ThemeOption> provideUserVipUpdateInfo(UserVipUpdateInfoRequest request) {
        return request;
    }

    @Provides
    @Named("user_vip")
    UseCase<Boolean, CouponSource> provideUserVip(UserVipRequest request) {
        return request;
    }
}
