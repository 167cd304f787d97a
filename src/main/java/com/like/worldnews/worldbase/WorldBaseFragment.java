/*
 * Base fragment that inflates its layout, binds views, registers with EventBus and reports load
 * states to the hosting activity. onCreateView inflates getLayoutId when it is positive and binds
 * it. onActivityCreated then calls initView, hides the keyboard and calls initData, in that order.
 * Showing a hidden fragment posts a SingleValueBean with getEventTag, and a visible user hint
 * triggers onLazyLoad.
 */
package com.like.worldnews.worldbase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.orhanobut.logger.Logger;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.like.worldnews.R;
import com.like.worldnews.common.bean.SingleValueBean;
import com.like.worldnews.util.AppUtils;
import com.like.worldnews.util.SnackbarUtils;
import com.like.worldnews.util.ToastUtils;
import com.like.worldnews.worldbase.d.WorldView;
import com.like.worldnews.worldhome.activitys.MainActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class WorldBaseFragment extends RxFragment implements WorldView {

    private Unbinder unbinder;
    protected boolean isVisibleToUser;
    /**
     * Captured in onAttach and returned by getContext, which falls back to the Application while
     * it is null.
     */
    private Activity attachedActivity;
    private View rootView;

    public String getEventTag() {
        return "";
    }

    public int getLayoutId() {

        return 0;
    }

    protected abstract void initView();

    protected abstract void initData(Activity activity);


    /**
     * Hides the keyboard using the window token of the activity's fl_fragment container; errors
     * such as a missing container are caught and printed.
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            try {

                imm.hideSoftInputFromWindow(getActivity().findViewById(R.id.fl_fragment).getWindowToken(), 0);

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    /*
    * 隐藏键盘
    * */
    private void hideKeyboard() {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }

    }

    /**
     * Casts the host to MainActivity, and the switch is always added to the back stack.
     */
    public void switchToFragment(String tag) {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).switchFragment(tag, true);
        }
    }

    /**
     * Toggles the activity-wide loading_view_world view. Nothing happens when detached, and only a
     * log line is written when the view is missing.
     */
    public void showLoading(boolean show) {
        final int visibility = show ? View.VISIBLE : View.GONE;
        if (getActivity() != null) {
            View loadingView = getActivity().findViewById(R.id.loading_view_world);
            if (loadingView != null) loadingView.setVisibility(visibility);
            else Logger.d("loading view is null");
        }

    }

    @Override
    public void showToast(String msg) {
        SnackbarUtils.makeSafe(rootView, msg, 1).show();
    }

    @Override
    public void onLoadComplete(int status) {
        showLoading(false);

        // Status 11 hides the fragment container in the current MainActivity and shows rl_no_inter
        // in its place.
        if (status == 11) {
            MainActivity.getCurrentActivity().findViewById(R.id.fl_fragment).setVisibility(View.GONE);
            MainActivity.getCurrentActivity().findViewById(R.id.rl_no_inter).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String msg) {
        if (getContext() != null) {
            ToastUtils.showToast(getContext(), msg);
        }
    }

    public boolean isLoggedIn() {
        return AppUtils.hasValidData();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        hideSoftInput();
        initData(getActivity());


    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


        attachedActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // With the default id 0, no view is inflated and rootView stays null.
        if (getLayoutId() > 0) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }

        setHasOptionsMenu(true);
        // The check stops a recreated view from registering twice, since unregistering waits until
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, rootView);


        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onDestroyView() {
        // unbinder is null only if onCreateView never ran.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(final String event) {

    }

    @Override
    public Context getContext() {

        // Before attach, or when getActivity was null at attach, the Application is returned
        // instead of an activity.
        return attachedActivity == null ? WorldApplication.getAppInstance() : attachedActivity;
    }

    public Context getAppContext() {
        return WorldApplication.getAppInstance();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is shown again through hide and show, as in
        // WorldBaseActivity.switchFragment.
        if (!hidden) {
            hideKeyboard();

            EventBus.getDefault().post(new SingleValueBean(getEventTag()));


        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag follows getUserVisibleHint, and every visible hint calls onLazyLoad again, not
        // only the first one.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            onUserVisible();
        } else {
            this.isVisibleToUser = false;
            onUserInvisible();
        }
    }

    protected void onLazyLoad() {

    }

    private void onUserInvisible() {

    }

    private void onUserVisible() {
        onLazyLoad();
    }

}
