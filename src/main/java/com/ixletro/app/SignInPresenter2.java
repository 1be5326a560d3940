/*
 * Validates a sign-in request, runs the "user_sign_in" use case and reports each stage to
 * AnalyticsTracker under "action_sign_in". execute() routes to submit(), which forwards to the
 * base execute() at once for request types 1 and 11, or otherwise after the account and password
 * checks. On success it maps the result for the view and broadcasts the account status over RxBus.
 */
package com.ixletro.app;

import com.hwangjr.rxbus.RxBus;
import com.ixletro.app.data.utils.UserManager;
import com.ixletro.app.presentation.bean.user.ReceiverAddress;
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker;

import javax.inject.Inject;
import javax.inject.Named;

public class SignInPresenter2 extends
		CallbackRequestPresenter<ApplyRequest, CategoryModel, ReceiverAddress, UserStatusView> {

	@Override
	public void execute(ApplyRequest... params) {
		submit(params);
	}

	private WalletMapper mapper;

	@Inject
	SignInPresenter2(
			@Named("user_sign_in") UseCase<ApplyRequest, CategoryModel> useCase,
			WalletMapper mapper) {
		super(useCase);
		this.mapper = mapper;
	}

	public void submit(ApplyRequest... params) {
		// Only the first request is inspected, but all of them are forwarded.
		ApplyRequest request = params[0];
		// Types 1 and 11 skip the account and password checks.
		if (request.getType() == 1 || request.getType() == 11) {
			super.execute(params);
			// The "start" event is recorded only on this path, after execution has begun.
			AnalyticsTracker.getInstance().track("action_sign_in", "status", "start", "type",
					String.valueOf(request.getType()));
			return;
		}
		// Fails only when both username and email are empty; either one is enough.
		if (CollectionUtils2.isEmpty(request.getUsername()) && CollectionUtils2
				.isEmpty(request.getEmail())) {
			showMessage(R.string.error_input_account);
			AnalyticsTracker.getInstance().track("action_sign_in", "status", "error",
					"message", "username_empty");
			return;
		}
		if (request.getPassword().length() < 6) {
			showMessage(R.string.error_input_password_length);
			AnalyticsTracker.getInstance().track("action_sign_in", "status", "error",
					"message", "password_too_short");
			return;
		}
		// Calls the superclass version, because this.execute() would re-enter submit().
		super.execute(params);
	}

	@Override
	protected void showApiError(ApiException e) {
		// For error code 2001 with a view implementing SaveView, onSave() replaces the default
		// error display.
		if (e.getCode() == 2001
				&& getView() instanceof SaveView) {
			((SaveView)getView()).onSave();
		} else {
			super.showApiError(e);
		}
	}

	@Override
	public void onSuccess(CategoryModel model) {
		super.onSuccess(model);
		getView().showAddress(mapper.map(model));
		// Broadcasts User when UserManager reports the account as upgrade-eligible, and Guest
		// otherwise.
		RxBus.get().post("sign_in_status_changed", UserManager.obtainInstance()
				.isUpgradeEligible() ? AccountStates.Status.UserType.User
				: AccountStates.Status.UserType.Guest);

		AnalyticsTracker.getInstance().track("action_sign_in", "status", "success");
	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
		AnalyticsTracker.getInstance().track("action_sign_in", "status", "error",
				"message", e.getMessage());

	}
}
