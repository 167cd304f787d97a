/*
 * Screen that hosts a search result list in detail_main_fragment and keeps track of its place in
 * the shared ActivityStack. During data setup it shows the close icon only when other activities
 * are already on the stack, and then pushes itself. The close icon finishes everything on the
 * stack, while the back area finishes only this screen. It registers with BusManager in onCreate,
 * and in onDestroy it leaves the stack and unregisters.
 */
package com.like.worldnews.worldsearch.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.like.worldnews.R;
import com.like.worldnews.util.ActivityStack;
import com.like.worldnews.util.BusManager;
import com.like.worldnews.worldbase.WorldBasedActivity;

public class WorldNewSearchList extends WorldBasedActivity {

    @BindView(R.id.detail_main_fragment)
    FrameLayout detailMainFragment;
    @BindView(R.id.tvAppbarTitle)
    TextView tvAppbarTitle;
    @BindView(R.id.icloseback)
    ImageView icloseback;
    @BindView(R.id.ic_back)
    ImageView ic_back;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.appbarlayout)
    RelativeLayout appbarlayout;


    @Override
    protected void initViews() {

        // Closes the whole stack at once, this screen included, and then plays the slide-out
        // animation.
        icloseback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStack.getInstance().finishAll();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

            }
        });

        // Finishes only this screen; other activities on the stack stay open.
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);


            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worldnews_searchlist;
    }

    @Override
    protected void initBundle(Bundle bundle) {
    }

    @Override
    protected void initData() {
        // The size is checked before this activity is pushed, so the first screen on an empty
        // stack gets no close icon and the next one does.
        if (ActivityStack.getInstance().size() > 0) {
            icloseback.setVisibility(View.VISIBLE);
        } else {
            icloseback.setVisibility(View.GONE);
        }

        ActivityStack.getInstance().push(this);
    }

    @Override
    public void showLoading(boolean showLoading) {
        // Ignores its argument and always passes false, so the base loading display is never
        // turned on from here.
        super.showLoading(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusManager.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this instance from the stack so that a destroyed screen no longer counts in the
        // size check in initData.
        ActivityStack.getInstance().finishActivity(this);
        BusManager.getInstance().unregister(this);
    }
}
