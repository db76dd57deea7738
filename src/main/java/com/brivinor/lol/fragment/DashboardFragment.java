/*
 * Dashboard screen that fetches the sticker pack list and shows it in a RecyclerView. Once the
 * view exists, it sends a GET request with service code 1 and itself as the listener. A successful
 * response is parsed with Gson into a PackageListDto wrapper, and its nested list becomes the
 * StickerListAdaptor rows. A failed request shows its error detail to the user only while the
 * fragment is still attached.
 */
package com.brivinor.lol.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.androidnetworking.custom.ApiCalling;
import com.androidnetworking.custom.OnTaskCompleteListener;
import com.androidnetworking.error.ANError;
import com.google.gson.Gson;
import com.brivinor.lol.R;
import com.brivinor.lol.adapters.StickerListAdaptor;
import com.brivinor.lol.models.PackageListDto;

import java.util.ArrayList;

public class DashboardFragment extends Fragment implements OnTaskCompleteListener{

    private View rootView;
    private RecyclerView recyclerView;
    private StickerListAdaptor mAdapter;
    /**
     * Holds the whole parsed response. Only its list field is read.
     */
    private PackageListDto packageListDto;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dashboard_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The request is sent only after the view exists, because the success callback looks up
        // the RecyclerView through rootView.
        callApiMethod();
    }

    private void callApiMethod() {
        // The service code 1 passed here is the value that the switch statements in onTaskComplete
        // and onError match on.
        ApiCalling.OnGetApiCalling(getContext(), "http://stickers-api.example/wastickers_1/index.php?r=api", null, this, 1);
    }

    /**
     * Builds a new adapter and layout manager each time it is called, replacing whatever the list
     * showed before.
     */
    private void setRecyclerView(ArrayList<PackageListDto> modelList) {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        mAdapter = new StickerListAdaptor(getContext(), modelList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onTaskComplete(String response, int serviceCode) {
        switch (serviceCode) {
            case 1:
                System.out.println("LIST:-" + response);
                // The response is parsed into the same class used for single packs, since the
                // top-level object only needs its list field filled.
                packageListDto = new Gson().fromJson(response, PackageListDto.class);
                // A missing, null or empty list leaves the screen without an adapter and shows no
                // message.
                if (packageListDto != null && packageListDto.getList() != null && packageListDto.getList().size() > 0) {
                    setRecyclerView(packageListDto.getList());
                }

                break;
        }
    }

    @Override
    public void onError(ANError anError, int serviceCode) {
        switch (serviceCode) {
            case 1:
                // Once the user has left the screen there is no context to show the error in.
                if (!isAdded()) {
                    break;
                }
                // The error detail is shown twice, once in a toast and once in an error dialog
                // that needs the fragment's activity.
                Toast.makeText(getContext(), anError.getErrorDetail(), Toast.LENGTH_LONG).show();
                SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                pDialog.setTitleText("Something went wrong.")
                        .setContentText(anError.getErrorDetail())
                        .setConfirmText("Ok!")
                        .show();

                break;
        }
    }

    @Override
    public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived, boolean isFromCache, int serviceCode) {

    }
}
