/*
 * Runs a feedback form: the user picks a feedback type and a contact method with radio buttons,
 * types a message and contact text, and attaches pictures through a grid. photoList backs the grid
 * and holds the picked pictures, followed by one placeholder entry whose isAdd flag is "0" while
 * fewer than five entries exist; the placeholder acts as the add tile. Pressing send checks the
 * network, debounces and validates. It then uploads the pictures one at a time through
 * FeedbackPresenter, collecting each returned URL in imageUrls. Once the placeholder or the end of
 * the list is reached, the URLs are joined and submitted with the form, and the loading overlay
 * stays visible until a callback hides it.
 */
package com.like.worldnews.worldmy.activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.like.worldnews.R;
import com.like.worldnews.d.UrlCallback;
import com.like.worldnews.account.FeedbackPresenter;
import com.like.worldnews.account.FeedbackView;
import com.like.worldnews.util.AppConfig;
import com.like.worldnews.util.AppUtils;
import com.like.worldnews.util.BusManager;
import com.like.worldnews.util.ImageCompressor;
import com.like.worldnews.util.ToastUtils;
import com.like.worldnews.worldnet.worldnetbean.ImageAddBean;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three FeedbackView callbacks below have empty bodies; upload and submit results reach the
 * screen through the UrlCallback listeners set on the presenter.
 */
@SuppressLint("Registered")
public class WorldFeedbookActivity extends RxAppCompatActivity implements FeedbackView {
    @BindView(R.id.ic_back)
    ImageView back;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.type_box)
    RadioGroup type_box;
    @BindView(R.id.content_et)
    EditText content_et;
    @BindView(R.id.img_gv)
    GridView img_gv;
    @BindView(R.id.contact_box)
    RadioGroup contact_box;
    @BindView(R.id.contact_et)
    EditText contact_et;
    @BindView(R.id.send_tv)
    TextView send_tv;

    /**
     * Request code for the gallery pick; onActivityResult acts only on results carrying this
     * value.
     */
    private static int REQUEST_PICK_IMAGE = 10;
    /**
     * Starts with just the placeholder; entries with isAdd "1" carry a picked file path. A
     * placeholder is re-added only while fewer than five entries remain, so the list is kept to at
     * most five. Example: four pictures plus the placeholder is five entries; picking a fifth
     * gives six, removing the placeholder leaves five, and no placeholder comes back, so the add
     * tile disappears.
     */
    List<ImageAddBean> photoList = new ArrayList<>();
    /**
     * Filled in upload order by uploadNextImage and cleared before each send, so its order matches
     * the pictures' order in photoList.
     */
    List<String> imageUrls = new ArrayList<>();
    ImageAdapter imageAdapter;
    /**
     * Position in photoList of the next picture to upload; reset to 0 on each send.
     */
    int uploadIndex = 0;
    private FeedbackPresenter presenter;

    /**
     * Codes sent to the server; validateInput overwrites them from the checked radio labels, and
     * these initial values stay if no label matches.
     */
    private int feedbackType = 1;
    private int contactType = 3;
    private long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        BusManager.getInstance().register(this);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays
        // such as screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        ButterKnife.bind(this);
        presenter = new FeedbackPresenter(this);
        // Created and attached here because onClick and the upload chain call the presenter
        // directly.
        presenter.attachView(this);
        tvTitle.setText(getString(R.string.feedback));
        tvTitle.setTextSize(24);
        ((RadioButton) contact_box.getChildAt(2)).setChecked(true);
        ((RadioButton) type_box.getChildAt(0)).setChecked(true);
        // Seeds the grid with the add tile, so it first shows a single camera cell.
        photoList.add(new ImageAddBean("", "0"));
        imageAdapter = new ImageAdapter();
        img_gv.setAdapter(imageAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops holding this activity once it
        // is destroyed.
        BusManager.getInstance().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onLoadComplete(int code_total) {

    }

    @Override
    public void showToast(String message) {
    }

    /**
     * Returns true below Android 6.0 or when read access is already granted. Otherwise it requests
     * read and write storage with request code 1 and returns false, so the tap that triggered it
     * does not open the picker and the user has to tap again after granting.
     */
    private boolean checkStoragePermission(Context context) {
        boolean isPermission = true;
//      判断系统版本  6.0 以上动态申请SDcard读写权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1
                );
                isPermission = false;
            }
        }
        return isPermission;
    }

    /**
     * Only forwards to the superclass; no follow-up action runs here after the permission dialog
     * closes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Reads the checked radio buttons into feedbackType and contactType by their label text. It
     * then rejects empty message or contact text and checks the contact text against the chosen
     * method, showing a toast and returning false on the first failure. Labels are compared as
     * exact English strings, so a label that differs leaves the previous code unchanged.
     */
    private boolean validateInput() {
        for (int i = 0; i < type_box.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) type_box.getChildAt(i);
            if (radioButton.isChecked()) {
                if (radioButton.getText().toString().equals("Help")) {
                    feedbackType = 1;
                } else if (radioButton.getText().toString().equals("Bug")) {
                    feedbackType = 2;
                } else if (radioButton.getText().toString().equals("Suggestion")) {
                    feedbackType = 3;
                }
            }
        }

        for (int i = 0; i < contact_box.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) contact_box.getChildAt(i);
            if (radioButton.isChecked()) {
                if (radioButton.getText().toString().equals("WhatsApp")) {
                    contactType = 1;
                } else if (radioButton.getText().toString().equals("Email")) {
                    contactType = 2;
                } else if (radioButton.getText().toString().equals("Phone")) {
                    contactType = 3;
                }
            }
        }

        // The emptiness checks compare the raw text, while the format checks below use the trimmed
        // text.
        if (content_et.getText().toString().equals("")) {
            ToastUtils.showToast(WorldFeedbookActivity.this, "Can not be empty");
            return false;
        }
        if (contact_et.getText().toString().equals("")) {
            ToastUtils.showToast(WorldFeedbookActivity.this, "Can not be empty");
            return false;
        }

        // WhatsApp and phone share one rule: digits only, at least one non-zero digit, and exactly
        // ten characters after trimming. Example: "0123456789" passes, "0000000000" fails the
        // pattern, and "123456789" fails the length.
        if (contactType == 1) {
            String contactInfo = contact_et.getText().toString().trim();
            if (!contactInfo.matches("^[0-9]*[1-9][0-9]*$") || contactInfo.length() != 10) {
                ToastUtils.showToast(WorldFeedbookActivity.this, "Please enter a valid WhatsApp");
                return false;
            }
        }

        if (contactType == 2) {
            String contactInfo = contact_et.getText().toString().trim();
            if (!contactInfo.matches("^\\w.+@\\w+\\.(com|cn)")) {
                ToastUtils.showToast(WorldFeedbookActivity.this, "Please enter a valid email address");
                return false;
            }
        }

        if (contactType == 3) {
            String contactInfo = contact_et.getText().toString().trim();
            if (!contactInfo.matches("^[0-9]*[1-9][0-9]*$") || contactInfo.length() != 10) {
                ToastUtils.showToast(WorldFeedbookActivity.this, "Please enter a valid phone number");
                return false;
            }
        }

        return true;
    }

    // Every click resets the timer; only clicks at least 500 ms after the previous one pass.
    private boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        boolean allowed = currentTime - lastClickTime >= 500;
        lastClickTime = currentTime;
        return allowed;
    }

    /**
     * Joins the uploaded URLs with commas and no trailing comma: ["u1","u2"] becomes "u1,u2", and
     * an empty list becomes an empty string. It then sends user id, message, contact code,
     * feedback code, URLs and contact text, in that order.
     */
    private void submitFeedback() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < imageUrls.size(); i++) {
            stringBuffer.append(i < imageUrls.size() - 1 ? imageUrls.get(i) + "," : (imageUrls.get(i)));
        }
        presenter.comment(AppConfig.getUserId() + "", content_et.getText().toString(), contactType + "", feedbackType + "", stringBuffer.toString(), contact_et.getText().toString());
        // On success the overlay is hidden and the screen closes; on failure the overlay is hidden
        // and the server text is shown, leaving the form filled in for another send.
        presenter.setSubmitListener(new UrlCallback() {
            @Override
            public void onSuccess(String result) {
                loading.setVisibility(View.GONE);
                ToastUtils.showToast(WorldFeedbookActivity.this, "success");
                finish();
            }

            @Override
            public void onFailure(String result) {
                loading.setVisibility(View.GONE);
                ToastUtils.showToast(WorldFeedbookActivity.this, result);
            }
        });
    }

    /**
     * Uploads the picture at uploadIndex and, from its success callback, calls itself for the next
     * one, so uploads run one after another. The chain ends and submits when the index reaches the
     * end of the list or the placeholder, which is appended after the pictures.
     */
    private void uploadNextImage() {
        if (uploadIndex < photoList.size() && !photoList.get(uploadIndex).getIsAdd().equals("0")) {
            // The picked file is passed through ImageCompressor before it is uploaded.
            File file = ImageCompressor.compress(new File(photoList.get(uploadIndex).getImgPath()).getPath());
            presenter.uploadImage("2", file);
            presenter.setUploadListener(new UrlCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only a code of "200" in the JSON reply advances the chain; any other
                        // code stops it and shows the server's message, so no feedback is
                        // submitted.
                        if (jsonObject.getString("code").equals("200")) {
                            String imgUrl = jsonObject.getJSONObject("data").getString("url");
                            imageUrls.add(imgUrl);
                            uploadIndex++;
                            uploadNextImage();
                        } else {
                            loading.setVisibility(View.GONE);
                            ToastUtils.showToast(WorldFeedbookActivity.this, jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFailure(result);
                    }
                }

                @Override
                public void onFailure(String result) {
                    loading.setVisibility(View.GONE);
                    ToastUtils.showToast(WorldFeedbookActivity.this, "Upload picture error,please try again");
                }
            });
        } else {
            submitFeedback();
        }

    }

    /**
     * Handles only a successful pick carrying request code 10 and data. It resolves the returned
     * content URI to a file path through the MediaStore DATA column of the first row, and closes
     * the cursor before the list changes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && null != intent) {
            Uri uri = intent.getData();
            String[] projection = new String[]{MediaStore.Images.Media.DATA};
            if (uri != null) {
                Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    String filePath = cursor.getString(cursor.getColumnIndex(projection[0]));
                    cursor.close();
                    // The new picture is appended after the placeholder; the placeholder is then
                    // removed and re-added at the end while fewer than five entries remain,
                    // keeping the add tile last. Example: [p1, add] becomes [p1, add, p2], then
                    // [p1, p2], then [p1, p2, add].
                    photoList.add(new ImageAddBean(filePath, "1"));
                    for (int i3 = 0; i3 < photoList.size(); i3++) {
                        if (photoList.get(i3).getIsAdd().equals("0")) {
                            photoList.remove(i3);
                        }
                    }
                    if (photoList.size() < 5) {
                        photoList.add(new ImageAddBean("", "0"));
                    }
                    imageAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Back closes the screen with a slide animation. Send proceeds only with a network connection,
     * a passing isClickAllowed and valid input; it then resets the upload state, shows the overlay
     * and starts the upload chain. Any other id returns.
     */
    @OnClick({R.id.ll_back, R.id.send_tv})
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.ll_back) {
            if (id != R.id.send_tv) {
                return;
            }
            if (AppUtils.isNetworkAvailable()) {
                // Checked after the network test, so a tap while offline does not move the click
                // timer.
                if (!isClickAllowed()) {
                    return;
                }
                if (validateInput()) {
                    // Resetting here makes a resend after a failed upload start over from the
                    // first picture instead of adding to the earlier URLs.
                    uploadIndex = 0;
                    imageUrls.clear();
                    loading.setVisibility(View.VISIBLE);
                    uploadNextImage();
                    return;
                } else {
                    return;
                }
            } else {
                ToastUtils.showToast(this, getResources().getString(R.string.no_internet_tip));
                return;
            }
        }
        finish();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right_out);
    }

    /**
     * Grid adapter over photoList: the placeholder shows a camera icon with no delete button, and
     * each picture entry shows its decoded file with a delete button.
     */
    public class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photoList.size();
        }

        @Override
        public Object getItem(int position) {
            return photoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Views are inflated once per recycled cell, with their child lookups cached in a
            // ViewHolder tag; listeners are set on every bind so they capture the current
            // position.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_image, parent, false);
                viewHolder.deleteView = convertView.findViewById(R.id.delete);
                viewHolder.photoView = convertView.findViewById(R.id.photo);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (photoList.get(position).getIsAdd().equals("0")) {
                viewHolder.deleteView.setVisibility(View.GONE);
                viewHolder.photoView.setImageResource(R.mipmap.post_camera);
            } else {
                // decodeFile loads the file at full size on the UI thread each time the cell is
                // bound.
                viewHolder.photoView.setImageBitmap(BitmapFactory.decodeFile(photoList.get(position).getImgPath()));
                viewHolder.deleteView.setVisibility(View.VISIBLE);
            }

            viewHolder.photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Only the placeholder tile opens the gallery, and only when storage
                        // permission is already held; tapping a picture tile does nothing.
                        if (checkStoragePermission(WorldFeedbookActivity.this)) {
                            if (photoList.get(position).getIsAdd().equals("0")) {
                                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(intent, REQUEST_PICK_IMAGE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the tapped picture, then moves the placeholder to the end, or
                    // restores it if the list had been full. Example: with five pictures and no
                    // add tile, deleting one leaves four, and the add tile returns as the fifth
                    // entry.
                    photoList.remove(position);
                    for (int i = 0; i < photoList.size(); i++) {
                        if (photoList.get(i).getIsAdd().equals("0")) {
                            photoList.remove(i);
                        }
                    }
                    if (photoList.size() < 5) {
                        photoList.add(new ImageAddBean("", "0"));
                    }
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class ViewHolder {
            ImageView photoView, deleteView;
        }
    }
}
