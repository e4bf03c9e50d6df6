/*
 * Builds the home list of categories. After prepareDatabase has placed the bundled database,
 * getCategories supplies the rows for HomeListViewAdapter. A tap opens CategoriesTypeActivity with
 * the row's category id as the "CatId" extra. A banner and an interstitial are requested when the
 * view is created, and the interstitial is shown once it has loaded.
 */
package com.pririvik.advancecomputercourse;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.List;

public class HomeFragment extends Fragment {
    private static final String TAG = "MainActivity";
    private InterstitialAd interstitial;
    ListView listView;
    List<Categories> rowItems;
    View rootView;
    DatabaseHelper dbHelper =null;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));

        // Load ads into Interstitial Ads
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
        // The helper gets the application context, not the activity. Its path comes from the
        // activity's files directory, the same place the other screens use, so all of them share
        // one copy of the database.
        dbHelper = new DatabaseHelper(getActivity().getApplicationContext(), getActivity().getFilesDir().getAbsolutePath());

        try {
            dbHelper.prepareDatabase();
        } catch (IOException e) {
            Log.e(TAG,e.getMessage());
        }



        // These rows back the adapter.
        rowItems=dbHelper.getCategories();

        // A second query used only for the log line below. Each category becomes "id,name,image"
        // followed by "<br/>", so a category 3 named Networks with image net gives
        // 3,Networks,net<br/>.
        List<Categories> categories = dbHelper.getCategories();
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < categories.size(); i++)
        {
            Categories category = categories.get(i);

            buffer.append(category.getId());
            buffer.append(",");
            buffer.append(category.getName());
            buffer.append(",");
            buffer.append(category.getImage());
            buffer.append("<br/>");
        }
        Log.e(TAG,buffer.toString());
        listView=(ListView)rootView.findViewById(R.id.listview);
        HomeListViewAdapter adapter=new HomeListViewAdapter(getContext(),R.layout.row_list_view,rowItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // txtid is the id view filled by HomeListViewAdapter. Its text becomes the Catid
                // that CategoriesTypeActivity passes to getTopics.
                TextView txtid=(TextView)view.findViewById(R.id.txtid);
                Intent intent=new Intent(getContext(),CategoriesTypeActivity.class);
                // The key must be "CatId", which is the key CategoriesTypeActivity reads.
                intent.putExtra("CatId",txtid.getText().toString());
                startActivity(intent);
            }
        });
        return rootView;
    }

    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
