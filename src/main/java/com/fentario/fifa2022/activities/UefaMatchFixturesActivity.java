/*
 * Lists matches fetched from the API, filtered by a group chosen in a spinner and a date chosen
 * from a date picker. onCreate loads a banner ad, advances a stored open count that can trigger an
 * interstitial, and sets up the toolbar, the group spinner, the RecyclerView and the date picker.
 * initSpinnerListener sends both a group selection and any change to the date field to
 * getMatchList. getMatchList shows a loader, enqueues a Retrofit request with the current groupId
 * and matchDate, and on success swaps in a new adapter. The call and progressDialog fields are
 * shared with onDestroy, which cancels the latest request and closes its loader.
 */
package com.fentario.fifa2022.activities;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.fentario.fifa2022.ApiUtilities.BaseApiService;
import com.fentario.fifa2022.ApiUtilities.UtilsApi;
import com.fentario.fifa2022.R;
import com.fentario.fifa2022.adapters.AllListAdapter;
import com.fentario.fifa2022.adapters.UefaMatchListAdapter;
import com.fentario.fifa2022.models.GroupData;
import com.fentario.fifa2022.models.MatchData;
import com.fentario.fifa2022.models.MatchListResponse;
import com.fentario.fifa2022.utilities.CommonDataSet;
import com.fentario.fifa2022.utilities.CommonFunctions;
import com.fentario.fifa2022.utilities.CommonKeys;
import com.fentario.fifa2022.utilities.ImageFragment;
import com.fentario.fifa2022.utilities.OnItemClick;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnItemClick so the match adapter can call back into onClick with an image URL.
 */
public class UefaMatchFixturesActivity extends AppCompatActivity implements OnItemClick{
    Toolbar toolbar;
    TextView txttoolbar;
    AdRequest adRequestInter;
    InterstitialAd mInterstitialAd;
    BaseApiService mApiService;
    ProgressDialog progressDialog;
    /**
     * Holds the most recently enqueued request so that onDestroy can cancel it.
     */
    Call<MatchListResponse> call;
    RecyclerView recyclerView;
    UefaMatchListAdapter matchListAdapter;
    Spinner sp_group;
    EditText match_date;
    AllListAdapter groupListAdapter;
    ArrayList<GroupData> groupDataArrayList = new ArrayList<>();
    /**
     * groupId and matchDate are the two filters sent with every list request; matchDate stays "0"
     * until a date is picked, so a request made before then sends "0" as the date.
     */
    String groupId = "", stCounter = "", matchDate = "0";
    int counter = 0;
    boolean adsFlag = false;
    Calendar myCalendar;
    ArrayList<MatchData> matchDataArrayList;
    @RequiresApi(api = Build.VERSION_CODES.N)
    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(UefaMatchFixturesActivity.this);
        setContentView(R.layout.activity_uefa_match_fixtures);
        mApiService = UtilsApi.getOthersAPIService();
        AdView adView = findViewById(R.id.ad_view);
        AdRequest adRequeste = new AdRequest.Builder().build();
        adView.loadAd(adRequeste);

        // Show an interstitial once the screen has been opened more than five times
        stCounter = CommonFunctions.getPreferences(UefaMatchFixturesActivity.this, CommonKeys.INTERSTATIAL_COUNT);
        if (stCounter.equalsIgnoreCase("")) {
            stCounter =  "0";
        }
        // parseInt throws NumberFormatException on text that is not a whole number; the empty
        // stored value on first run is mapped to "0" above for that reason.
        counter = Integer.parseInt(stCounter);

        Log.e("Counter Interstitial ", counter + "");
        // Starting from an empty value, opens one to six store 1 to 6, and the seventh open sees 6
        // > 5, requests an interstitial and stores 0 again; UefaPointTableActivity reads and
        // writes the same key, so opening either screen advances one shared count.
        if (counter > 5) {
            MobileAds.initialize(UefaMatchFixturesActivity.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) { }
            });
            adRequestInter = new AdRequest.Builder().build();
            InterstitialAd.load(UefaMatchFixturesActivity.this, getResources().getString(R.string.admob_interstitial_id), adRequestInter, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                    if (mInterstitialAd != null) {
                        // The ad is shown on top of this screen as soon as it has loaded.
                        mInterstitialAd.show(UefaMatchFixturesActivity.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    mInterstitialAd = null;
                }
            });
            // The count is reset when the load is requested, not when the ad shows, so a failed
            // load still starts a new cycle.
            CommonFunctions.savePreferences(UefaMatchFixturesActivity.this, CommonKeys.INTERSTATIAL_COUNT, "0");
        } else {
            counter++;
            CommonFunctions.savePreferences(UefaMatchFixturesActivity.this, CommonKeys.INTERSTATIAL_COUNT, "" + counter);
        }
        toolbar = findViewById(R.id.toolbar);
        txttoolbar = findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        // The action bar title is blanked so only txttoolbar's text shows, and the up arrow is
        // handled in onOptionsItemSelected.
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText("Match Fixtures");

        sp_group = findViewById(R.id.sp_group);
        match_date = findViewById(R.id.match_date);
        // android.icu.util.Calendar exists only from API 24, so myCalendar is created only there;
        // the date picker and updateLabel are guarded by the same check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            myCalendar = Calendar.getInstance();
        }

        groupDataArrayList = CommonDataSet.getUefaGroupDataList();
        groupListAdapter = new AllListAdapter(this, AllListAdapter.ADAPTER_TYPE.GROUP_LIST);
        sp_group.setAdapter(groupListAdapter);
        groupListAdapter.setData(groupDataArrayList);
        sp_group.setSelection(0);

        recyclerView = findViewById(R.id.recyclerview_uefa_match_list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(UefaMatchFixturesActivity.this);
        recyclerView.setLayoutManager(mLayoutManager);

        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // DatePicker months are zero-based like Calendar.MONTH, so monthOfYear is stored
                // unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    myCalendar.set(Calendar.YEAR, year);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                }
                // Writing the date into match_date fires the TextWatcher in initSpinnerListener,
                // which reloads the list.
                updateLabel();

            }

        };

        match_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    // The picker opens on myCalendar's value: today at first, then the last date
                    // picked.
                    new DatePickerDialog(UefaMatchFixturesActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        }});
        initSpinnerListener();

    }
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void updateLabel() {
        SimpleDateFormat sdf = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            // Produces a two-digit day, a two-digit month and a four-digit year joined by hyphens;
            // Locale.US keeps the digits ASCII on any device locale, and this text is what
            // afterTextChanged sends as matchDate.
            sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            match_date.setText(sdf.format(myCalendar.getTime()));
        }
    }

    private void initSpinnerListener(){
        match_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change, including the one updateLabel makes, reloads with the current
                // group; the date comes from the field's text, not from myCalendar.
                matchDate = match_date.getText().toString();
                getMatchList(groupId);
            }
        });
        sp_group.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                GroupData data = (GroupData) adapterView.getItemAtPosition(i);
                // The id is kept in the field so that later date changes reuse the selected group.
                groupId = data.getId();
                Log.e("GroupId", groupId);
                getMatchList(groupId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    private void getMatchList(String groupId){
        // A fresh list is made per request and is replaced by the response's list on success.
        matchDataArrayList = new ArrayList<>();
        matchDataArrayList.clear();
        // The loader cannot be cancelled, so it blocks the screen until one of the callback
        // branches, or onDestroy, dismisses it.
        showLoader("Loading...\n ", "Please wait ");
        call = mApiService.getUefaMatchList(groupId, matchDate);
        call.enqueue(new Callback<MatchListResponse>() {
            @Override
            public void onResponse(Call<MatchListResponse> call, Response<MatchListResponse> response) {
                if (response.isSuccessful()) {
                    MatchListResponse matchListResponse = response.body();
                    // The loader closes on any successful HTTP response, so a status other than
                    // "true" or "false" leaves the previous list on screen.
                    progressDialog.dismiss();
                    if (matchListResponse.getStatus().equalsIgnoreCase("true")) {
                        progressDialog.dismiss();
                        matchDataArrayList = matchListResponse.getResult();
                        // A new adapter is built and set on every successful load, replacing the
                        // rows for the previous filters; passing this activity as the OnItemClick
                        // lets item taps reach onClick.
                        matchListAdapter = new UefaMatchListAdapter(UefaMatchFixturesActivity.this, matchDataArrayList, UefaMatchFixturesActivity.this);
                        recyclerView.setAdapter(matchListAdapter);

                    } else if (matchListResponse.getStatus().equalsIgnoreCase("false")) {
                        progressDialog.dismiss();
                        // The server's message is shown, and the list keeps its previous rows.
                        Toast.makeText(UefaMatchFixturesActivity.this, matchListResponse.getMessage(), Toast.LENGTH_LONG).show();
                        Log.e("ErrorResp", "" + matchListResponse);
                    }
                } else {
                    // A non-2xx response only closes the loader and logs; the user sees no
                    // message.
                    progressDialog.dismiss();
                    Log.e("Failed", "insert failed");
                }
            }

            @Override
            public void onFailure(Call<MatchListResponse> call, Throwable t) {
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                // Network and conversion errors end here, as does cancellation from onDestroy,
                // since Retrofit reports a cancelled call through onFailure.
                progressDialog.dismiss();
            }
        });
    }
        @Override
        public boolean onOptionsItemSelected(MenuItem item){
            int id = item.getItemId();
            switch (id) {
                case android.R.id.home:
                    // finish runs first, then the slide animation replaces the default exit
                    // transition.
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    return true;
            }
            return super.onOptionsItemSelected(item);
        }
        private void showLoader(String message1, String message2){
            // Each call builds a new dialog and overwrites progressDialog, so the callbacks and
            // onDestroy dismiss the most recent one.
            progressDialog = new ProgressDialog(UefaMatchFixturesActivity.this);
            progressDialog.setMessage("" + message1 + message2);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

    @Override
    public void onClick(String position, String imgurl) {
        // Opens the tapped item's image URL in an ImageFragment dialog tagged "image_url".
        ImageFragment.newInstance(imgurl).show(getSupportFragmentManager(),"image_url");
        Log.e("ImageUrl", imgurl);
    }

    @Override
    protected void onDestroy() {
        // A request still running when the screen goes is cancelled, and its loader closed, so the
        // dialog's window does not outlive the screen.
        if (call != null) call.cancel();
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }
    }
