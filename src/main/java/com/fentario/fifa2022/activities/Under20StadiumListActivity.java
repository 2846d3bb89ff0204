/*
 * Lists U20 stadiums. onCreate loads a banner ad, sets up the toolbar and list, then calls getList
 * once. getList shows a blocking loader, enqueues the stadium call and, on a "true" status, puts a
 * StadiumListAdapter tagged "u20" on the list; a "false" status shows the server's message. The
 * call and loader are kept in fields so onDestroy can cancel and close them.
 */
package com.fentario.fifa2022.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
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
import com.fentario.fifa2022.adapters.StadiumListAdapter;
import com.fentario.fifa2022.models.StadiumListResponse;
import com.fentario.fifa2022.utilities.CommonFunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * U20 World Cup 2023 stadiums; "u20" takes the default stadium image folder here and on the
 * details screen.
 */
public class Under20StadiumListActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    BaseApiService mApiService;
    Toolbar toolbar;
    TextView txttoolbar;
    ProgressDialog progressDialog;
    /**
     * The single stadium request, kept so onDestroy can cancel it if it is still running.
     */
    Call<StadiumListResponse> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        // Shares the women's stadium list layout, which holds the list, toolbar and ad view looked
        // up below.
        setContentView(R.layout.activity_women_stadium_list);
        mApiService = UtilsApi.getOthersAPIService();
        AdView mBannerAdView = (AdView) findViewById(R.id.ad_view);
        mBannerAdView.loadAd(new AdRequest.Builder().build());
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txttoolbar = (TextView) findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText("U20 Stadium List");
        recyclerView = findViewById(R.id.recyclerview_stadium_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Runs once per creation, so a recreated screen fetches the list again.
        getList();
    }

    private void getList() {
        showLoader("Loading...\n ", "Please wait ");
        call = mApiService.getUnder20StadiumList();
        call.enqueue(new Callback<StadiumListResponse>() {
            @Override
            public void onResponse(Call<StadiumListResponse> call, Response<StadiumListResponse> response) {
                // Closed before any branch, so the loader goes away on every outcome.
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    StadiumListResponse stadiumListResponse = response.body();
                    // The body is checked for null, so a 2xx reply with no body matches neither
                    // branch and leaves the list empty.
                    if (stadiumListResponse != null && stadiumListResponse.getStatus().equalsIgnoreCase("true")) {
                        // "u20" is passed on to StadiumListAdapter with the stadium results.
                        recyclerView.setAdapter(new StadiumListAdapter(Under20StadiumListActivity.this, stadiumListResponse.getResult(), "u20"));
                    } else if (stadiumListResponse != null && stadiumListResponse.getStatus().equalsIgnoreCase("false")) {
                        Toast.makeText(Under20StadiumListActivity.this, stadiumListResponse.getMessage(), Toast.LENGTH_LONG).show();
                        Log.e("ErrorResp", "" + stadiumListResponse);
                    }
                } else {
                    // A non-2xx reply is only logged; the user sees an empty list.
                    Log.e("Failed", "insert failed");
                }
            }

            @Override
            public void onFailure(Call<StadiumListResponse> call, Throwable t) {
                // Also reached when onDestroy cancels the call, so the loader is closed here too.
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the screen with a slide animation instead of the default exit.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showLoader(String title, String messg) {
        // Non-cancellable, so only the callbacks or onDestroy close it. Title and message are
        // joined into one text.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(title + messg);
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
