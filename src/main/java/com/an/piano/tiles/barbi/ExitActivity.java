/*
 * Shows the result of a finished game: the score and title arrive as the string extras "nick" and
 * "nick1", and both the play-again label and the back key start MainActivity. Alongside, it
 * requests a banner ad and an interstitial, and the listener attached in onCreate shows the
 * interstitial as soon as it reports loaded. The interstitial must be created and given its unit
 * id before loadInterstitial, showInterstitial or setAdListener touch it.
 */
package com.an.piano.tiles.barbi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ExitActivity extends Activity{
	TextView tv_play_again,tv_score,tv_title_winner;
	/**
	 * Score parsed from the "nick" extra; in this class it only fills the score label.
	 */
	int points=0;
	String scoreText;
	String winnerText;
	Intent mainIntent,receivedIntent;
	private InterstitialAd interstitial;	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.exit_layout);
	    
	    // Initialize InterstitialAd object with the ad unit ID.
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId(getString(R.string.Admob_interstitial));
	    
	  	AdView mAdView = findViewById(R.id.adView);
	  	// Request Banner Ad
	  	AdRequest bannerRequest = new AdRequest.Builder()
	  	.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	  	.addTestDevice(getString(R.string.Admob_banner))
	  	.build();
	  	
	  	// Load the Banner Ad
	  	mAdView.loadAd(bannerRequest);
	  	
	  	loadInterstitial();
	  	 // Set the AdListener
	  	
	  	interstitial.setAdListener(new AdListener() {
	        @Override
	        public void onAdLoaded() {
	        	super.onAdLoaded();
	            showInterstitial();
	        }
	 
	        @Override
	        public void onAdFailedToLoad(int errorCode) {
	        	super.onAdFailedToLoad(errorCode);
	        	String message =
	                    String.format("onAdFailedToLoad (%s)", getErrorReason(errorCode));
	        }
	    });
	  
	    
		tv_score=findViewById(R.id.tv_exit_score);
		tv_play_again=findViewById(R.id.tv_exit_play_again);
		tv_title_winner=findViewById(R.id.tv_exit_label_title);
		
		//getting data from secondActivity
		receivedIntent=getIntent();
		scoreText=receivedIntent.getStringExtra("nick");
		winnerText=receivedIntent.getStringExtra("nick1");
	
		// The extra is a decimal string such as "24"; a null or non-numeric value makes parseInt
		// throw NumberFormatException and ends onCreate.
		points = Integer.parseInt(scoreText);
		tv_score.setText(""+points);
		 // trim is called directly on the extra, so "nick1" must be present.
		 tv_title_winner.setText(winnerText.trim());
		 
		 tv_play_again.setOnClickListener(new View.OnClickListener() {
			 
			@Override
			public void onClick(View v) {
				 mainIntent=new Intent(ExitActivity.this,MainActivity.class);
		    	startActivity(mainIntent);
				
			}
			 
		 });
		 
			
	}



	@Override
	public void onBackPressed() {
	    
	    // super finishes this screen; the start that follows then opens the menu instead of
	    // returning to whatever lay below.
	    super.onBackPressed();
	    mainIntent=new Intent(ExitActivity.this,MainActivity.class);
    	startActivity(mainIntent);	
	    
	}

	public void loadInterstitial() {
	    // Load the interstitial ad.
	    AdRequest adRequest = new AdRequest.Builder()
	    
	        .build();
	 
	    interstitial.loadAd(adRequest);
	}
	
	public void showInterstitial() {
	    // Show the ad if it's ready, otherwise log it.
	    if (interstitial.isLoaded()) {
	        interstitial.show();
	    } else {
	        Log.d("123", "Interstitial ad was not ready to be shown.");
	        
	    }
	}
	
	/**
	 * Maps the four listed AdRequest error codes to short text, e.g. ERROR_CODE_NO_FILL gives "No
	 * fill"; any other code yields an empty string.
	 */
	private String getErrorReason(int errorCode) {
	    String errorReason = "";
	    switch(errorCode) {
	      case AdRequest.ERROR_CODE_INTERNAL_ERROR:
	        errorReason = "Internal error";
	        break;
	      case AdRequest.ERROR_CODE_INVALID_REQUEST:
	        errorReason = "Invalid request";
	        break;
	      case AdRequest.ERROR_CODE_NETWORK_ERROR:
	        errorReason = "Network Error";
	        break;
	      case AdRequest.ERROR_CODE_NO_FILL:
	        errorReason = "No fill";
	        break;
	    }
	    return errorReason;
	}
	
}
