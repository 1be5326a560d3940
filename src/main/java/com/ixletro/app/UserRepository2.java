/*
 * Wraps each getFirst() call, and for fetchUser and fetchCurrentUser adds one retry after an
 * error. Those two methods share the refreshing flag with handleFetchError. The first error sets
 * the flag and runs the same fetch again. If that retried fetch also fails, its own error handler
 * finds the flag set, signs the user out and passes the error on. Every side effect is a doOnNext
 * step, so it runs once per emitted item and is skipped when a call fails. getCache() is only
 * written here, never read.
 */
package com.ixletro.app;

import com.ixletro.app.data.entity.ResponseEntity;
import com.ixletro.app.data.entity.user.CoinsInfoEntity;
import com.ixletro.app.data.entity.user.CoinsLogListEntity;
import com.ixletro.app.data.entity.user.CoinsVipPlanEntity;
import com.ixletro.app.data.entity.user.DailyLuckyEntity;
import com.ixletro.app.data.entity.user.DailyLuckyLogListEntity;
import com.ixletro.app.data.entity.user.GiftListEntity;
import com.ixletro.app.data.entity.user.OrderEntity;
import com.ixletro.app.data.entity.user.OrderListEntity;
import com.ixletro.app.data.entity.user.PlatformEntity;
import com.ixletro.app.data.entity.user.SignInfoEntity;
import com.ixletro.app.data.entity.user.TaskEntity;
import com.ixletro.app.data.entity.user.TicketEntity;
import com.ixletro.app.data.entity.user.TicketTypeEntity;
import com.ixletro.app.data.entity.user.UserEntity;
import com.ixletro.app.data.entity.user.VipEntity;
import com.ixletro.app.data.entity.user.VipPlanEntity;
import com.ixletro.app.data.entity.user.VipPlanUpdateEntity;
import com.ixletro.app.data.entity.user.VipRecommendEntity;
import com.ixletro.app.data.entity.user.VipUpdateEntity;
import com.ixletro.app.data.utils.SignHelper;
import com.ixletro.app.data.utils.UserManager;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;
import rx.Observable;

/**
 * Some calls also write their results to UserManager or getCache() as each item passes through. The
 * rest return the getFirst() stream unchanged.
 */
@Singleton
class UserRepository2 extends DualComponent<UserContract, UserCache> implements UserContract2 {

    /**
     * True while the single retry from handleFetchError is pending. Any error seen while it is
     * true signs the user out and is passed on, so a retry never starts another retry. An
     * emitted user or that sign-out clears it.
     */
    private boolean refreshing = false;

    /**
     * Both collaborators are handed to DualComponent, and this class reaches them only through
     * getFirst() and getCache().
     */
    @Inject
    UserRepository2(UserContract userContract, UserCache userCache) {
        super(userContract, userCache);
    }

    @Override
    public Observable<UserEntity> fetchUser(ApplyRequest request) {
        // updateLocalAccount sits before onErrorResumeNext, so it acts on users from the source
        // call; a retried fetchUser runs its own copy. saveSession and saveUser sit after it and
        // also see users from the retry stream. The bound reference obtainInstance()::saveUser
        // resolves the UserManager instance once, when fetchUser is called, not for each item.
        // UserManager here is the imported com.ixletro.app.data.utils class, which shadows the
        // same-package UserManager.
        return getFirst()
                .fetchUser(request)
                .doOnNext(
                        user -> updateLocalAccount(request, user)
                )
                .onErrorResumeNext(error -> handleUserError(request, error))
                .doOnNext(user -> saveSession(request, user))
                .doOnNext(UserManager.obtainInstance()::saveUser);
    }

    /**
     * Only request types 11 and 2 change SignHelper: 11 clears it, and 2 stores the request's
     * username and password. Any other type leaves it as it is. The user argument is not read.
     */
    private static void updateLocalAccount(ApplyRequest request, UserEntity user) {
        switch (request.getType()) {

            case 11:
                SignHelper.getInstance().clear();
                break;
            case 2:
                SignHelper.getInstance().setUsername(request.getUsername());
                SignHelper.getInstance().setPassword(request.getPassword());
                break;

        }

    }

    /**
     * Passes the request along so that a retry repeats the same fetchUser call rather than
     * fetchCurrentUser.
     */
    private Observable<UserEntity> handleUserError(ApplyRequest request, Throwable error) {
        return handleFetchError(error, request);
    }

    /**
     * Runs for every emitted user, whatever the request type, and stores the request's password in
     * UserManager. The user argument is not read.
     */
    private static void saveSession(ApplyRequest request, UserEntity user) {
        UserManager.obtainInstance().setPassword(request.getPassword());
    }

    @Override
    public Observable<UserEntity> fetchCurrentUser() {
        // Unlike refreshUser, errors here go through the single-retry handling before any user is
        // saved.
        return getFirst()
                .fetchCurrentUser()
                .onErrorResumeNext(this::handleError)
                .doOnNext(UserManager.obtainInstance()::saveUser);
    }

    /**
     * A null request is the signal that makes handleFetchError retry with fetchCurrentUser.
     */
    private Observable<UserEntity> handleError(Throwable error) {
        return handleFetchError(error, (ApplyRequest) null);
    }

    // Retries the request once; a failure during the retry signs the user out.
    private Observable<UserEntity> handleFetchError(Throwable error, ApplyRequest apply) {
        // The flag was set by an earlier error, so this is a failure during the retry. The flag is
        // cleared, the user is signed out and the error is passed on, and no third attempt starts.
        if (refreshing) {
            refreshing = false;
            UserManager.obtainInstance().signOut();
            return Observable.error(error);
        } else {
            // Example: the first call fails with ApiException code 2011, so refreshing becomes
            // true and the fetch runs again. If that retry also fails, its handler reaches the
            // branch above and signs out. A first ApiException with any other code signs out at
            // once, with no retry.
            if (error instanceof ApiException) {
                if (((ApiException) error).getCode() == 2011) {
                    refreshing = true;
                    // The retry observable is created when the error arrives, and
                    // onErrorResumeNext subscribes to it in place of the failed stream.
                    Observable<UserEntity> observable;
                    if (apply == null) {
                        observable = fetchCurrentUser();
                    } else {
                        observable = fetchUser(apply);
                    }
                    // finishRefresh clears the flag on the first user the retry emits, so a later,
                    // unrelated error gets its own single retry.
                    return observable.doOnNext(this::finishRefresh);
                } else {
                    UserManager.obtainInstance().signOut();
                    return Observable.error(error);
                }
            } else {
                // Any error that is not an ApiException is retried the same way as code 2011.
                refreshing = true;
                Observable<UserEntity> observable;
                if (apply == null) {
                    observable = fetchCurrentUser();
                } else {
                    observable = fetchUser(apply);
                }
                return observable.doOnNext(this::finishRefreshAfterReload);
            }
        }
    }

    /**
     * Only clears the flag; the user is not read.
     */
    private void finishRefresh(UserEntity user) {
        refreshing = false;
    }

    /**
     * Target for the retry after a non-ApiException error; it clears the flag exactly as
     * finishRefresh does.
     */
    private void finishRefreshAfterReload(UserEntity user) {

        refreshing = false;

    }

    @Override
    public Observable<ResponseEntity> sendAuthRequest(ApplyRequest request) {
        return getFirst().sendAuthRequest(request);
    }

    /**
     * Both saves are doOnNext steps, so a failed fetch leaves UserManager and the cache unchanged.
     * The two saving instances are resolved when fetchVip is called.
     */
    @Override
    public Observable<VipEntity> fetchVip(boolean force) {
        // Each VIP is saved to UserManager first, then to the cache.
        return getFirst()
                .fetchVip(force)
                .doOnNext(UserManager.obtainInstance()::saveVip)
                .doOnNext(getCache()::saveVip);
    }

    @Override
    public Observable<List<VipPlanEntity>> fetchVipPlans(int type) {
        return getFirst().fetchVipPlans(type);
    }

    @Override
    public Observable<VipPlanUpdateEntity> fetchVipPlanUpdate() {
        return getFirst().fetchVipPlanUpdate();
    }

    @Override
    public Observable<ResponseEntity> createOrder(ItemRequest request) {
        return getFirst().createOrder(request);
    }

    @Override
    public Observable<ResponseEntity> retryPayment(ItemRequest request) {
        // retry(2) resubscribes to the payment call up to two more times after an error, so at
        // most three attempts run, each repeating the request. The third error reaches the
        // subscriber.
        return getFirst().retryPayment(request).retry(2L);
    }

    @Override
    public Observable<OrderEntity> fetchOrder(OrderRequest request) {
        return getFirst().fetchOrder(request);
    }

    @Override
    public Observable<OrderListEntity> fetchOrderList(PageRequest limit) {
        return getFirst().fetchOrderList(limit);
    }

    @Override
    public Observable<UserEntity> refreshUser() {
        // There is no error handler here: a failure goes straight to the subscriber with no retry
        // or sign-out, and no user is saved.
        return getFirst()
                .refreshUser()
                .doOnNext(UserManager.obtainInstance()::saveUser);
    }

    /**
     * The last sign time from the response becomes the UserManager session start time.
     */
    private static void saveSignTime(SignInfoEntity entity) {
        UserManager.obtainInstance().setSessionStartTime(entity.getLastSignTime());
    }

    @Override
    public Observable<SignInfoEntity> fetchSignInfo() {
        // If the call fails, the session start time is left unchanged.
        return getFirst().fetchSignInfo().doOnNext(UserRepository2::saveSignTime);
    }

    /**
     * A successful sign-in begins a UserManager session. The response body is not read.
     */
    private static void markSigned(ResponseEntity response) {
        UserManager.obtainInstance().beginSession();
    }

    @Override
    public Observable<ResponseEntity> signIn() {
        // beginSession runs once for each emitted response, and a failed sign-in starts no
        // session.
        return getFirst()
                .signIn()
                .doOnNext(UserRepository2::markSigned);
    }

    @Override
    public Observable<CoinsLogListEntity> fetchCoinsLog(PageRequest page) {
        return getFirst().fetchCoinsLog(page);
    }

    @Override
    public Observable<CoinsInfoEntity> fetchCoinsInfo() {
        return getFirst().fetchCoinsInfo();
    }

    @Override
    public Observable<List<CoinsVipPlanEntity>> fetchCoinsVipPlans() {
        return getFirst().fetchCoinsVipPlans();
    }

    @Override
    public Observable<ResponseEntity> exchangeCoins(CoinsPlanExchangeKey key) {
        return getFirst().exchangeCoins(key);
    }

    /**
     * Each time the invite code is fetched, the response's result is stored through setInviteCode.
     */
    private static void saveLastResult(ResponseEntity response) {
        UserManager.obtainInstance().setInviteCode(response.getResult());
    }

    @Override
    public Observable<ResponseEntity> fetchInviteCode() {
        // A failed fetch leaves the stored invite code as it was.
        return getFirst().fetchInviteCode().doOnNext(UserRepository2::saveLastResult);
    }

    @Override
    public Observable<ResponseEntity> bindPlatform(EmailBindingModel email) {
        return getFirst().bindPlatform(email);
    }

    @Override
    public Observable<ResponseEntity> unbindPlatform(EmailBindingModel email) {
        return getFirst().unbindPlatform(email);
    }

    @Override
    public Observable<List<PlatformEntity>> fetchPlatforms() {
        return getFirst().fetchPlatforms();
    }

    @Override
    public Observable<ResponseEntity> updateProfile(ApplyRequest apply) {
        return getFirst().updateProfile(apply);
    }

    @Override
    public Observable<ResponseEntity> changePassword(ApplyRequest apply) {
        return getFirst().changePassword(apply);
    }

    @Override
    public Observable<ResponseEntity> resetPassword(ApplyRequest apply) {
        return getFirst().resetPassword(apply);
    }

    @Override
    public Observable<GiftListEntity> fetchGiftList(PageRequest page) {
        return getFirst().fetchGiftList(page);
    }

    @Override
    public Observable<ResponseEntity> consumeGift(String mobile) {
        return getFirst().consumeGift(mobile);
    }

    @Override
    public Observable<DailyLuckyEntity> fetchDailyLucky() {
        return getFirst().fetchDailyLucky();
    }

    @Override
    public Observable<DailyLuckyLogListEntity> fetchDailyLuckyLog(PageRequest page) {
        return getFirst().fetchDailyLuckyLog(page);
    }

    @Override
    public Observable<ResponseEntity> redeemCode(MessageRequest code) {
        return getFirst().redeemCode(code);
    }

    @Override
    public Observable<ResponseEntity> submitFeedback(CoinsRewardKey reward) {
        return getFirst().submitFeedback(reward);
    }

    /**
     * Runs after each uploadAvatar response and resets the UserManager traffic totals. The response
     * is not read.
     */
    private static void onTaskRewarded(ResponseEntity response) {
        UserManager.obtainInstance().resetTrafficTotals();
    }

    @Override
    public Observable<ResponseEntity> uploadAvatar(RequestBodyH body) {
        // The traffic totals are reset only when a response is emitted, so a failed upload leaves
        // them untouched.
        return getFirst().uploadAvatar(body).doOnNext(UserRepository2::onTaskRewarded);
    }

    @Override
    public Observable<ResponseEntity> fetchTaskStatus() {
        return getFirst().fetchTaskStatus();
    }

    @Override
    public Observable<OrderEntity> fetchTicketOrder(CheckOrderKey key) {
        return getFirst().fetchTicketOrder(key);
    }

    @Override
    public Observable<List<TaskEntity>> fetchTasks() {
        // Each emitted task list is written to getCache(). The caller still receives the same list
        // from getFirst(), and nothing here reads the cache back.
        return getFirst().fetchTasks().doOnNext(getCache()::saveTasks);
    }

    @Override
    public Observable<List<TicketEntity>> fetchTickets() {
        return getFirst().fetchTickets();
    }

    @Override
    public Observable<TicketEntity> fetchTicket(String id) {
        return getFirst().fetchTicket(id);
    }

    @Override
    public Observable<List<TicketEntity>> fetchTicketReplies(String typeId) {
        return getFirst().fetchTicketReplies(typeId);
    }

    @Override
    public Observable<ResponseEntity> replyTicket(NameRequest ticket) {
        return getFirst().replyTicket(ticket);
    }

    @Override
    public Observable<ResponseEntity> closeTicket(String id) {
        return getFirst().closeTicket(id);
    }

    @Override
    public Observable<ResponseEntity> deleteTicket(String giftId) {
        return getFirst().deleteTicket(giftId);
    }

    @Override
    public Observable<ResponseEntity> createTicket(NameRequest ticket) {
        return getFirst().createTicket(ticket);
    }

    @Override
    public Observable<List<TicketTypeEntity>> fetchTicketTypes() {
        return getFirst().fetchTicketTypes();
    }

    @Override
    public Observable<List<VipRecommendEntity>> fetchVipRecommends() {
        return getFirst().fetchVipRecommends();
    }

    @Override
    public Observable<VipUpdateEntity> fetchVipUpdate() {
        return getFirst().fetchVipUpdate();
    }

    @Override
    public Observable<ResponseEntity> requestVipRenewal() {
        return getFirst().requestVipRenewal();
    }

    @Override
    public Observable<ResponseEntity> bindFirebase(String reason) {
        return getFirst().bindFirebase(reason);
    }

    @Override
    public Observable<ResponseEntity> unbindFirebase(String suggestion) {
        return getFirst().unbindFirebase(suggestion);
    }
}
