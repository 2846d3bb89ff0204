/*
 * Lists match fixtures for the round chosen in a spinner. onCreate fills the spinner from
 * CommonDataSet's group match list and wires its selection listener. Each selection builds a
 * Retrofit call on one of two endpoints and hands it to getMatchList. getMatchList shows a
 * blocking loader, enqueues the call and, on a "true" status, puts a MatchListAdapter on the list.
 * The latest call and loader are kept in fields so onDestroy can cancel and close them. Tapping a
 * match image opens it in an ImageFragment through onClick.
 */
package com.fentario.fifa2022.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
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
import com.fentario.fifa2022.adapters.AllListAdapter;
import com.fentario.fifa2022.adapters.MatchListAdapter;
import com.fentario.fifa2022.models.GroupData;
import com.fentario.fifa2022.models.MatchListResponse;
import com.fentario.fifa2022.utilities.CommonDataSet;
import com.fentario.fifa2022.utilities.CommonFunctions;
import com.fentario.fifa2022.utilities.ImageFragment;
import com.fentario.fifa2022.utilities.OnItemClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * World Cup 2022 fixtures for the group or knockout round picked in the spinner; ids 9-13 are
 * knockout rounds and come from the knockout endpoint.
 */
public class MatchListActivity extends AppCompatActivity implements OnItemClick {

    BaseApiService mApiService;
    RecyclerView recyclerView;
    /**
     * Recreated on each load by showLoader, so the field always points at the newest dialog, which
     * the callbacks and onDestroy dismiss.
     */
    ProgressDialog progressDialog;
    /**
     * Holds the request most recently started by getMatchList, so onDestroy has something to
     * cancel.
     */
    Call<MatchListResponse> call;
    Toolbar toolbar;
    TextView txttoolbar;
    AllListAdapter groupListAdapter;
    Spinner sp_group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_women_match_list);
        mApiService = UtilsApi.getOthersAPIService();

        AdView mAdView = findViewById(R.id.ad_view);
        mAdView.loadAd(new AdRequest.Builder().build());

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txttoolbar = (TextView) findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText("Match Fixtures");

        sp_group = (Spinner) findViewById(R.id.sp_group);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_match_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        groupListAdapter = new AllListAdapter<>(this, AllListAdapter.ADAPTER_TYPE.GROUP_LIST);
        sp_group.setAdapter(groupListAdapter);
        // setData runs after setAdapter and fills the spinner with GroupData entries whose ids
        // drive the endpoint choice in the listener below.
        groupListAdapter.setData(CommonDataSet.getGroupMatchList());
        // The automatic first selection loads the first group.
        sp_group.setSelection(0);
        sp_group.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                String groupId = ((GroupData) adapterView.getItemAtPosition(pos)).getId();
                // The id string is parsed as a number, so it must be numeric or parseInt throws.
                // For example, id "9" goes to the knockout endpoint and id "3" to the group
                // endpoint.
                if (Integer.parseInt(groupId) >= 9) {
                    getMatchList(mApiService.getKnockoutMatchList(groupId));
                } else {
                    getMatchList(mApiService.getAllMatchList(groupId));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Takes an already built call, so both endpoints share one loader and one response handler.
     */
    private void getMatchList(Call<MatchListResponse> request) {
        showLoader("Loading...\n ", "Please wait ");
        call = request;
        call.enqueue(new Callback<MatchListResponse>() {
            @Override
            public void onResponse(Call<MatchListResponse> call, Response<MatchListResponse> response) {
                // Dismissed before any branch, so the loader closes whatever the outcome. A status
                // that is neither "true" nor "false" leaves the list as it was.
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    MatchListResponse object = response.body();
                    // The server's own status string, compared ignoring case, decides the branch;
                    // it is separate from the HTTP result checked just above.
                    if (object.getStatus().equalsIgnoreCase("true")) {
                        // A new adapter replaces the previous one on every load. "fifa" tells
                        // MatchListAdapter which competition the rows belong to, and this activity
                        // receives image taps through OnItemClick.
                        recyclerView.setAdapter(new MatchListAdapter(MatchListActivity.this, object.getResult(), "fifa", MatchListActivity.this));
                    } else if (object.getStatus().equalsIgnoreCase("false")) {
                        Toast.makeText(MatchListActivity.this, object.getMessage(), Toast.LENGTH_LONG).show();
                        Log.e("ErrorResp", "" + object);
                    }
                } else {
                    // A non-2xx reply is only logged; the user sees the loader close and no
                    // message.
                    Log.e("Failed", "insert failed");
                }
            }

            @Override
            public void onFailure(Call<MatchListResponse> call, Throwable t) {
                // Reached on network or parsing errors, and also when onDestroy cancels the call.
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * The toolbar's up arrow closes the screen. The transition override runs right after finish so
     * it applies to this exit.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showLoader(String title, String msg) {
        // A fresh non-cancellable dialog, so back or an outside touch cannot close it; only the
        // callbacks or onDestroy do. Title and message are joined into one text.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(title + msg);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void onClick(String position, String image) {
        ImageFragment.newInstance(image).show(getSupportFragmentManager(), "image_url");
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
