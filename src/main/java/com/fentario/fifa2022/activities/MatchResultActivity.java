/*
 * Shows the final score and match facts for one match. onCreate reads the "MatchNo" and "Flag"
 * extras, picks one of four result endpoints by the flag and passes the call to getMatchResult.
 * getMatchResult blocks with a loader, enqueues the call and writes the first result's fields into
 * the live score layout's text views through setText. The call and loader are kept in fields so
 * onDestroy can cancel and close them.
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

import com.fentario.fifa2022.ApiUtilities.BaseApiService;
import com.fentario.fifa2022.ApiUtilities.UtilsApi;
import com.fentario.fifa2022.R;
import com.fentario.fifa2022.models.LiveMatchInfo;
import com.fentario.fifa2022.models.LiveMatchInfoResponse;
import com.fentario.fifa2022.utilities.CommonFunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of one finished match ("MatchNo"), read from the endpoint the "Flag" names and shown on
 * the live score layout. "uefa" has no endpoint of its own and uses the World Cup one.
 */
public class MatchResultActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView txttoolbar;
    BaseApiService mApiService;
    ProgressDialog progressDialog;
    /**
     * The request started in onCreate, kept so onDestroy can cancel it if it is still running.
     */
    Call<LiveMatchInfoResponse> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_live_score);
        mApiService = UtilsApi.getOthersAPIService();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txttoolbar = (TextView) findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText("Match Result");

        // Both extras must be set by the caller. A missing "Flag" makes the equalsIgnoreCase below
        // throw, and matchNo goes to the server as given.
        String matchNo = getIntent().getStringExtra("MatchNo");
        String flag = getIntent().getStringExtra("Flag");
        // Flags are matched ignoring case. Anything other than "women", "u20" or "fac", such as
        // "fifa", falls through to the general result endpoint.
        Call<LiveMatchInfoResponse> request;
        if (flag.equalsIgnoreCase("women")) {
            request = mApiService.getWomenMatchResult(matchNo);
        } else if (flag.equalsIgnoreCase("u20")) {
            request = mApiService.getU20MatchResult(matchNo);
        } else if (flag.equalsIgnoreCase("fac")) {
            request = mApiService.getFacMatchResult(matchNo);
        } else {
            request = mApiService.getMatchResult(matchNo);
        }
        getMatchResult(request);
    }

    private void getMatchResult(Call<LiveMatchInfoResponse> request) {
        showLoader("Loading...\n ", "Please wait ");
        call = request;
        call.enqueue(new Callback<LiveMatchInfoResponse>() {
            @Override
            public void onResponse(Call<LiveMatchInfoResponse> call, Response<LiveMatchInfoResponse> response) {
                // Closed first so the loader goes away on every outcome, including a status that
                // matches neither branch.
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    LiveMatchInfoResponse responseBody = response.body();
                    if (responseBody.getStatus().equalsIgnoreCase("true")) {
                        // Only the first entry is shown, so a "true" status with an empty result
                        // list would throw here.
                        LiveMatchInfo info = responseBody.getResult().get(0);
                        setText(R.id.tv_no_of_match, info.getNoOfMatch());
                        setText(R.id.tv_stadium_name, info.getStadiumName());
                        setText(R.id.tv_local_time, info.getDateTime());
                        // The clock field gets fixed text rather than a server value, because
                        // every match reaching this screen is already over.
                        setText(R.id.tv_time_counter, "Full-time");
                        setText(R.id.tv_team1_goal, info.getTeam1Goals());
                        setText(R.id.tv_team2_goal, info.getTeam2Goals());
                        setText(R.id.tv_team1_name, info.getTeam1());
                        setText(R.id.tv_team2_name, info.getTeam2());
                        setText(R.id.tv_team1_goal_by, info.getTeam1GoalBy());
                        setText(R.id.tv_team2_goal_by, info.getTeam2GoalBy());
                        setText(R.id.tv_team1_yellow_card, info.getTeam1YellowCard());
                        setText(R.id.tv_team2_yellow_card, info.getTeam2YellowCard());
                        setText(R.id.tv_team1_red_card, info.getTeam1RedCard());
                        setText(R.id.tv_team2_red_card, info.getTeam2RedCard());
                    } else if (responseBody.getStatus().equalsIgnoreCase("false")) {
                        Toast.makeText(MatchResultActivity.this, responseBody.getMessage(), Toast.LENGTH_LONG).show();
                        Log.e("ErrorResp", "" + responseBody);
                    }
                } else {
                    // A non-2xx reply is only logged, and the layout keeps its placeholder texts.
                    Log.e("Failed", "insert failed");
                }
            }

            @Override
            public void onFailure(Call<LiveMatchInfoResponse> call, Throwable t) {
                // Also reached when onDestroy cancels the call, which is why the dismiss below
                // runs here too.
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Looks the view up on each call, so every id passed must name a TextView in
     * activity_live_score or the cast fails.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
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
    public boolean onOptionsItemSelected(MenuItem item) {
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
