/*
 * Fetches a list through getTopWomenAssistScorerList when the view is created and shows it in a
 * vertical RecyclerView through TopWomenScorerAdapter, given the mode string assist. A
 * non-cancellable loader covers the request, and the response and failure paths dismiss it.
 * onDestroyView cancels the stored call and dismisses the loader if the view goes first.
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
import com.fentario.fifa2022.adapters.TopWomenScorerAdapter;
import com.fentario.fifa2022.models.TopWomenScorerResponse;
import com.fentario.fifa2022.models.WomenTopScorerInfo;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopAssistsFragment extends Fragment {


    BaseApiService mApiService;
    TopWomenScorerAdapter topScorerAdapter;
    RecyclerView recyclerView;
    ArrayList<WomenTopScorerInfo> topScorerInfoArrayList;
    ProgressDialog progressDialog;
    /**
     * Kept so onDestroyView can cancel a request still in flight.
     */
    Call<TopWomenScorerResponse> call;

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_top_assists, container, false);
        mApiService = UtilsApi.getOthersAPIService();
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerview_top_assist_list);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // Runs after the RecyclerView has its layout manager, because the callback only sets the
        // adapter.
        getTopScorerList();

        return root;
    }
    /**
     * Queues the request and returns at once; the list and adapter are replaced only inside the
     * callback.
     */
    private void getTopScorerList() {

        topScorerInfoArrayList = new ArrayList<>();
        topScorerInfoArrayList.clear();
        showLoader("Loading...\n ","Please wait ");
        call = mApiService.getTopWomenAssistScorerList();
        call.enqueue(new Callback<TopWomenScorerResponse>() {
            @Override
            public void onResponse(Call<TopWomenScorerResponse> call, Response<TopWomenScorerResponse> response) {
                if (response.isSuccessful()){
                    TopWomenScorerResponse topScorerResponse = response.body();
                    // The loader closes for any 2xx response before the body is read; later
                    // dismiss calls on the same dialog have no further effect.
                    progressDialog.dismiss();
                    // The status is compared as text, ignoring case: true shows the result list,
                    // false shows the server's message as a long toast, and any other value leaves
                    // the screen unchanged.
                    if(topScorerResponse.getStatus().equalsIgnoreCase("true")){
                        progressDialog.dismiss();
                        topScorerInfoArrayList = topScorerResponse.getResult();
                        // A new adapter replaces any earlier one, and assist is passed as its
                        // third argument.
                        topScorerAdapter = new TopWomenScorerAdapter(getActivity(), topScorerInfoArrayList, "assist");
                        recyclerView.setAdapter(topScorerAdapter);

                    } else if(topScorerResponse.getStatus().equalsIgnoreCase("false")){
                        progressDialog.dismiss();
                        Toast.makeText(getContext(), topScorerResponse.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    }else {
                        // A non-2xx HTTP code only closes the loader and logs.
                        progressDialog.dismiss();
                    Log.e("Failed", "insert failed");

                }
            }

            @Override
            public void onFailure(Call<TopWomenScorerResponse> call, Throwable t) {
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                // Network failures are logged above and close the loader; nothing is shown to the
                // user.
                progressDialog.dismiss();
            }
        });
    }
    /**
     * Replaces progressDialog with a new dialog; the two strings are joined as they are, so the
     * line break comes from the caller.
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
