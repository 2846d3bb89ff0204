/*
 * Lists international friendly matches fetched from the server for a date range, which the user
 * can change with two date fields and a search button. onCreate advances a visit counter stored in
 * preferences under the reward-count key; when it reads 5 it loads and shows a full-screen ad and
 * clears the counter. It then puts today's date in both fields, loads matches from today through
 * 30 days ahead, and attaches the field and button listeners. getMatchList shows a loader until a
 * callback closes it, and hands the result to a new list adapter whose OnItemClick listener is
 * this activity.
 */
package com.fentario.fifa2022.popularLeagues;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.fentario.fifa2022.ApiUtilities.BaseApiService;
import com.fentario.fifa2022.ApiUtilities.UtilsApi;
import com.fentario.fifa2022.R;
import com.fentario.fifa2022.adapters.FriendlyMatchListAdapter;
import com.fentario.fifa2022.models.FriendlyMatchInfo;
import com.fentario.fifa2022.models.FriendlyMatchListResponse;
import com.fentario.fifa2022.utilities.CommonFunctions;
import com.fentario.fifa2022.utilities.CommonKeys;
import com.fentario.fifa2022.utilities.ImageFragment;
import com.fentario.fifa2022.utilities.MonthYearPickerDialog;
import com.fentario.fifa2022.utilities.OnItemClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InternationalFriendlyMatchActivity extends AppCompatActivity implements OnItemClick {
    /**
     * Built once in onCreate; getMatchList uses it for every request.
     */
    BaseApiService mApiService;
    FriendlyMatchListAdapter matchListAdapter;
    EditText edt_start_date, edt_end_date;
    Button btn_search;
    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    /**
     * Holds only the latest request, so onDestroy can cancel it; each getMatchList call overwrites
     * it.
     */
    Call<FriendlyMatchListResponse> call;
    /**
     * Replaced by the server's result list on each successful load and handed to a fresh adapter.
     */
    ArrayList<FriendlyMatchInfo> matchDataArrayList;
    Toolbar toolbar;
    TextView txttoolbar;
    /**
     * startDate and endDate take the field texts at each search; stCounter is the stored counter
     * text as onCreate reads it.
     */
    String groupId = "", startDate = "", endDate = "", stCounter = "";
    /**
     * Parsed from stCounter in onCreate and saved back one higher unless it reads 5.
     */
    int counter = 0;
    boolean adsFlag = false;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(InternationalFriendlyMatchActivity.this);
        setContentView(R.layout.activity_international_friendly_match);
        mApiService = UtilsApi.getOthersAPIService();

        //Ads Initialze
        AdView adView = findViewById(R.id.ad_view);
        // The banner is requested on every visit, whatever the counter holds.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        //Interstitial Ads Intialze
        stCounter = CommonFunctions.getPreferences(InternationalFriendlyMatchActivity.this, CommonKeys.REWARD_COUNT);
        // No stored value, as on first launch or right after the counter was cleared, counts as
        // visit 1.
        if (stCounter.equalsIgnoreCase("")) {
            stCounter = "1";
        }
        // Worked trace: with nothing stored, visits read 1, 2, 3, 4 and save 2, 3, 4, 5, so the
        // fifth visit reads 5, requests the ad and clears the key, and the sixth starts again at
        // 1. LeaguePointTableActivity reads and writes the same key, so its visits and group picks
        // move this count too.
        counter = Integer.parseInt(stCounter);
        if (counter == 5) {
            // The completion result is ignored and the load below starts at once, without waiting
            // for it.
            MobileAds.initialize(InternationalFriendlyMatchActivity.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

                }

            });
            AdRequest adRequest1 = new AdRequest.Builder().build();

            // The ad is shown from inside the load callback, as soon as it arrives, using the
            // match-list interstitial unit from resources.
            InterstitialAd.load(InternationalFriendlyMatchActivity.this, getResources().getString(R.string.admob_interstitial_match_list_id), adRequest1, new InterstitialAdLoadCallback() {

                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    interstitialAd.show(InternationalFriendlyMatchActivity.this);

                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            // Called when fullscreen content failed to show.
                            super.onAdFailedToShowFullScreenContent(adError);
                        }


                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            super.onAdDismissedFullScreenContent();
                        }


                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            super.onAdShowedFullScreenContent();

                        }
                    });
                }


                // A failed load is dropped without a message.
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                }
            });
            // Runs right after the load is started, not after it finishes, so the counter is
            // cleared even when the ad never appears.
            CommonFunctions.savePreferences(InternationalFriendlyMatchActivity.this, CommonKeys.REWARD_COUNT, "");
        } else {
            counter++;
            CommonFunctions.savePreferences(InternationalFriendlyMatchActivity.this, CommonKeys.REWARD_COUNT, counter + "");
        }


        toolbar = findViewById(R.id.toolbar);
        txttoolbar = findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        // The action bar title is a single space so only the custom toolbar text shows.
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText("Int. Friendly Match");
        edt_start_date = findViewById(R.id.edt_start_date);
        edt_end_date = findViewById(R.id.edt_end_date);
        btn_search = findViewById(R.id.btn_search);

        //date
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date c = new Date();
        String strDate = sdf.format(c);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 30);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String thirtyDaysAfterCurrentDate = dateFormat.format(calendar.getTime());

        // Both fields show today although the first load asks for 30 days; searching without
        // changing them asks for today alone.
        edt_start_date.setText(strDate);
        edt_end_date.setText(strDate);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_match_list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Loads once on open, before any listener is attached; later loads come only from the
        // search button.
        getMatchList(strDate,thirtyDaysAfterCurrentDate);
        initSpinnerListener();
    }

    private void initSpinnerListener() {
        // The string tells getData which field receives the picked date: "1" the start field, "2"
        // the end field.
        edt_start_date.setOnClickListener(v -> getData("1"));
        edt_end_date.setOnClickListener(v -> getData("2"));

        btn_search.setOnClickListener(v -> {
            // The field texts go to the server as they stand, whether picked or typed.
            startDate=edt_start_date.getText().toString();
            endDate=edt_end_date.getText().toString();
            getMatchList(startDate,endDate);
        });


    }


    /**
     * Opens the picker preset to today, passing the month as the calendar's zero-based month plus
     * one, and writes the chosen date as yyyy-MM-dd into the field that type names.
     */
    private void getData(String type) {
        Calendar now = Calendar.getInstance();
        MonthYearPickerDialog dialog = MonthYearPickerDialog.newInstance(now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.YEAR));
        dialog.setListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String month = "";
                String date = "";

                // Month values other than 10, 11 and 12 get a leading zero: 3 becomes "03", 11
                // stays "11".
                if (monthOfYear != 10 && monthOfYear != 11 && monthOfYear != 12) {
                    month = "0" + (monthOfYear);
                } else {
                    month = "" + (monthOfYear);
                }

                // Days 1 to 9 get a leading zero and all others stand as they are: 7 becomes "07",
                // 24 stays "24".
                if (dayOfMonth != 1 && dayOfMonth != 2 && dayOfMonth != 3 && dayOfMonth != 4 && dayOfMonth != 5 && dayOfMonth != 6 && dayOfMonth != 7 && dayOfMonth != 8 && dayOfMonth != 9) {
                   date = "" + (dayOfMonth);
                } else {
                    date = "0" + (dayOfMonth);
                }

                String dob = year + "-" + month + "-" + date;

                // A type other than "1" or "2" builds the string but writes it nowhere.
                if (type.equalsIgnoreCase("1")) {
                    edt_start_date.setText(dob);
                } else if (type.equalsIgnoreCase("2")) {
                    edt_end_date.setText(dob);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "MonthYearPickerDialog");

    }


    /**
     * Shows a fresh loader and replaces call; the callback either swaps in a new adapter with the
     * result or leaves the old list on screen.
     */
    private void getMatchList(String startDate,String endDate) {
        matchDataArrayList = new ArrayList<>();
        matchDataArrayList.clear();
        showLoader("Loading...\n ", "Please wait ");
        Log.e("FrindlyMatchDate",startDate+" "+endDate);
        call = mApiService.getAllFriendlyMatchList(startDate,endDate);
        call.enqueue(new Callback<FriendlyMatchListResponse>() {
            @Override
            public void onResponse(Call<FriendlyMatchListResponse> call, Response<FriendlyMatchListResponse> response) {
                // A non-2xx reply skips the body and only closes the loader, so the previous list
                // stays shown.
                if (response.isSuccessful()) {
                    FriendlyMatchListResponse friendlyMatchListResponse = response.body();
                    progressDialog.dismiss();
                    // Status is a string compared case-insensitively; a value other than "true" or
                    // "false" only closes the loader.
                    if (friendlyMatchListResponse.getStatus().equalsIgnoreCase("true")) {
                        progressDialog.dismiss();
                        matchDataArrayList = friendlyMatchListResponse.getResult();
                        // The activity is passed as the adapter's click listener, which is how
                        // onClick below receives taps.
                        matchListAdapter = new FriendlyMatchListAdapter(InternationalFriendlyMatchActivity.this, matchDataArrayList, InternationalFriendlyMatchActivity.this);
                        recyclerView.setAdapter(matchListAdapter);
                    } else if (friendlyMatchListResponse.getStatus().equalsIgnoreCase("false")) {
                        progressDialog.dismiss();
                        // The server's message is shown and the old list stays.
                        Toast.makeText(InternationalFriendlyMatchActivity.this, friendlyMatchListResponse.getMessage(), Toast.LENGTH_LONG).show();
                        Log.e("ErrorResp", "" + friendlyMatchListResponse);
                    }
                } else {
                    progressDialog.dismiss();
                    Log.e("Failed", "insert failed");
                }
            }

            @Override
            public void onFailure(Call<FriendlyMatchListResponse> call, Throwable t) {
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                // Network or parse failures only log and close the loader; the user sees no
                // message.
                progressDialog.dismiss();
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {

            // The toolbar's up arrow closes the screen with a slide animation.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a new non-cancellable dialog each time and stores it in progressDialog, so the
     * callbacks and onDestroy close whichever dialog the field holds when they run.
     */
    private void showLoader(String title, String mes) {
        progressDialog = new ProgressDialog(InternationalFriendlyMatchActivity.this);
        progressDialog.setMessage(title + mes);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void onClick(String position, String image) {
        ImageFragment frag = ImageFragment.newInstance(image);
        frag.show(getSupportFragmentManager(), "image_url");
        Log.e("ImageUrl",image);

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
