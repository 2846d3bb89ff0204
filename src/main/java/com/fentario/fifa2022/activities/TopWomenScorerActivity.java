/*
 * Shows the women's top-scorer list from the others API service under a banner ad, with no
 * interstitial logic. onCreate loads the banner, sets up the toolbar, prepares the RecyclerView
 * and calls getTopScorerList. That method shows a non-cancelable progress dialog and queues the
 * Retrofit call. In its callback it dismisses the dialog, sets the visibility of the
 * matches-played header and binds a new TopWomenScorerAdapter.
 */
package com.fentario.fifa2022.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fentario.fifa2022.ApiUtilities.BaseApiService;
import com.fentario.fifa2022.ApiUtilities.UtilsApi;
import com.fentario.fifa2022.R;
import com.fentario.fifa2022.adapters.TopWomenScorerAdapter;
import com.fentario.fifa2022.models.TopWomenScorerResponse;
import com.fentario.fifa2022.models.WomenTopScorerInfo;
import com.fentario.fifa2022.utilities.CommonFunctions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopWomenScorerActivity extends AppCompatActivity {

    BaseApiService mApiService;
    ProgressDialog progressDialog;
    Call<TopWomenScorerResponse> call;
    RecyclerView recyclerView;
    ArrayList<WomenTopScorerInfo> topScorerInfoArrayList;

    TopWomenScorerAdapter topScorerAdapter;
    Toolbar toolbar;
    TextView txttoolbar;
    /**
     * Header view whose visibility follows the first entry's matches-played value.
     */
    TextView tv_match_no;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonFunctions.setStatusBarGradiant(TopWomenScorerActivity.this);

        setContentView(R.layout.activity_top_women_scorer);

        AdView mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mApiService = UtilsApi.getOthersAPIService();

        toolbar = findViewById(R.id.toolbar);
        txttoolbar = findViewById(R.id.txttoolbar);
        tv_match_no = findViewById(R.id.tv_match_no);

        setSupportActionBar(toolbar);
        // The action bar gets a blank title because the heading text is set on txttoolbar. This
        // call needs setSupportActionBar to have run first.
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText("Top Scorer");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_top_scorer_list);
        recyclerView.setHasFixedSize(true);
        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);

        getTopScorerList();

    }

    private void getTopScorerList() {
        topScorerInfoArrayList = new ArrayList<>();
        topScorerInfoArrayList.clear();
        // Shown before the call is queued, so each callback branch has a dialog to close.
        showLoader("Loading...\n ", "Please wait ");
        call = mApiService.getTopWomenScorerList();
        call.enqueue(new Callback<TopWomenScorerResponse>() {
            @Override
            public void onResponse(Call<TopWomenScorerResponse> call, Response<TopWomenScorerResponse> response) {

                if (response.isSuccessful()) {
                    TopWomenScorerResponse topScorerResponse = response.body();
                    progressDialog.dismiss();
                    if (topScorerResponse.getStatus().equalsIgnoreCase("true")) {
                        progressDialog.dismiss();
                        topScorerInfoArrayList = topScorerResponse.getResult();

                        // Only the first entry is checked. A value of "0", compared without regard
                        // to case, hides the header with GONE so it takes no space; any other
                        // value, or an empty list, keeps it shown.
                        if(!topScorerInfoArrayList.isEmpty() && topScorerInfoArrayList.get(0).getNoOfMatchPlayed().equalsIgnoreCase("0")){
                            tv_match_no.setVisibility(View.GONE);
                        }else{
                            tv_match_no.setVisibility(View.VISIBLE);
                        }

                        // A new adapter is built for each successful response, given the list and
                        // the fixed argument "all".
                        topScorerAdapter = new TopWomenScorerAdapter(TopWomenScorerActivity.this, topScorerInfoArrayList,"all");
                        recyclerView.setAdapter(topScorerAdapter);
                    } else if (topScorerResponse.getStatus().equalsIgnoreCase("false")) {
                        progressDialog.dismiss();
                        Toast.makeText(TopWomenScorerActivity.this, topScorerResponse.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    progressDialog.dismiss();
                    Log.e("Failed", "insert failed");
                }
            }

            @Override
            public void onFailure(Call<TopWomenScorerResponse> call, Throwable t) {
                // A failure closes the dialog without any message, so the list stays without an
                // adapter.
                progressDialog.dismiss();
            }
        });
    }

    private void showLoader(String Message, String desc) {
        progressDialog = new ProgressDialog(TopWomenScorerActivity.this);
        progressDialog.setMessage(Message + desc);
        // Only the callbacks, or onDestroy, can close this dialog, because back and outside taps
        // are ignored.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // Finishing with the slide animation handles Up; every other menu item goes to the
                // superclass.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;
        }
        return super.onOptionsItemSelected(item);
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
