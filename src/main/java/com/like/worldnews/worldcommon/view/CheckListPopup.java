/*
 * Shows a full-width popup grid of interest items that the user toggles on and off, then confirms.
 * The constructor copies each item's name and status into maps for CheckItemAdapter, seeds
 * checkedNames with the names whose status is 1, and wires three handlers. A tap flips the name's
 * presence in checkedNames and the status on the caller's own item list, and restyles the tapped
 * cell directly. Confirming with at least three names saves that same changed list through
 * InterestStorage, notifies the listener, then dismisses.
 */
package com.like.worldnews.worldcommon.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.like.worldnews.R;
import com.like.worldnews.util.AppUtils;
import com.like.worldnews.util.InterestStorage;
import com.like.worldnews.util.ToastUtils;
import com.like.worldnews.worldhome.adapter.CheckItemAdapter;
import com.like.worldnews.worldnet.worldnetbean.IngListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckListPopup extends PopupWindow {

    private View contentView;
    private Button confirmButton;
    private GridView gridView;
    private Activity activity;
    private CheckItemAdapter adapter;
    /**
     * The caller's list, not a copy; taps write status changes into it, and this list is what gets
     * saved on confirm.
     */
    private List<IngListBean.InterestItem> items;
    /**
     * Names currently checked; membership is matched by display name, and its size decides whether
     * confirm is accepted.
     */
    private List<String> checkedNames;

    public CheckListPopup(Context context, final List<IngListBean.InterestItem> items, final OnConfirmListener listener) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;

        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.interest_checking_layout, null);
        confirmButton = contentView.findViewById(R.id.confirm_interest);
        gridView = contentView.findViewById(R.id.all_interest_list);
        this.items = items;
        // Each row map carries the item name under "check_item" and its status under "checked" for
        // the adapter.
        List<Map<String, Object>> list = new ArrayList<>();
        checkedNames = new ArrayList<>();
        for (int i = 0; i < this.items.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("check_item", this.items.get(i).getName());
            map.put("checked", this.items.get(i).getStatus());
            list.add(map);
            if (this.items.get(i).getStatus() == 1) {
                checkedNames.add(this.items.get(i).getName());
            }
        }
        adapter = new CheckItemAdapter(this.activity, list);
        gridView.setAdapter(adapter);

        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // A non-null background lets the popup react to outside touches and the back key.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setTouchable(true);
        contentView.setFocusableInTouchMode(true);
        // Keeps the popup usable while the soft keyboard is up; ADJUST_RESIZE shrinks the window
        // to fit above it.
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        AppUtils.setWindowAlpha(activity, 0.75f);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, Object> selectItem = (Map<String, Object>) adapter.getItem(position);
                // The cast assumes each cell's tag holds a CheckItemHolder; the label is restyled
                // in place without notifying the adapter.
                CheckItemAdapter.CheckItemHolder holder = (CheckItemAdapter.CheckItemHolder) view.getTag();
                boolean isExist = false;
                if (checkedNames != null) {
                    // Scans by name. For example, with checkedNames [A, B], tapping B finds it and
                    // unchecks it, while tapping C adds it.
                    for (int i = 0; i < checkedNames.size(); i++) {
                        if (selectItem.get("check_item").toString().equals(checkedNames.get(i))) {
                            isExist = true;
                        }
                    }
                } else {
                    isExist = true;
                }
                if (!isExist) {
                    checkedNames.add(selectItem.get("check_item").toString());
                    // position indexes items directly, which relies on the adapter rows being
                    // built in the same order as items.
                    items.get(position).setStatus(1);
                    holder.label.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                    holder.label.setBackgroundResource(R.drawable.shape_check_stroke);
                } else {
                    checkedNames.remove(selectItem.get("check_item").toString());
                    items.get(position).setStatus(0);
                    holder.label.setTextColor(activity.getResources().getColor(R.color.colorDarkGray));
                    holder.label.setBackgroundResource(R.drawable.shape_check_default);
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty selection does nothing, one or two names show the check_three toast,
                // and three or more save and close. For example, [A, B] toasts and [A, B, C]
                // saves.
                if (checkedNames != null && checkedNames.size() > 0) {
                    if (checkedNames.size() < 3) {
                        ToastUtils.showToast(activity, activity.getResources().getString(R.string.check_three));
                    } else {
                        InterestStorage.getInstance(activity).saveInterests(items);
                        listener.onConfirm();
                        dismiss();
                    }
                }
            }
        });

        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean consumed = false;
                // The popup is made focusable above, so isFocusable() is true here and outside
                // touches return false. This leaves PopupWindow's default outside-touch handling
                // in effect.
                if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    if (!isFocusable()) {
                        consumed = true;
                    }
                }
                return consumed;
            }
        });

    }

    /**
     * Called after the selection is saved, just before the popup dismisses itself.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

}
