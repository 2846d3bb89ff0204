/*
 * Loads the team list from the API when the view is created, marks where each group begins, and
 * shows the teams in a vertical RecyclerView through TeamListAdapter. A non-cancellable loader
 * covers the request and each response path dismisses it. onDestroyView cancels the stored call
 * and dismisses the loader if the view goes first.
 */
package com.fentario.fifa2022.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentario.fifa2022.ApiUtilities.BaseApiService;
import com.fentario.fifa2022.ApiUtilities.UtilsApi;
import com.fentario.fifa2022.R;
import com.fentario.fifa2022.adapters.TeamListAdapter;
import com.fentario.fifa2022.models.Team;
import com.fentario.fifa2022.models.TeamListResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupFragment extends Fragment {

    BaseApiService mApiService;
    TeamListAdapter teamListAdapter;
    RecyclerView recyclerView;
    ArrayList<Team> teamArrayList;
    /**
     * showLoader replaces this each time it runs, and the callbacks and onDestroyView dismiss the
     * current one.
     */
    ProgressDialog progressDialog;
    /**
     * Kept so onDestroyView can cancel a request still in flight.
     */
    Call<TeamListResponse> call;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View root = inflater.inflate(R.layout.fragment_group, container, false);

        mApiService = UtilsApi.getOthersAPIService();
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerViewGroupWiseTeamList);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

         // Runs after the RecyclerView has its layout manager, because the response handler only
         // sets the adapter.
         getTeamData();
        return root;
    }

    /**
     * Queues the request and returns before any response; the list and adapter are replaced only
     * inside the callback.
     */
    private void getTeamData() {

        teamArrayList = new ArrayList<>();
        teamArrayList.clear();
        // Bengali loading text; the dialog cannot be cancelled, so it stays until one of the
        // callbacks dismisses it or the view goes (onDestroyView).
        showLoader("লোডিং...\n ","অনুগ্রহ করে অপেক্ষা করুন ");
            call = mApiService.getTeamList();
            call.enqueue(new Callback<TeamListResponse>() {
                @Override
                public void onResponse(Call<TeamListResponse> call, Response<TeamListResponse> response) {
                    if (response.isSuccessful()) {
                        TeamListResponse teamListResponse = response.body();
                        Log.e("CategoryListResponse", "" + teamListResponse);
                        // The loader closes for any successful HTTP response, even with a null
                        // body or an unexpected status, before the body is checked.
                        progressDialog.dismiss();
                        // The status arrives as text; only true, in any letter case, fills the
                        // list.
                        if (teamListResponse != null &&teamListResponse.getStatus().equalsIgnoreCase("true")) {
                            teamArrayList = teamListResponse.getResult();
                            // The first team, and each team whose group name differs (ignoring
                            // case) from the one before, gets its own group name; the rest get
                            // same. Groups A, A, B give A, same, B, and because nothing sorts
                            // here, A, B, A give three headers.
                            for (int i = 0; i < teamArrayList.size(); i++) {
                                if (i == 0) {
                                    teamArrayList.get(i).setGroup_separator(teamArrayList.get(i).getGroupName());
                                } else {
                                    if (teamArrayList.get(i).getGroupName().equalsIgnoreCase(teamArrayList.get(i - 1).getGroupName())) {
                                        teamArrayList.get(i).setGroup_separator("same");
                                    } else if (!teamArrayList.get(i).getGroupName().equalsIgnoreCase(teamArrayList.get(i - 1).getGroupName())){
                                        teamArrayList.get(i).setGroup_separator(teamArrayList.get(i).getGroupName());
                                    }
                                }
                            }
                            // A new adapter is built for each response rather than updating an
                            // existing one.
                            teamListAdapter= new TeamListAdapter(getActivity(), teamArrayList, "fifa");
                            recyclerView.setAdapter(teamListAdapter);
                        } else if(teamListResponse != null && teamListResponse.getStatus().equalsIgnoreCase("false")){

                            // A false status only logs, and the list stays empty.
                            progressDialog.dismiss();
                            Log.e("ErrorResp", "" + teamListResponse);
                        }
                    } else {
                        // A non-2xx HTTP code closes the loader and logs, and the list stays
                        // empty.
                        progressDialog.dismiss();
                        Log.e("Failed", "insert failed");

                    }
                }

                @Override
                public void onFailure(Call<TeamListResponse> call, Throwable t) {
                    Log.e("debug", "onFailure: ERROR > " + t.toString());
                    // A network or parse failure only logs and closes the loader.
                    progressDialog.dismiss();
                }
            });
    }

    /**
     * Replaces progressDialog with a new dialog; the two strings are joined as they are, so the
     * spacing comes from the callers' text.
     */
    private void showLoader(String msg, String extra){
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(msg + extra);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void onDestroyView() {
        // A request still running when the view goes is cancelled, and its loader closed, so the
        // dialog's window does not outlive the view.
        if (call != null) call.cancel();
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroyView();
    }
}
