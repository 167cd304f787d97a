/*
 * Holds the search box, a search or cancel label, and a container for result fragments. On
 * creation it puts the "searcheach" argument into the box and adds a WorldNewsSearchFragment for
 * that keyword to the container. Pressing Enter or tapping the search label adds another results
 * fragment for the current text. It also stores the trimmed text in the local "records" table if
 * it is not there yet, swaps the search label for cancel and hides the keyboard. Typing brings the
 * search label back, and cancel resets BusManager and starts WorldSearchActivity.
 */
package com.like.worldnews.worldsearch.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.like.worldnews.R;
import com.like.worldnews.dblibrary.entity.TempDbHelper;
import com.like.worldnews.util.BusManager;
import com.like.worldnews.worldsearch.activitys.WorldSearchActivity;

public class WorldSearchListFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.searchnew)
    EditText searchnew;

    /**
     * Stays empty unless arguments are given or a search is run; it supplies "searchtext" to the
     * first results fragment.
     */
    private String searchKeyword = "";

    @BindView(R.id.fleachfragment)
    FrameLayout fleachfragment;

    @BindView(R.id.textcannel)
    TextView textcannel;

    @BindView(R.id.textsearch)
    TextView textsearch;


    /**
     * Set by saveRecord on each insert and closed again right after it.
     */
    private SQLiteDatabase database;
    /**
     * Created in onCreateView; hasRecord and saveRecord dereference it, so both depend on the view
     * having been created.
     */
    private TempDbHelper dbHelper;

    public static void hideKeyboard(EditText edit, Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard attached to the field's window, with no extra flags.
        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }

    /**
     * Returns true when at least one row has exactly this name; an SQLException leaves the result
     * false.
     */
    private boolean hasRecord(String name) {
        boolean exists = false;
        try {
            SQLiteDatabase database = dbHelper.getReadableDatabase();
            String sql = "select id as _id,name from records where name =?";
            // The name is passed as a bound argument, not joined into the SQL text.
            Cursor cursor = database.rawQuery(sql, new String[]{name});
            // moveToNext is true only if the query returned a row, which is all the check needs.
            exists = cursor.moveToNext();
            cursor.close();
        } catch (SQLException e) {
        }
        return exists;
    }

    /**
     * Adds one row to the records table; an SQLException is caught and the save is skipped without
     * notice.
     */
    private void saveRecord(String name) {
        try {
            database = dbHelper.getWritableDatabase();
            String sql = "insert into records(name) values(?)";
            database.execSQL(sql, new Object[]{name});
            database.close();
        } catch (SQLException e) {
        }
    }

    public static void focusEditText(EditText edit) {
        edit.setFocusable(true);
        // Making the field focusable in touch mode lets requestFocus take effect on touch devices.
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search_list, container, false);
        ButterKnife.bind(this, v);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields the four-letter string "null" as both keyword and box text.
            String searcheach = bundle.getString("searcheach", "null");
            setSearchKeyword(searcheach);
            searchnew.setText(searcheach);
        }
        focusEditText(searchnew);
        // Must run before the key and click listeners below can fire, since they query and write
        // records through this helper.
        dbHelper = new TempDbHelper(getContext());
        ButterKnife.bind(this, v);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The first results fragment uses the keyword from the arguments, or the empty string when
        // there were none.
        Fragment resultsFragment = new WorldNewsSearchFragment();
        //传入参数
        Bundle bundleContent = new Bundle();
        bundleContent.putString("searchtext", getSearchKeyword());
        resultsFragment.setArguments(bundleContent);
        transaction.add(R.id.fleachfragment, resultsFragment);
        transaction.commit();
        // setTextSize with one argument uses sp units, so this is 15sp.
        searchnew.setTextSize(15);
        searchnew.setTextColor(Color.parseColor("#9b9b9b"));
        searchnew.setHint("Search for your interest");
        searchnew.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only the key-down of Enter is acted on, so one press runs one search instead of
                // two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                    setSearchKeyword(searchnew.getText().toString());
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    Fragment resultsFragment = new WorldNewsSearchFragment();
                    Bundle bundle = new Bundle();
                    // The results fragment gets the raw text, while records get the trimmed text;
                    // for example, "  cats " is searched as typed but stored as "cats".
                    bundle.putString("searchtext", searchnew.getText().toString());
                    resultsFragment.setArguments(bundle);
                    transaction.add(R.id.fleachfragment, resultsFragment);
                    transaction.commit();
                    // Checking first keeps one row per trimmed name, and the length test stops
                    // empty input from being stored.
                    if (!hasRecord(searchnew.getText().toString().trim())) {
                        if (searchnew.getText().toString().trim() != null && searchnew.getText().toString().trim().length() != 0)
                            saveRecord(searchnew.getText().toString().trim());
                    }
                    textsearch.setVisibility(View.GONE);
                    textcannel.setVisibility(View.VISIBLE);
                    hideKeyboard(searchnew, getContext());

                }
                // Returning false leaves the key event unconsumed, so the field still handles it
                // as well.
                return false;
            }
        });
        searchnew.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                // Any edit brings the search label back and hides cancel, even before the new text
                // is known.
                textsearch.setVisibility(View.VISIBLE);
                textcannel.setVisibility(View.GONE);

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Text of length 0 or 1 leaves the labels as beforeTextChanged set them.
                if (TextUtils.isEmpty(s.toString()) || s.length() <= 1) {
                } else {
                    textsearch.setVisibility(View.VISIBLE);
                    textcannel.setVisibility(View.GONE);

                    if (TextUtils.isEmpty(s)) {

                        BusManager.getInstance().reset();

                        Intent intent = new Intent(getContext(), WorldSearchActivity.class);
                        if (getContext() != null) {
                            getContext().startActivity(intent);
                        }
                        getActivity().overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_open_scale);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        textsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用记录进行实现一个简单的历史记录功能

                if (searchnew.getText().toString().trim().length() != 0) {
                    setSearchKeyword(searchnew.getText().toString());
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    Fragment resultsFragment = new WorldNewsSearchFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("searchtext", searchnew.getText().toString());
                    resultsFragment.setArguments(bundle);
                    transaction.add(R.id.fleachfragment, resultsFragment);
                    transaction.commit();
                    textsearch.setVisibility(View.GONE);
                    textcannel.setVisibility(View.VISIBLE);
                    if (!hasRecord(searchnew.getText().toString().trim())) {
                        if (searchnew.getText().toString().trim().length() != 0)
                            saveRecord(searchnew.getText().toString().trim());
                    }
                    hideKeyboard(searchnew, getContext());

                } else {
                    Toast.makeText(getContext(), "search is empty", Toast.LENGTH_SHORT).show();
                }
            }

        });
        textcannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shared bus state is reset before WorldSearchActivity starts again.
                BusManager.getInstance().reset();

                Intent intent = new Intent(getContext(), WorldSearchActivity.class);
                if (getContext() != null) {
                    getContext().startActivity(intent);
                }
                hideKeyboard(searchnew, getContext());
            }
        });

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
    }


    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }
}
