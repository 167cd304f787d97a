/*
 * Wires MainActivity's bound fields to views found in the given source view, and installs click
 * listeners on the search row and the event image that forward to MainActivity.onClick. Every
 * lookup uses a required-view helper, so a missing id fails during construction with the field
 * name in the message. unbind nulls those fields, detaches both listeners and then lets the base
 * binding clear its own fields.
 */
package com.like.worldnews.worldhome.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.github.ybq.android.spinkit.SpinKitView;
import com.like.worldnews.R;
import com.like.worldnews.worldbase.WorldBaseActivity_ViewBinding;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds MainActivity's views and routes the two click listeners to onClick. unbind() undoes this and
 * throws if called a second time.
 */
public class MainActivity_ViewBinding extends WorldBaseActivity_ViewBinding {
    private MainActivity target;
    /**
     * The two clickable views are kept so unbind can remove their listeners after the target
     * fields are nulled.
     */
    private View llSearchClickView;
    private View ivEventClickView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        // The base binding binds WorldBaseActivity's fields first.
        super(target, source);

        this.target = target;

        target.bottomNavigationBar =  Utils.findRequiredViewAsType(source, R.id.main_bottom_bar, "field 'bottomNavigationBar'", BottomNavigationBar.class);
        View view;
        // One lookup serves both the field and the listener, which is why the description names
        // the field and the onClick method.
        view =  Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClick'");
        target.ll_search =  Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        llSearchClickView = view;
        // The debouncing wrapper passes each accepted click to onClick through doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title =  Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.relativenew =  Utils.findRequiredViewAsType(source, R.id.relativenew, "field 'relativenew'", RelativeLayout.class);
        target.toolbarTitle =  Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.mainFragment =  Utils.findRequiredViewAsType(source, R.id.main_fragment, "field 'mainFragment'", FrameLayout.class);
        target.spinKitView =  Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spinKitView'", SpinKitView.class);
        target.drawerLayout =  Utils.findRequiredViewAsType(source, R.id.main_drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        target.main_appbar =  Utils.findRequiredView(source, R.id.main_appbar, "field 'main_appbar'");
        view =  Utils.findRequiredView(source, R.id.iv_svgimg, "field 'iv_event' and method 'onClick'");
        target.iv_event =  Utils.castView(view, R.id.iv_svgimg, "field 'iv_event'", SVGAImageView.class);
        ivEventClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind reaches the check above.
        this.target = null;

        target.bottomNavigationBar = null;
        target.ll_search = null;
        target.tv_title = null;
        target.relativenew = null;
        target.toolbarTitle = null;
        target.mainFragment = null;
        target.spinKitView = null;
        target.drawerLayout = null;
        target.main_appbar = null;
        target.iv_event = null;
        // Listeners are removed so the views no longer call into the unbound activity.
        llSearchClickView.setOnClickListener(null);
        llSearchClickView = null;
        ivEventClickView.setOnClickListener(null);
        ivEventClickView = null;
        super.unbind();
    }
}
