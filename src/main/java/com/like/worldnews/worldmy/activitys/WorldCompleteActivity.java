package com.like.worldnews.worldmy.activitys;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.like.worldnews.net.cache.Logger;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.like.worldnews.R;
import com.like.worldnews.account.ConfigPresenter;
import com.like.worldnews.account.ConfigView;
import com.like.worldnews.account.ProfilePresenter;
import com.like.worldnews.d.ItemCallback;
import com.like.worldnews.d.ListCallback;
import com.like.worldnews.d.NameCodeCallback;
import com.like.worldnews.d.StringCallback;
import com.like.worldnews.d.TagListCallback;
import com.like.worldnews.net.cache.AppPrefs;
import com.like.worldnews.util.AppConfig;
import com.like.worldnews.util.AppUtils;
import com.like.worldnews.util.BusManager;
import com.like.worldnews.util.CommonUtils;
import com.like.worldnews.util.ImageLoader;
import com.like.worldnews.util.InterestStorage;
import com.like.worldnews.util.ToastUtils;
import com.like.worldnews.worldcommon.view.CheckListPopup;
import com.like.worldnews.worldcommon.view.DatePicker;
import com.like.worldnews.worldhome.activitys.MainActivity;
import com.like.worldnews.worldnet.worldnetbean.IngListBean;
import com.like.worldnews.worldnet.worldnetbean.LocationBean;
import com.like.worldnews.worldnet.worldnetbean.UserBean;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class WorldCompleteActivity extends RxAppCompatActivity implements ConfigView {
    @BindView(R.id.ic_back)
    ImageView icBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar; // User avatar display
    @BindView(R.id.rg_sex)
    RadioGroup rg_sex;
    @BindView(R.id.rb_male)
    RadioButton rb_male;
    @BindView(R.id.rb_female)
    RadioButton rb_female;
    @BindView(R.id.ll_birthday)
    LinearLayout ll_birthday;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.ll_educational)
    LinearLayout ll_educational;
    @BindView(R.id.ll_interest)
    LinearLayout ll_interest;
    @BindView(R.id.birthday)
    TextView tvBirthday;
    @BindView(R.id.ll_logout)
    LinearLayout llLogout; // Logout button
    @BindView(R.id.avatar)
    LinearLayout avatar; // Avatar section
    @BindView(R.id.tv_username)
    EditText tv_username; // Username input field
    @BindView(R.id.ed_nick_name)
    EditText ed_nick_name; // Nickname input field
    @BindView(R.id.address)
    TextView tv_address; // Location display
    @BindView(R.id.educational)
    TextView tv_educational; // Education level display
    @BindView(R.id.tv_interest)
    TextView tv_interest; // User interests display
    @BindView(R.id.bt_save)
    Button bt_save; // Save button
    private String defaultBirthday = "";
    private Handler handler = new Handler();
    private long lastClickTime; // Last click timestamp for throttling
    private String birthday = ""; // Selected birthday
    private String gender = "Male"; // Selected gender
    private String location = ""; // Selected location
    private String education = ""; // Selected education level
    private String interests = ""; // Selected interests
    private String username = ""; // Username
    private String nickName = ""; // Nickname
    private String avatarUrl = ""; // Avatar URL
    private UserBean userInfo; // Current user information
    private List<LocationBean.LocationItem> locationItems; // Available location items
    private List<String> educationItems; // Available education options
    private List<IngListBean.InterestItem> interestItems; // Available interest items
    private CheckListPopup interestPopup; // Interest selection popup
    private DatePicker birthdayPicker; // Birthday picker dialog

    private ProfilePresenter profilePresenter; // Presenter for profile operations

    private ConfigPresenter accountPresenter; // Presenter for account operations

    /**
     * Save user profile information
     */
    private void submitProfile() {
        // Get input values from UI components
        nickName = ed_nick_name.getText().toString();
        username = tv_username.getText().toString();

        // Check network availability
        if (!AppUtils.isNetworkAvailable()) {
            ToastUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }

        // Validate required fields
        if (!CommonUtils.isBlank(username) &&
                !CommonUtils.isBlank(gender) &&
                !CommonUtils.isBlank(birthday) &&
                !CommonUtils.isBlank(location) &&
                !CommonUtils.isBlank(interests) &&
                !CommonUtils.isBlank(education)) {


            // Update user profile via API
            profilePresenter.updateProfile(AppConfig.getToken(), nickName, username, avatarUrl, gender, birthday, location, interests, education);

            // Set up callback for API response
            profilePresenter.setProfileListener(new NameCodeCallback() {
                @Override
                public void onName(String name) {
                    Toast.makeText(WorldCompleteActivity.this, name, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCode(int code) {
                    Toast.makeText(WorldCompleteActivity.this, getResources().getString(R.string.profile_saved), Toast.LENGTH_SHORT).show();
                    // Any code reply locks the username field, in the same way as when a loaded
                    // profile already has a username.
                    tv_username.setFocusable(false);
                }
            });
        } else {
            ToastUtils.showToast(this, getResources().getString(R.string.profile_incomplete));
        }
    }

    /**
     * Check if click is allowed for button (click throttling)
     *
     * @return true if click is allowed
     */
    private boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();

        // Prevent clicks within 1 second of each other
        final boolean allow = (currentTime - lastClickTime) >= 1000;
        lastClickTime = currentTime;

        return allow;
    }

    /**
     * Load the options shown in the education dialog from API
     */
    private void loadEducationOptions() {
        String token = AppConfig.getToken();
        profilePresenter.getEduList(token);

        profilePresenter.setEduListListener(new StringCallback() {
            @Override
            public void onError(String errorMessage) {
                Logger.log(errorMessage);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // Parse JSON response to extract the ing_list entries
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.has("ing_list")) {
                        JSONArray jsonArray = jsonObject.optJSONArray("ing_list");

                        // Add each entry to the education options
                        for (int i = 0; i < jsonArray.length(); i++) {
                            educationItems.add(jsonArray.getString(i));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Convert education items list to CharSequence array
     *
     * @return Array of education item strings
     */
    private CharSequence[] getEducationArray() {
        List<String> items = new ArrayList<>();

        // Add each item to the list
        for (String educationItem : educationItems) {
            items.add(educationItem);
        }

        // Convert to CharSequence array
        return items.toArray(new String[educationItems.size()]);
    }

    /**
     * Convert location items list to CharSequence array
     *
     * @return Array of location names
     */
    private CharSequence[] getLocationArray() {
        List<String> items = new ArrayList<>();

        // Add each location name to the list
        for (LocationBean.LocationItem locationItem : locationItems) {
            items.add(locationItem.getName());
        }

        // Convert to CharSequence array
        return items.toArray(new String[locationItems.size()]);
    }

    /**
     * Initialize data sources
     */
    public void initData() {
        // This list must exist before loadEducationOptions runs, because that callback adds to it
        // and never creates it.
        educationItems = new ArrayList<>();

        // Load user profile data
        loadUserProfile();

        // Refresh interest data
        refreshInterestCache();

        // Load available locations from API
        loadLocations();

        // Load available education options
        loadEducationOptions();

        // Initialize birthday picker dialog
        initBirthdayPicker();
    }

    /**
     * Handle user logout - clears user data and resets UI
     */
    public void logout() {
        // Clear avatar image
        ImageLoader.load(this, "", ivAvatar);

        // Clear username field
        if (tv_username != null) {
            tv_username.setText("");
        }

        // Clear user preferences
        AppPrefs.getInstance(this).clearProgInfo();
        AppPrefs.getInstance(this).clearUserInfo();

        // Show logout message
        showToast(getString(R.string.logged_out));

        // Notify main screen
        if (MainActivity.instance != null) {
            MainActivity.instance.replaceFragment("WorldNews");
        }

        // Create empty user bean
        UserBean emptyUser = new UserBean();
        emptyUser.setAvatar("");
        emptyUser.setUserName(getString(R.string.please_login));

        // Clear shared preferences for tactics
        SharedPreferences sp = getSharedPreferences("TacticsBean", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        // commit writes synchronously, so the cleared preferences are on disk before the later
        // steps run.
        editor.commit();

        // Broadcast logout event
        EventBus.getDefault().post(emptyUser);

        // Reload strategy configuration
        if (MainActivity.instance != null && MainActivity.instance.strategyPresenter != null) {
            MainActivity.instance.strategyPresenter.loadStrategyConfig();
        }

        // Return to previous screen
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Confirm user logout with dialog
     */
    public void confirmLogout() {
        Log.e("nnnnn","userLogout");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm Exit");
        // The dialog can only be closed with one of its two buttons. Logout runs only on OK.
        builder.setCancelable(false);
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                logout();
            }
        });
        builder.show();
    }

    /**
     * Handle touch events to manage popup windows
     *
     * @param event Touch event
     * @return true if event is consumed
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Don't process touch events when popup is showing
        if (interestPopup != null && interestPopup.isShowing()) {
            // The popup lives in its own window, so this only drops touches meant for the screen
            // behind it while it is open. Dismissing the popup restores normal handling.
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public void showError(String errorMessage) {
    }

    @Override
    public void onLoadComplete(int loadState) {
    }

    /**
     * Click event handler for all interactive UI elements
     *
     * @param view Clicked view
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_save: // Save button
                if (isClickAllowed()) {
                    submitProfile();
                }
                break;
            case R.id.ll_address: // Location selection
                // Both lists arrive asynchronously, so until the locations and profile have
                // loaded, a tap here does nothing.
                if (locationItems != null && userInfo != null) {
                    showLocationDialog();
                }
                break;
            case R.id.ll_birthday: // Birthday selection
                // No guard is needed, because the picker is built in onCreate before any click can
                // arrive.
                showBirthdayDialog();
                break;
            case R.id.ll_educational: // Education level selection
                // educationItems is never null after initData, but the dialog also needs the
                // profile for its fallback selection, so it waits for userInfo.
                if (educationItems != null && userInfo != null) {
                    showEducationDialog();
                }
                break;
            case R.id.ll_interest:
                if (AppUtils.isNetworkAvailable()) {
                    // Get latest interests from storage
                    interestItems = InterestStorage.getInstance(this).getInterests();

                    if (interestItems != null && interestItems.size() > 0) {
                        showInterestDialog();
                    }
                } else {
                    ToastUtils.showToast(this, getResources().getString(R.string.request_failed));
                }
                break;
            case R.id.ll_logout: // Logout button
                confirmLogout();
                break;
        }
    }

    /**
     * Initialize UI components and data
     *
     * @param savedInstanceState Saved instance state
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete);

        // Register this activity
        BusManager.getInstance().register(this);

        // Prevent screenshots
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // Initialize presenters
        profilePresenter = new ProfilePresenter(this);
        profilePresenter.setCallback(this);
        accountPresenter = new ConfigPresenter(this);
        accountPresenter.attachView(this);

        // Setup title
        tvTitle.setText(getString(R.string.complete_profile));
        tvTitle.setTextSize(24);

        // Initialize data and listeners
        initData();
        initGenderListener();
        // The watcher is attached after the fields are wired, so it also sees text set later by
        // bindUserInfo.
        tv_username.addTextChangedListener(usernameWatcher);
    }

    /**
     * Clean up resources when activity is destroyed
     */
    @Override
    protected void onDestroy() {
        // Dismiss the popup and clear its reference
        if (interestPopup != null) {
            interestPopup.dismiss();
            interestPopup = null;
        }

        // Remove pending callbacks
        if (handler != null) {
            // Without this, a popup post still pending when the activity is destroyed would run
            // afterwards against a window that is going away.
            handler.removeCallbacks(showPopupRunnable);
        }
        BusManager.getInstance().unregister(this);

        super.onDestroy();
    }

    /**
     * Handle back button click - return to previous screen
     */
    @OnClick
    public void onback() {
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Refresh interest data from server
     */
    private void refreshInterestCache() {
        // Clear cached interests
        InterestStorage.getInstance(this).saveInterests(null);

        // Fetch interests from server
        profilePresenter.fetchIngList(AppConfig.getToken());

        profilePresenter.setIngListListener(new ListCallback() {
            @Override
            public void onListLoaded(List<IngListBean.InterestItem> interestItems) {
                updateInterestText(interestItems);

                // Save to storage
                InterestStorage.getInstance(WorldCompleteActivity.this).saveInterests(interestItems);
            }
        });
    }

    /**
     * Show interest selection popup
     */
    private void showInterestDialog() {
        try {
            // Create popup with current interests
            interestPopup = new CheckListPopup(this, interestItems, new CheckListPopup.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // Update interest data after selection
                    interestItems = InterestStorage.getInstance(WorldCompleteActivity.this).getInterests();

                    if (interestItems != null) {
                        interests = "";

                        // Build comma-separated string of selected interests
                        for (int i = 0; i < interestItems.size(); i++) {
                            if (interestItems.get(i).getStatus() == 1) {
                                interests = interests + "," + interestItems.get(i).getName();
                            }
                        }

                        // Remove leading comma and update UI
                        interests = interests.substring(1, interests.length());
                        tv_interest.setText(interests);

                        // Clear any pending popup display callbacks
                        handler.removeCallbacks(showPopupRunnable);
                    }
                }
            });

            // Show popup after a short delay
            handler.postDelayed(showPopupRunnable, 100);

            // Handle popup dismissal
            interestPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Refresh interest data
                    interestItems = InterestStorage.getInstance(WorldCompleteActivity.this).getInterests();

                    // Restore background opacity
                    AppUtils.setWindowAlpha(WorldCompleteActivity.this, 1.0f);

                    // Clean up popup reference
                    if (interestPopup != null) {
                        interestPopup.dismiss();
                        interestPopup = null;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initialize gender selection radio buttons listener
     */
    private void initGenderListener() {
        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rb_male.getId()) {
                    gender = "Male";
                } else if (checkedId == rb_female.getId()) {
                    gender = "Female";
                }
            }
        });
    }

    /**
     * Initialize birthday picker with default value
     */
    private void initBirthdayPicker() {
        // Get current date as default
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // This is the latest date the picker allows and its starting point when no birthday is
        // set. The pattern has only digits and separators, so the locale does not change the text.
        defaultBirthday = sdf.format(new Date());

        // Create date picker with listener
        birthdayPicker = new DatePicker(this, new DatePicker.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String dateString) {
                // Extract date part only (removing time)
                birthday = dateString.split(" ")[0];

                // Format for display and update UI
                tvBirthday.setText(formatBirthday(birthday));
            }
        }, "1900-01-01 00:00", defaultBirthday);

        // Configure date picker
        birthdayPicker.setCancelable(false);
        birthdayPicker.setAutoDismiss(true);
    }

    /**
     * Show birthday picker starting at the selected or current date
     */
    private void showBirthdayDialog() {
        String date;
        if (CommonUtils.isBlank(birthday)) {
            // The picker is opened with the date only, either today's date or the stored birthday,
            // both as "yyyy-MM-dd".
            date = defaultBirthday.split(" ")[0];
        } else {
            date = birthday;
        }
        birthdayPicker.show(date);
    }

    /**
     * Update UI with user information
     */
    private void bindUserInfo() {
        if (userInfo != null) {
            // Load user avatar
            ImageLoader.load(this, userInfo.getAvatar(), ivAvatar);

            // Set nickname
            if (!CommonUtils.isBlank(userInfo.getNickName())) {
                ed_nick_name.setText(userInfo.getNickName());
                ed_nick_name.setSelection(userInfo.getNickName().length());
            } else {
                ed_nick_name.setText("");
            }

            // Set gender selection
            if (!CommonUtils.isBlank(userInfo.getGender())) {
                // Any value other than exactly "Female", in any case or spelling, selects Male.
                if (!userInfo.getGender().equals("Female")) {
                    rb_male.setChecked(true);
                    gender = "Male";
                } else {
                    rb_female.setChecked(true);
                    gender = "Female";
                }
            }

            // Set username
            if (userInfo.getUserName() != null) {
                tv_username.setText(userInfo.getUserName());
                tv_username.setSelection(userInfo.getUserName().length());
            }

            // Set birthday
            if (userInfo.getBirthday() != null) {
                tvBirthday.setText(formatBirthday(userInfo.getBirthday()));
                birthday = userInfo.getBirthday();
            }

            // Set location
            if (userInfo.getLocation() != null) {
                tv_address.setText(userInfo.getLocation());
                location = userInfo.getLocation();
            }

            // Set education
            if (userInfo.getEducation() != null) {
                tv_educational.setText(userInfo.getEducation());
                education = userInfo.getEducation();
            }
        }

        // Apply profile fields, clearing blank ones
        if (userInfo != null) {
            // Load user avatar
            ImageLoader.load(this, userInfo.getAvatar(), ivAvatar);

            // Set username
            if (!CommonUtils.isBlank(userInfo.getUserName())) {
                tv_username.setFocusable(false); // Make username non-editable
                username = userInfo.getUserName();
                tv_username.setTextColor(getResources().getColor(R.color.locked_field_text));
                tv_username.setText(username);
            } else {
                tv_username.setFocusable(true); // Allow editing for new users
                // A profile with no username leaves the field editable so one can be entered. Once
                // the server has a username, the field above is locked and shown in a different
                // colour.
                tv_username.setText("");
            }

            // Set birthday
            if (!CommonUtils.isBlank(userInfo.getBirthday())) {
                tvBirthday.setText(formatBirthday(userInfo.getBirthday()));
                birthday = userInfo.getBirthday();
            } else {
                tvBirthday.setText("");
            }

            // Set location
            if (!CommonUtils.isBlank(userInfo.getLocation())) {
                tv_address.setText(userInfo.getLocation());
                location = userInfo.getLocation();
            } else {
                tv_address.setText("");
            }

            // Set education
            if (!CommonUtils.isBlank(userInfo.getEducation())) {
                tv_educational.setText(userInfo.getEducation());
                education = userInfo.getEducation();
            } else {
                tv_educational.setText("");
            }
        }
    }

    /**
     * Show location selection dialog
     */
    private void showLocationDialog() {
        int selectedIndex = 0;

        // Find currently selected location
        for (int i = 0; i < locationItems.size(); i++) {
            // With no choice made yet in this screen, the profile's location is pre-selected. If
            // nothing matches, index 0 is checked.
            if (CommonUtils.isBlank(location)) {
                if (locationItems.get(i).getName().equals(userInfo.getLocation())) {
                    selectedIndex = i;
                    break;
                }
            } else if (locationItems.get(i).getName().equals(location)) {
                selectedIndex = i;
                break;
            }
        }

        // Show single-choice dialog
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(getLocationArray(), selectedIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Update location when selection changes
                                if (locationItems != null && !locationItems.isEmpty()) {
                                    location = locationItems.get(which).getName();
                                    tv_address.setText(location);
                                }
                                dialog.dismiss();
                            }
                        })
                .create().show();
    }

    /**
     * Show education level selection dialog
     */
    private void showEducationDialog() {
        int selectedIndex = 0;

        // Find currently selected education level
        for (int i = 0; i < educationItems.size(); i++) {
            // Same fallback as for location: with no current choice, the profile value is matched,
            // and otherwise the first option is checked.
            if (TextUtils.isEmpty(education)) {
                if (educationItems.get(i).equals(userInfo.getEducation())) {
                    selectedIndex = i;
                    break;
                }
            } else if (educationItems.get(i).equals(education)) {
                selectedIndex = i;
                break;
            }
        }

        // Show single-choice dialog
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(getEducationArray(), selectedIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Update education when selection changes
                                if (educationItems != null && !educationItems.isEmpty()) {
                                    education = educationItems.get(which);
                                    tv_educational.setText(education);
                                }
                                dialog.dismiss();
                            }
                        })
                .create().show();
    }

    /**
     * Update interest display text from interest list
     *
     * @param interestItems List of interest items from API
     */
    private void updateInterestText(List<IngListBean.InterestItem> interestItems) {
        if (interestItems != null && interestItems.size() > 0) {
            // Build comma-separated string of selected interests
            for (int i = 0; i < interestItems.size(); i++) {
                if (interestItems.get(i).getStatus() == 1) {
                    interests = interests + "," + interestItems.get(i).getName();
                }
            }
        }

        // Remove leading comma and update UI
        if (!CommonUtils.isBlank(interests)) {
            interests = interests.substring(1, interests.length());
            tv_interest.setText(interests);
        }
    }

    /**
     * Text change listener for username field
     */
    TextWatcher usernameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // No implementation needed
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // No implementation needed
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                // Get cursor position
                int start = tv_username.getSelectionStart();
                int end = tv_username.getSelectionEnd();

                // Limit username length to 30 characters
                if (s.toString().length() > 30) {
                    // Once the text passes 30 characters, the character just before the cursor is
                    // removed. For example, typing a 31st character at the end gives start 31, end
                    // 31, and delete(30, 31). Deleting triggers this watcher again, but by then
                    // the length is back to 30, so it stops.
                    start -= 1;
                    s.delete(start, end);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Convert month number to month name in title case
     *
     * @param month Month number as string (01-12)
     * @return Month name or null if invalid
     */
    private String getMonthName(String month) {
        switch (month) {
            case "01":
                return "January";
            case "02":
                return "February";
            case "03":
                return "March";
            case "04":
                return "April";
            case "05":
                return "May";
            case "06":
                return "June";
            case "07":
                return "July";
            case "08":
                return "August";
            case "09":
                return "September";
            case "10":
                return "October";
            case "11":
                return "November";
            case "12":
                return "December";
            default:
                return null;
        }
    }

    /**
     * Format birthday for display (Month DD, YYYY)
     *
     * @param dateString ISO date string (YYYY-MM-DD)
     * @return Formatted date string
     */
    private String formatBirthday(String dateString) {
        String[] components = dateString.split("-");
        String result = "January"; // Default fallback

        try {
            // Convert YYYY-MM-DD to Month DD, YYYY format
            result = getMonthName(components[1]) + " " + components[2] + ", " + components[0];
        } catch (Exception e) {
            // Use default on error
        }
        return result;
    }

    /**
     * Runnable to display interest popup with delay
     */
    private Runnable showPopupRunnable = new Runnable() {
        @Override
        public void run() {
            // Ensure popup and window are valid before showing
            if (interestPopup != null && getWindow() != null &&
                    getWindow().getDecorView() != null && getWindow().getDecorView().isAttachedToWindow()) {
                // Show popup at the bottom center of the screen
                interestPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Dim background
                AppUtils.setWindowAlpha(WorldCompleteActivity.this, 0.75f);
            }
        }
    };

    /**
     * Load user profile data from API
     */
    private void loadUserProfile() {
        profilePresenter.fetchUserByToken(AppConfig.getToken());
        profilePresenter.setUserInfoListener(new ItemCallback() {
            @Override
            public void onItemLoaded(UserBean userInfo) {
                // Store user info and update UI
                WorldCompleteActivity.this.userInfo = userInfo;
                // bindUserInfo also overwrites the selected fields with the server values, so a
                // reply arriving after the user has edited them replaces those edits.
                bindUserInfo();
            }
        });
    }

    /**
     * Load available locations from API
     */
    public void loadLocations() {
        profilePresenter.fetchStates(AppConfig.getToken());
        profilePresenter.setStateListener(new TagListCallback() {
            @Override
            public void onTagsLoaded(List<LocationBean.LocationItem> locationItems) {
                // Store available location options
                WorldCompleteActivity.this.locationItems = locationItems;
            }
        });
    }

}
