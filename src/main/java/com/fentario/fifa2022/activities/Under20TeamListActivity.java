/*
 * Lists U20 teams grouped by group. onCreate reads the "Flag" extra and sets up the toolbar and
 * list, then calls getTeamData. getTeamData shows a blocking loader, enqueues the U20 team call
 * and, on a "true" status, marks each team with a group separator before handing the list and flag
 * to UefaTeamListAdapter. The call and loader are kept in fields so onDestroy can cancel and close
 * them.
 */
package com.fentario.fifa2022.activities;

import android.app.ProgressDialog;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fentario.fifa2022.ApiUtilities.BaseApiService;
import com.fentario.fifa2022.ApiUtilities.UtilsApi;
import com.fentario.fifa2022.R;
import com.fentario.fifa2022.adapters.UefaTeamListAdapter;
import com.fentario.fifa2022.models.Team;
import com.fentario.fifa2022.models.TeamListResponse;
import com.fentario.fifa2022.utilities.CommonFunctions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * U20 World Cup 2023 teams by group, drawn by the UEFA team list adapter (the list the "Flag"
 * extra "uefa" names).
 */
public class Under20TeamListActivity extends AppCompatActivity {
    BaseApiService mApiService;
    ProgressDialog progressDialog;
    /**
     * The single team request, kept so onDestroy can cancel it if it is still running.
     */
    Call<TeamListResponse> call;
    RecyclerView recyclerView;
    Toolbar toolbar;
    TextView txttoolbar;
    /**
     * The empty default is overwritten in onCreate by the "Flag" extra, which is null if the
     * caller set none. The value is passed on to the adapter unchanged.
     */
    String flag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_uefa_team_list);
        mApiService = UtilsApi.getOthersAPIService();
        AdView mAdView = findViewById(R.id.ad_view);
        mAdView.loadAd(new AdRequest.Builder().build());
        // Read before the list loads, so the adapter built in the callback gets the caller's flag.
        flag = getIntent().getStringExtra("Flag");
        toolbar = findViewById(R.id.toolbar);
        txttoolbar = findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText("U20 Team List");
        recyclerView = findViewById(R.id.recyclerViewUefaGroupWiseTeamList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getTeamData();
    }

    private void getTeamData() {
        showLoader("Loading...\n ", "Please wait ");
        call = mApiService.getUnder20TeamList();
        call.enqueue(new Callback<TeamListResponse>() {
            @Override
            public void onResponse(Call<TeamListResponse> call, Response<TeamListResponse> response) {
                // Closed before any branch, so the loader goes away on every outcome.
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    TeamListResponse responseData = response.body();
                    // The body is checked for null, so a 2xx reply with no body matches neither
                    // branch and the list stays empty.
                    if (responseData != null && responseData.getStatus().equalsIgnoreCase("true")) {
                        ArrayList<Team> teamArrayList = responseData.getResult();
                        // The first team of each group carries the group name, the rest "same".
                        for (int i = 0; i < teamArrayList.size(); i++) {
                            String groupName = teamArrayList.get(i).getGroupName();
                            // Each team is compared with the one before it, ignoring case, so
                            // teams must arrive in group order. For example, groups A, A, B give
                            // separators "A", "same", "B", while A, B, A would give "A" a second
                            // header. Each group name must be non-null.
                            if (i > 0 && groupName.equalsIgnoreCase(teamArrayList.get(i - 1).getGroupName())) {
                                teamArrayList.get(i).setGroup_separator("same");
                            } else {
                                teamArrayList.get(i).setGroup_separator(groupName);
                            }
                        }
                        // The separators are set on the result list itself before it is handed to
                        // the adapter.
                        recyclerView.setAdapter(new UefaTeamListAdapter(Under20TeamListActivity.this, teamArrayList, flag));
                    } else if (responseData != null && responseData.getStatus().equalsIgnoreCase("false")) {
                        Toast.makeText(Under20TeamListActivity.this, responseData.getMessage(), Toast.LENGTH_LONG).show();
                        Log.e("ErrorResp", "" + responseData);
                    }
                } else {
                    // A non-2xx reply is only logged; the user sees an empty list.
                    Log.e("Failed", "insert failed");
                }
            }

            @Override
            public void onFailure(Call<TeamListResponse> call, Throwable t) {
                // Also reached when onDestroy cancels the call, so the loader is closed here too.
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });
    }

    private void showLoader(String title, String message) {
        // Non-cancellable, so only the callbacks or onDestroy close it. Title and message are
        // joined into one text.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(title + message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow finishes the screen with a slide animation instead of the default exit.
        if (item.getItemId() == android.R.id.home) {
            finish();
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
