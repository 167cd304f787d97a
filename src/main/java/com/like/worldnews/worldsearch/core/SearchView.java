/*
 * Search bar with a history panel: it inflates search_view_layout into itself, styles the edit box
 * from XML attributes, and keeps past queries in the SQLite records table through TempDbHelper.
 * Typing filters the history list; pressing Enter, tapping the hot label or tapping a history row
 * hands the text to SearchListener, saves it once, hides the hot section and closes the keyboard.
 * The collapsed hot label brings the hot section back and shows the full history. Each constructor
 * reads the attributes before init, because findViews applies them.
 */
package com.like.worldnews.worldsearch.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.like.worldnews.R;
import com.like.worldnews.d.EmptyCallback;
import com.like.worldnews.dblibrary.entity.TempDbHelper;
import com.like.worldnews.util.CommonUtils;
import com.like.worldnews.worldcommon.view.GridListView;
import com.like.worldnews.worldnet.worldnetbean.HotSearchBean;
import com.like.worldnews.worldsearch.activitys.WorldSearchActivity;

import java.util.List;

public class SearchView extends LinearLayout {
    private EditText searchEdit;
    private GridView hotGrid;
    private LinearLayout hotLayout,titleBar;
    private ImageView backButton;
    private TextView hotLabel,collapsedHotLabel,clearHistoryView;
    private Context context;
    private Float textSize;
    private int textColor,backgroundColor;
    private String hint;
    private BackClickListener backListener;
    private SearchListener searchListener;
    private List<HotSearchBean> hotSearchList;
    private worldHuntListView suggestionList;
    /**
     * Always a RecordsAdapter; loadRecords casts it back to close the previous cursor.
     */
    private BaseAdapter suggestionAdapter;
    private TempDbHelper dbHelper;
    /**
     * Shared by the write helpers and the row delete listener, each of which reassigns it from
     * dbHelper before use.
     */
    private SQLiteDatabase database;

    public SearchView(Context context) {
        super(context);
        this.context = context;
        // Without attributes every style value takes its default.
        readStyleAttributes(context, null);
        init();
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readStyleAttributes(context, attrs);
        init();
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readStyleAttributes(context, attrs);
        init();
    }

    /**
     * Shows history rows whose name contains value, newest first, and shows the clear-history link
     * only for the unfiltered list with at least one row.
     */
    private void loadRecords(String value) {
        try{
            // The id is renamed _id because a cursor adapter needs that column. Example: value
            // "ne" matches "news" and "phone"; the empty string matches every row.
            Cursor cursor = dbHelper.getReadableDatabase().rawQuery("select id as _id,name from records where name like ? order by id desc ",new String[]{"%" + value + "%"});
            // The previous list's cursor is closed, as its adapter is replaced here.
            if (suggestionAdapter != null) ((RecordsAdapter) suggestionAdapter).getCursor().close();
            suggestionAdapter = new RecordsAdapter(context, cursor);
            suggestionList.setAdapter(suggestionAdapter);
            suggestionAdapter.notifyDataSetChanged();
            System.out.println(cursor.getCount());
            // Example: with three saved queries, the empty filter shows the link, while filter "x"
            // hides it even when rows match.
            if(value.equals("") && cursor.getCount() != 0){
                clearHistoryView.setVisibility(View.VISIBLE);
            }else{
                clearHistoryView.setVisibility(View.INVISIBLE);
            }
        }catch (SQLException e){
            e.printStackTrace();
        }
    }

    public static void focusEditText(EditText editText, Context context) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * Needs the edit text to be attached to a window, as its window token identifies the window
     * whose keyboard is hidden.
     */
    public static void hideKeyboard(EditText editText,Context context){
        ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(),0);
    }

    private long lastClickTime = 0;

    /**
     * Refuses taps less than one second after the previous tap, and records every tap, refused or
     * not. Example: taps at t, t+600, t+1500 and t+2600 ms give allowed, refused, refused (900 ms
     * after the refused tap) and allowed.
     */
    private boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        long diffTime = currentTime - lastClickTime;
        lastClickTime = currentTime;
        if (diffTime < 1000) {
            return false;
        }
        return true;
    }

    /**
     * Empties the whole history table and hides the link; the caller reloads the list.
     */
    private void clearRecords(){
        try{
            database = dbHelper.getWritableDatabase();
            database.execSQL("delete from records");
            database.close();
            clearHistoryView.setVisibility(View.INVISIBLE);
        }catch (SQLException e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the row count of the history table, or 0 when the query throws.
     */
    private long countRecords(){
        long count = 0;
        try {
            database = dbHelper.getWritableDatabase();
            SQLiteStatement statement = database.compileStatement("SELECT COUNT(*) FROM records");
            count = statement.simpleQueryForLong();
            statement.close();
        }
        catch(SQLException ex)
        {
        }
        return count;
    }

    /**
     * Exact match on the name; moveToNext is true when at least one row exists.
     */
    private boolean hasRecord(String value){
        boolean exists = false;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("select id as _id,name from records where name =?", new String[]{value});
            exists = cursor.moveToNext();
            cursor.close();
        }catch (SQLException e){
            e.printStackTrace();
        }
        return exists;
    }

    /**
     * Order matters: views must be found before listeners are attached, and dbHelper must exist
     * before the first loadRecords, which fills the list with the full history.
     */
    private void init() {
        findViews();
        setupHotSearchClick();
        focusEditText(searchEdit,context);
        dbHelper = new TempDbHelper(context);
        loadRecords("");
        // Deleting everything and reloading with the empty filter leaves an empty list and keeps
        // the link hidden.
        clearHistoryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearRecords();
                loadRecords("");
            }
        });
        searchEdit.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter searches, so one press runs the search once.
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
                    // Blank text only raises a toast. The listener gets the text as typed, while
                    // history stores it trimmed, and hasRecord keeps the same trimmed query from
                    // being saved twice.
                    if (!CommonUtils.isBlank(searchEdit.getText().toString())){
                        if (searchListener != null) {
                            searchListener.onSearch(searchEdit.getText().toString());
                        }
                        if (!hasRecord(searchEdit.getText().toString().trim())) {
                            insertRecord(searchEdit.getText().toString().trim());
                            loadRecords("");
                        }
                        // After a search the hot section hides and the collapsed hot label appears.
                        hotLabel.setVisibility(GONE);
                        collapsedHotLabel.setVisibility(VISIBLE);
                        hotLayout.setVisibility(GONE);
                        hideKeyboard(searchEdit,context);
                    }else{
                        Toast.makeText(context, "search is empty", Toast.LENGTH_SHORT).show();
                    }
                }
                // Returning false lets the edit text handle the key as usual too.
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including setText from a history tap, refilters the history list
                // with the current text.
                String value = searchEdit.getText().toString();
                loadRecords(value);
            }
        });
        suggestionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name comes from the row's text1 view, which RecordsAdapter fills from the
                // name column.
                TextView nameTV = (TextView)view.findViewById(android.R.id.text1);
                final String name = nameTV.getText().toString();
                // Setting the text triggers afterTextChanged, so the list is first filtered to
                // names containing this one.
                searchEdit.setText(name);

                if (!CommonUtils.isBlank(searchEdit.getText().toString())){
                    if (searchListener != null) {
                        searchListener.onSearch(searchEdit.getText().toString());
                    }
                    if (!hasRecord(searchEdit.getText().toString().trim())) {
                        insertRecord(searchEdit.getText().toString().trim());
                        loadRecords("");
                    }
                    hotLabel.setVisibility(GONE);
                    collapsedHotLabel.setVisibility(VISIBLE);
                    hotLayout.setVisibility(GONE);
                    hideKeyboard(searchEdit,context);
                }else{
                    Toast.makeText(context, "search is empty", Toast.LENGTH_SHORT).show();
                }
            }
        });
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.onBackClick();
                }
            }
        });
        // Runs the same search steps as the Enter key, using the text currently in the edit box.
        hotLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtils.isBlank(searchEdit.getText().toString())){
                    if (searchListener != null) {
                        searchListener.onSearch(searchEdit.getText().toString());
                    }
                    if (!hasRecord(searchEdit.getText().toString().trim())) {
                        insertRecord(searchEdit.getText().toString().trim());
                        loadRecords("");
                    }
                    hotLabel.setVisibility(GONE);
                    collapsedHotLabel.setVisibility(VISIBLE);
                    hotLayout.setVisibility(GONE);
                    hideKeyboard(searchEdit,context);
                }else{
                    Toast.makeText(context, "search is empty", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Reverses the search state: the full history, the hot label and the hot section come
        // back, and this label hides.
        collapsedHotLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                loadRecords("");
                hotLabel.setVisibility(VISIBLE);
                collapsedHotLabel.setVisibility(GONE);
                hotLayout.setVisibility(VISIBLE);
            }
        });
        WorldSearchActivity.onMessageEvent(new EmptyCallback(){
        });
    }

    /**
     * Reads the Search_View attributes, falling back to resource colors; a missing hint yields
     * null.
     */
    private void readStyleAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.Search_View);
        // getDimension gives pixels, so the default of 15 is 15sp in pixels
        // and findViews sets the size in pixels.
        textSize = typedArray.getDimension(R.styleable.Search_View_textSizeSearch, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                context.getResources().getDisplayMetrics()));
        int defaultColor = context.getResources().getColor(R.color.font_black_3);
        textColor = typedArray.getColor(R.styleable.Search_View_textColorSearch, defaultColor);
        hint = typedArray.getString(R.styleable.Search_View_textHintSearch);
        typedArray.getInteger(R.styleable.Search_View_searchBlockHeight, 150);
        defaultColor = context.getResources().getColor(R.color.font_gray_1);
        backgroundColor = typedArray.getColor(R.styleable.Search_View_searchBlockColor, defaultColor);
        // The TypedArray is recycled once all values are read, as the framework requires.
        typedArray.recycle();
    }

    private void findViews() {
        // Passing this view as root attaches the inflated layout as its children, so the
        // findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.search_view_layout, SearchView.this);
        searchEdit = (EditText) findViewById(R.id.edit_search);
        hotGrid = (GridListView) findViewById(R.id.grid_hot_search);
        collapsedHotLabel = (TextView) findViewById(R.id.textView_hot_search);
        hotLayout = (LinearLayout) findViewById(R.id.layout_hot_search);
        LinearLayout searchLayout = (LinearLayout) findViewById(R.id.layout_search_box);
        hotLabel = (TextView) findViewById(R.id.textview_hot_label);
        searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        searchEdit.setTextColor(textColor);
        searchEdit.setHint(hint);
        titleBar = (LinearLayout) findViewById(R.id.titlebar_search);
        titleBar.setBackgroundColor(backgroundColor);
        suggestionList = (worldHuntListView)findViewById(R.id.listView_suggestions);
        clearHistoryView = (TextView) findViewById(R.id.textView_clearHistory);
        // Hidden until loadRecords finds rows for the empty filter.
        clearHistoryView.setVisibility(View.INVISIBLE);
        backButton = (ImageView) findViewById(R.id.imageView_back);
    }

    /**
     * Hot grid taps are throttled by isClickAllowed. The position indexes hotSearchList, so the
     * list must match the grid's items; items of type 1 or 2 with a keyword are searched directly.
     */
    private void setupHotSearchClick() {
        hotGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isClickAllowed()){
                    if (hotSearchList.get(position).getType().equals("1") || hotSearchList.get(position).getType().equals("2")) {
                        if (hotSearchList.get(position).getKeyWord() != null) {
                            if (searchListener != null) {
                                searchListener.onSearch(hotSearchList.get(position).getKeyWord());
                            }
                        }
                    }else if
                            (hotSearchList.get(position).getType().equals("3")) {
                        if (searchListener != null && position >= 0) {
                            hotSearchList.get(position).getUrl();
                        }
                    }
                    // The keyboard closes after every allowed tap, whatever the item type.
                    hideKeyboard(searchEdit,context);
                }
            }
        });
    }

    /**
     * Adds a query to history and caps the table at ten rows by removing the one with the smallest
     * id. Example: the eleventh insert makes the count 11, so the oldest row is deleted and ten
     * remain.
     */
    private void insertRecord(String value){
        try{
            database = dbHelper.getWritableDatabase();
            // The value is bound as an argument, so quotes in a query need no escaping.
            database.execSQL("insert into records(name) values(?)", new Object[]{value});
            database.close();
            if(countRecords() > 10){
                database = dbHelper.getWritableDatabase();
                // Only one row goes per insert, so the cap holds as long as each insert passes
                // through here.
                database.execSQL("delete from records where id=(select min(id) from records)");
                database.close();
            }
        }catch (SQLException e){
            e.printStackTrace();
        }
    }

    /**
     * A null listener is allowed here and in setOnClickSearch; every use checks for null first.
     */
    public void setOnClickBack(BackClickListener listener) {
        this.backListener = listener;
    }

    public void setOnClickSearch(SearchListener listener) {
        this.searchListener = listener;
    }

    /**
     * Cursor adapter for history rows, copying the name column into text1 of the search_record
     * layout.
     */
    public class RecordsAdapter extends SimpleCursorAdapter{
        private LayoutInflater inflater;
        public RecordsAdapter(Context context, Cursor c){
            super(context, R.layout.search_record, c, new String[] {"name"}, new int[]{android.R.id.text1});
        }
        public void  bindView(View view,Context context,Cursor cursor){
            super.bindView(view, context, cursor);
            if (view == null){
                view = inflater.inflate(R.layout.search_record, null);
            }
            // The name is captured per row so its delete button removes that query.
            final String name = cursor.getString(cursor.getColumnIndex("name"));
            TextView nameTV = (TextView) view.findViewById(android.R.id.text1);
            nameTV.setText(cursor.getString(cursor.getColumnIndex("name")));
            ImageView delImage = (ImageView) view.findViewById(R.id.deleteTextView_search);
            delImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        database = dbHelper.getWritableDatabase();
                        // Removes every row with this name, then reloads the full history whether
                        // or not the delete succeeded.
                        database.delete("records","name=?",new String[]{name});
                        database.close();
                    }catch (SQLException e){

                    }
                    loadRecords("");
                }
            });
        }
    }
}
