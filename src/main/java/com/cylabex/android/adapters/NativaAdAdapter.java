/*
 * Adapts a list of StartApp native ads to a RecyclerView: each row is inflated from item_nativead,
 * shows the ad's bitmap and description beside fixed status and cost text, and makes the image
 * clickable. A click reports the ad's click to the SDK and then stores the ad's package name
 * through NotInstalledApps, replacing whatever package was stored before. The list is kept by
 * reference, so the caller must notify the adapter after changing it.
 */
package com.cylabex.android.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylabex.android.R;
import com.cylabex.android.pref.NotInstalledApps;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;
import com.startapp.android.publish.nativead.NativeAdDetails;

import java.util.ArrayList;

public class NativaAdAdapter extends RecyclerView.Adapter<NativaAdAdapter.ViewHolder> {
    private ArrayList<NativeAdDetails> nativeAdDataset;
    private DatabaseReference mFirebaseDatabaseReference;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Caches the row's child views, found once in onCreateViewHolder, so binding avoids repeated
     * lookups; context is the parent's and is later handed to the click listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView image;
        public TextView status;
        public TextView cost;
        public Context context;

        public ViewHolder(View row, Context context, ImageView image, TextView title, TextView status, TextView cost) {
            super(row);
            this.context = context;
            this.title = title;
            this.image = image;
            this.status = status;
            this.cost = cost;
        }
    }

    public NativaAdAdapter(ArrayList<NativeAdDetails> adDescriptions, DatabaseReference mFirebaseDatabaseReference, FirebaseAnalytics mFirebaseAnalytics) {
        nativeAdDataset = adDescriptions;
        this.mFirebaseDatabaseReference = mFirebaseDatabaseReference;
        this.mFirebaseAnalytics = mFirebaseAnalytics;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nativead, parent, false);
        ViewHolder viewHolder = new ViewHolder(view, parent.getContext(), (ImageView) view.findViewById(R.id.imgFreeApp), (TextView) view.findViewById(R.id.txtFreeApp), (TextView) view.findViewById(R.id.txtFreeAppInst), (TextView) view.findViewById(R.id.txtAppCost));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows are recycled, so every bind resets the image and all three texts and replaces the
        // click listener; otherwise a reused row would still act for the ad it showed before.
        holder.image.setImageBitmap(nativeAdDataset.get(position).getImageBitmap());
        holder.title.setText(nativeAdDataset.get(position).getDescription());
        holder.status.setText("Не установлено");
        holder.cost.setText("20 руб.");
        holder.image.setOnClickListener(new CustomClicksListener(nativeAdDataset.get(position), holder.context));
    }

    @Override
    public int getItemCount() {
        return nativeAdDataset.size();
    }


    /**
     * Captures one ad and a context at bind time; a null ad makes the click do nothing.
     */
    private class CustomClicksListener implements View.OnClickListener {

        public NativeAdDetails natAd;
        public Context contex;

        public CustomClicksListener(NativeAdDetails nativead, Context context) {
            super();
            this.natAd = nativead;
            this.contex = context;
        }

        @Override
        public void onClick(View view) {
            if (null != natAd) {
                /* call this method when the ad has been clicked, in order to handle click and
                 * redirect the user to the relevant market or browser */
                natAd.sendClick(contex);
                // Committed synchronously and overwritten on each click, so only the last clicked
                // ad's package is kept.
                NotInstalledApps notInstalledApps = new NotInstalledApps(contex);
                notInstalledApps.setNotInstalledApp(natAd.getPackacgeName());
            }
        }
    }
}
