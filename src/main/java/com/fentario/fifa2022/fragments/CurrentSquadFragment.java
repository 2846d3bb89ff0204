/*
 * Shows a women's team's current squad in a list. onCreateView inflates the shared list layout,
 * reads the team id saved in preferences and starts an asynchronous request for that team's
 * players. The callback closes the loader, then either fills the RecyclerView with a
 * PlayerListAdapter or toasts the server's message when status is "false". The request and dialog
 * are kept in fields so onDestroyView can cancel and close them.
 */
package com.fentario.fifa2022.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentario.fifa2022.ApiUtilities.BaseApiService;
import com.fentario.fifa2022.ApiUtilities.UtilsApi;
import com.fentario.fifa2022.R;
import com.fentario.fifa2022.adapters.PlayerListAdapter;
import com.fentario.fifa2022.models.PlayerListResponse;
import com.fentario.fifa2022.utilities.CommonFunctions;
import com.fentario.fifa2022.utilities.CommonKeys;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The women's team's current squad, for the team saved under CommonKeys.TEAM_ID.
 */
public class CurrentSquadFragment extends Fragment {

    BaseApiService mApiService;
    RecyclerView recyclerView;
    /**
     * Replaced by showLoader on each request and dismissed by both callbacks.
     */
    ProgressDialog progressDialog;
    /**
     * Kept so an unfinished request can be cancelled when the view is destroyed.
     */
    Call<PlayerListResponse> call;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Same layout as the group list; only its RecyclerView is looked up.
        View root = inflater.inflate(R.layout.fragment_group, container, false);
        mApiService = UtilsApi.getOthersAPIService();
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerViewGroupWiseTeamList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The RecyclerView is configured before the request starts, so the callback only needs to
        // attach an adapter.
        getList(CommonFunctions.getPreferences(getContext(), CommonKeys.TEAM_ID));

        return root;
    }

    private void getList(String teamId) {
        showLoader("Loading...\n ", "Please wait ");
        call = mApiService.getWomenPlayerList(teamId);
        call.enqueue(new Callback<PlayerListResponse>() {
            @Override
            public void onResponse(Call<PlayerListResponse> call, Response<PlayerListResponse> response) {
                // Closed before the response is inspected, so every answer, good or bad, removes
                // the loader.
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    PlayerListResponse object = response.body();
                    // Matching ignores case. Any status besides "true" or "false" shows neither a
                    // list nor a message.
                    if (object.getStatus().equalsIgnoreCase("true")) {
                        // Photos come from the "women" players folder.
                        recyclerView.setAdapter(new PlayerListAdapter(getActivity(), object.getResult(), "women", ""));
                    } else if (object.getStatus().equalsIgnoreCase("false")) {
                        Toast.makeText(getContext(), object.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Non-2xx answers are only logged, so the screen stays empty.
                    Log.e("Failed", "insert failed");
                }
            }

            @Override
            public void onFailure(Call<PlayerListResponse> call, Throwable t) {
                // Covers network errors and cancelled calls; the loader is closed and nothing is
                // shown.
                progressDialog.dismiss();
            }
        });
    }

    private void showLoader(String msg, String extra) {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(msg + extra);
        // With cancel disabled, only the callbacks or onDestroyView can close the dialog.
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
