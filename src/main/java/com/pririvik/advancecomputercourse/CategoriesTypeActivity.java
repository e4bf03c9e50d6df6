/*
 * Shows the topics of one category. The category id arrives as the "CatId" extra, and
 * DatabaseHelper.getTopics turns it into the Topics list behind the list view. A tap on a row
 * opens ReadTopicsActivity with that row's link, category and id. Before the query,
 * prepareDatabase puts the bundled database file in place under the files directory. A banner ad
 * and an interstitial are requested on creation, and the interstitial is shown as soon as it
 * loads.
 */
package com.pririvik.advancecomputercourse;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.List;

public class CategoriesTypeActivity extends AppCompatActivity {
    private static final String TAG = "CategoriesTypeActivity";
    private InterstitialAd interstitial;
    ListView listView;
    List<Topics> rowItems;
    DatabaseHelper dbHelper =null;
    Intent intent = null;
    Intent chooser=null;
   /**
    * Category id from the launching intent; it stays null when the intent carries no extras.
    */
   String Catid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories_type);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));

        // Load ads into Interstitial Ads
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                // Shows the interstitial the moment its load completes, so it appears over this
                // screen right after it opens.
                displayInterstitial();
            }
        });
        dbHelper = new DatabaseHelper(this, getFilesDir().getAbsolutePath());
        try {
            // Must run before getTopics. It copies the bundled database into the files directory
            // when the file is missing or its stored version is below DATABASE_VERSION, and every
            // query opens that file directly.
            dbHelper.prepareDatabase();
        } catch (IOException e) {
            Log.e(TAG,e.getMessage());
        }


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Catid = extras.getString("CatId");
        }
        // With a null Catid, String.valueOf in getTopics sends the text "null" as the parameter,
        // so only rows whose cat column holds that text are returned.
        rowItems=dbHelper.getTopics(Catid);
        listView=(ListView)findViewById(R.id.listview);
        TopicsListViewAdapter adapter=new TopicsListViewAdapter(this,R.layout.row_list_view_topics,rowItems);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Values are read back from the tapped row's views rather than from rowItems, so
                // these ids must exist in row_list_view_topics and hold the topic's link, category
                // and id.
                TextView txtlink=(TextView)view.findViewById(R.id.txtlink);
                TextView txtCat=(TextView)view.findViewById(R.id.txtCat);
                TextView txtid=(TextView)view.findViewById(R.id.txtTopicsId);
                Intent intent=new Intent(CategoriesTypeActivity.this,ReadTopicsActivity.class);
                intent.putExtra("Urllink",txtlink.getText().toString());
                intent.putExtra("CatId",txtCat.getText().toString());
                intent.putExtra("Id",txtid.getText().toString());
                startActivity(intent);
            }
        });
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_fav, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.rate) {
            // Opens the app's own store listing; the morenews item below uses the same link.
            this.intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=com.pririvik.advancecomputercourse"));

            startActivity(this.intent);
            return true;
        } else if (id == R.id.share) {

            this.intent = new Intent(Intent.ACTION_SEND);
            this.intent.putExtra(Intent.EXTRA_SUBJECT, "Advance Computer Course app");
            this.intent.setType("text/plain");
            this.intent.putExtra(Intent.EXTRA_TEXT, "Hi, Friends \n Read Advance Computer Course App and please Download this amazing App \n' https://play.google.com/store/apps/details?id=com.pririvik.advancecomputercourse");
            // The chooser lets the user pick any app that accepts plain text.
            this.chooser = Intent.createChooser(this.intent, "Share via");
            this.startActivity(chooser);
            return true;
        }else if (id ==R.id.develop)
        {
            // Builds a feedback email with a fixed recipient, subject and body, offered through a
            // chooser.
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setData(Uri.parse("mailto:"));
            send.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@courseapp.example"});
            send.putExtra(Intent.EXTRA_SUBJECT, "Feedback to Advance Computer Course app");
            send.setType("message/rfc822");
            send.putExtra(android.content.Intent.EXTRA_TEXT, "Feedback");

            startActivity(Intent.createChooser(send, "Send Email"));
            return true;
        }else if (id==R.id.morenews)
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.pririvik.advancecomputercourse")));
            return true;
        }

        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
    public void displayInterstitial() {
        // The ad is shown only when one is ready; in this class the call comes from onAdLoaded.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

}
