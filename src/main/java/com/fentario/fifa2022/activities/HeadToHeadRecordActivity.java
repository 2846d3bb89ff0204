/*
 * Shows head-to-head statistics for one match: wins and draws for two teams, a pie chart of those
 * numbers and a list of earlier meetings. onCreate reads the "Flag" and "MatchNo" extras and
 * updates the interstitial count shared with the World Cup menu screen. It then picks one of two
 * API requests by flag. Both requests follow the same path: show a blocking loader, enqueue the
 * call, and on a "true" response fill the text views, call addDataSet and hand the result list to
 * the adapter. The pending call and the loader are kept in fields so that onDestroy can cancel and
 * close them.
 */
package com.fentario.fifa2022.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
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
import com.fentario.fifa2022.adapters.PreviousHistoryAdapter;
import com.fentario.fifa2022.models.HistorySummary;
import com.fentario.fifa2022.models.PreviousHistory;
import com.fentario.fifa2022.models.PreviousHistoryResponse;
import com.fentario.fifa2022.utilities.CommonFunctions;
import com.fentario.fifa2022.utilities.CommonKeys;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HeadToHeadRecordActivity extends AppCompatActivity {

    TextView txttoolbar, tv_history_title, tv_total_match, tv_team1_name, tv_team1, tv_team2_name, tv_team2, tv_match_drawn;
    PieChart pieChart;
    RecyclerView recyclerView;
    Toolbar toolbar;
    /**
     * Shared by both history requests; it is obtained from UtilsApi.getOthersAPIService in
     * onCreate.
     */
    BaseApiService mApiService;
    /**
     * Created anew by each showLoader call, and dismissed from the request callbacks or from
     * onDestroy.
     */
    ProgressDialog progressDialog;
    /**
     * Holds the latest request so onDestroy can cancel it if the screen closes before a reply.
     */
    Call<PreviousHistoryResponse> call;
    ArrayList<PreviousHistory> previousHistoryArrayList;
    PreviousHistoryAdapter previousHistoryAdapter;

    String matchNo = "", stCounter = "";
    InterstitialAd mInterstitialAd;
    int counter = 0;

    /**
     * Set from the first summary entry of a response; addDataSet reads it, so it must be assigned
     * before the chart is built.
     */
    HistorySummary historySummary;
    String flag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(HeadToHeadRecordActivity.this);
        setContentView(R.layout.activity_head_to_head_record);

        mApiService = UtilsApi.getOthersAPIService();

        Intent intent = getIntent();
        // Compared below against "fac" and "fifa" to choose the endpoint.
        flag = intent.getStringExtra("Flag");
        // Passed unchanged as the request parameter to whichever endpoint is chosen.
        matchNo = intent.getStringExtra("MatchNo");

        AdView mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        toolbar = findViewById(R.id.toolbar);
        txttoolbar = findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText("Head to Head Statistics");

        stCounter = CommonFunctions.getPreferences(HeadToHeadRecordActivity.this, CommonKeys.INTERSTATIAL_COUNT);
        if (stCounter.equalsIgnoreCase(""))
            stCounter = "0";

        counter = Integer.parseInt(stCounter);

        // The menu screen shows an ad only when the count is above 5, but this screen shows one
        // only at exactly 5, and both advance the same stored count. Example: a stored 4 becomes 5
        // here; the next visit reads 5, loads an ad and stores "", which reads back as 0.
        if (counter == 5) {
            MobileAds.initialize(HeadToHeadRecordActivity.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });

            AdRequest adRequest1 = new AdRequest.Builder().build();
            InterstitialAd.load(HeadToHeadRecordActivity.this, getResources().getString(R.string.admob_interstitial_head_to_head_id), adRequest1,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The ad is shown as soon as it loads. The full-screen callback is
                            // attached after that, and it only passes each event on to the default
                            // handling.
                            interstitialAd.show(HeadToHeadRecordActivity.this);

                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent();
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        }
                    });

            // An empty string is stored rather than "0"; both screens map "" to "0" on the next
            // read. As on the menu screen, the reset happens as soon as loading starts, whatever
            // the load's outcome.
            CommonFunctions.savePreferences(HeadToHeadRecordActivity.this, CommonKeys.INTERSTATIAL_COUNT, "");
        } else {
            counter = counter + 1;
            CommonFunctions.savePreferences(HeadToHeadRecordActivity.this, CommonKeys.INTERSTATIAL_COUNT, counter + "");
        }


        tv_history_title = findViewById(R.id.tv_history_title);
        tv_total_match = findViewById(R.id.tv_total_match);
        tv_team1_name = findViewById(R.id.tv_team1_name);
        tv_team1 = findViewById(R.id.tv_team1);
        tv_team2_name = findViewById(R.id.tv_team2_name);
        tv_team2 = findViewById(R.id.tv_team2);
        tv_match_drawn = findViewById(R.id.tv_match_drawn);
        pieChart = findViewById(R.id.chart);

        recyclerView = findViewById(R.id.recyclerview_previous_history_list);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(HeadToHeadRecordActivity.this);
        recyclerView.setLayoutManager(layoutManager);

        // Any flag other than "fac" or "fifa" starts no request, so the views stay empty.
        if (flag.equalsIgnoreCase("fac")) {
            getFacHistoryList();
        } else if (flag.equalsIgnoreCase("fifa")) {
            getHistoryList();
        }

    }

    private void getHistoryList() {

        // On success this list is replaced by the response's result list, so the fresh empty list
        // only holds until then.
        previousHistoryArrayList = new ArrayList<>();
        previousHistoryArrayList.clear();

        // Shows "Loading...\n Please wait " and blocks the screen until a callback dismisses it.
        showLoader("Loading...\n ", "Please wait ");
        call = mApiService.getPreviousHistory(matchNo);
        call.enqueue(new Callback<PreviousHistoryResponse>() {
            @Override
            public void onResponse(Call<PreviousHistoryResponse> call, Response<PreviousHistoryResponse> response) {
                // A non-2xx response only closes the loader and logs, and the screen stays without
                // data.
                if (response.isSuccessful()) {
                    final PreviousHistoryResponse previousHistoryResponse = response.body();
                    progressDialog.dismiss();
                    // Status is compared as text. "true" fills the screen, "false" shows the
                    // server message in a toast, and any other value only closes the loader.
                    if (previousHistoryResponse.getStatus().equalsIgnoreCase("true")) {
                        progressDialog.dismiss();

                        // Only the first summary entry is used; an empty summary list would make
                        // get(0) throw.
                        historySummary = previousHistoryResponse.getSummary().get(0);

                        tv_history_title.setText(historySummary.getTeam1() + " vs " + historySummary.getTeam2() + " (Head-to-Head)");
                        tv_total_match.setText(historySummary.getTotalMatch());
                        tv_team1_name.setText(historySummary.getTeam1());
                        tv_team1.setText(historySummary.getTeam1Result());
                        tv_team2_name.setText(historySummary.getTeam2());
                        tv_team2.setText(historySummary.getTeam2Result());
                        tv_match_drawn.setText(historySummary.getDraw());

                        // Must run after historySummary is assigned above, since the chart reads
                        // from it.
                        addDataSet();
                        previousHistoryArrayList = previousHistoryResponse.getResult();
                        previousHistoryAdapter = new PreviousHistoryAdapter(HeadToHeadRecordActivity.this, previousHistoryArrayList);
                        recyclerView.setAdapter(previousHistoryAdapter);


                    } else if (previousHistoryResponse.getStatus().equalsIgnoreCase("false")) {
                        progressDialog.dismiss();
                        Toast.makeText(HeadToHeadRecordActivity.this, previousHistoryResponse.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    progressDialog.dismiss();
                    Log.e("Failed", "insert failed");
                }
            }

            @Override
            public void onFailure(Call<PreviousHistoryResponse> call, Throwable t) {
                // Network and parsing failures end up here; closing the loader makes the screen
                // usable again.
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });

    }


    /**
     * Same flow as getHistoryList, but it requests the "fac" endpoint; a change to the response
     * handling has to be made in both methods.
     */
    private void getFacHistoryList() {

        previousHistoryArrayList = new ArrayList<>();
        previousHistoryArrayList.clear();

        showLoader("Loading...\n ", "Please wait ");
        // Same matchNo parameter as the other request, sent to a different endpoint.
        call = mApiService.getFacPreviousHistory(matchNo);
        call.enqueue(new Callback<PreviousHistoryResponse>() {
            @Override
            public void onResponse(Call<PreviousHistoryResponse> call, Response<PreviousHistoryResponse> response) {
                if (response.isSuccessful()) {
                    final PreviousHistoryResponse previousHistoryResponse = response.body();
                    progressDialog.dismiss();
                    if (previousHistoryResponse.getStatus().equalsIgnoreCase("true")) {
                        progressDialog.dismiss();

                        historySummary = previousHistoryResponse.getSummary().get(0);

                        tv_history_title.setText(historySummary.getTeam1() + " vs " + historySummary.getTeam2() + " (Head-to-Head)");
                        tv_total_match.setText(historySummary.getTotalMatch());
                        tv_team1_name.setText(historySummary.getTeam1());
                        tv_team1.setText(historySummary.getTeam1Result());
                        tv_team2_name.setText(historySummary.getTeam2());
                        tv_team2.setText(historySummary.getTeam2Result());
                        tv_match_drawn.setText(historySummary.getDraw());

                        addDataSet();
                        previousHistoryArrayList = previousHistoryResponse.getResult();
                        previousHistoryAdapter = new PreviousHistoryAdapter(HeadToHeadRecordActivity.this, previousHistoryArrayList);
                        recyclerView.setAdapter(previousHistoryAdapter);

                    } else if (previousHistoryResponse.getStatus().equalsIgnoreCase("false")) {
                        progressDialog.dismiss();
                        Toast.makeText(HeadToHeadRecordActivity.this, previousHistoryResponse.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    progressDialog.dismiss();
                    Log.e("Failed", "insert failed");
                }
            }

            @Override
            public void onFailure(Call<PreviousHistoryResponse> call, Throwable t) {
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });

    }


    /**
     * Builds the pie from historySummary's three counts, which arrive as text and are parsed to
     * ints; a non-numeric value throws NumberFormatException. Example: results "3" and "2" with
     * draws "1" give slices of 3, 2 and 1, so team 1 fills half the circle.
     */
    private void addDataSet() {

        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(Integer.parseInt(historySummary.getTeam1Result()), historySummary.getTeam1()));
        entries.add(new PieEntry(Integer.parseInt(historySummary.getTeam2Result()), historySummary.getTeam2()));
        entries.add(new PieEntry(Integer.parseInt(historySummary.getDraw()), "Drawn"));

        ArrayList<String> names = new ArrayList<String>();
        names.add(historySummary.getTeam1());
        names.add(historySummary.getTeam2());
        names.add("Drawn");

        PieDataSet pieDataSet = new PieDataSet(entries, "");
        pieDataSet.setSliceSpace(2f);
        pieDataSet.setValueTextSize(12f);

        //add colors to dataset
        ArrayList<Integer> colors = new ArrayList<>();
        // Colours are applied to the entries in order: team 1 blue, team 2 black, draws light
        // grey. The white value text is drawn on top of these slices.
        colors.add(Color.BLUE);
        colors.add(Color.BLACK);
        colors.add(Color.LTGRAY);
        pieDataSet.setColors(colors);
        pieDataSet.setValueTextColor(Color.WHITE);

        //add legend to chart
        Legend legend = pieChart.getLegend();
        legend.setForm(Legend.LegendForm.CIRCLE);
        // The legend lists each entry's label, the team names and "Drawn", with a circle marker to
        // the left of the chart.
        legend.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
        legend.setTextSize(13);

        //create pie data object
        PieData pieData = new PieData(pieDataSet);
        pieChart.setData(pieData);
        // invalidate forces a redraw, so the new data appears without further interaction.
        pieChart.invalidate();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // The up arrow closes this screen with the same slide transition as the menu
                // screen.
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;

        }

        return super.onOptionsItemSelected(item);
    }


    private void showLoader(String title, String desc) {
        // Each call makes a new dialog and overwrites the field. Because of setCancelable(false),
        // only the request callbacks or onDestroy can close it.
        progressDialog = new ProgressDialog(HeadToHeadRecordActivity.this);
        progressDialog.setMessage(title + desc);
        progressDialog.setCancelable(false);
        progressDialog.show();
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
