/*
 * Runs a timed tap game on a GridView: a 60-second timer appends eight white cells every 650 ms,
 * marks one cell in the newest group of four with the bitmap from the "nick" extra, and scrolls
 * down. Tapping a marked cell whitens it for 2 points; tapping another cell, a marked cell
 * scrolling above view, or the timer finishing opens ExitActivity with "Game Over", while 150
 * points seen during a scroll opens it with "You Won". The shared over flag keeps the scroll
 * checks and timer from launching a second result.
 */
package com.an.piano.tiles.barbi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class SecondActivity extends Activity {
	TextView tv_score;

	GridView gridView;
	/**
	 * Backing list shared by the adapter, timer and listeners; cells are told apart by bitmap
	 * identity, not by title.
	 */
	ArrayList<Item> gridArray = new ArrayList<Item>();
	CustomGridViewAdapter2 customGridAdapter;
	int points = 0;
	Intent launchIntent,exitIntent,menuIntent,spareIntent;

	/**
	 * Once true, the scroll checks and onFinish launch no result screen and the timer cancels on
	 * its next tick.
	 */
	Boolean over=false;
	MediaPlayer mp;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.secondactivity_layout);
		

		tv_score = findViewById(R.id.tv_score);
		final AlertDialog.Builder confirm = new AlertDialog.Builder(this);

		launchIntent=getIntent();
		byte[] byteArray=launchIntent.getByteArrayExtra("nick");
		Bitmap userIcon = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
		
		Bitmap homeIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.white);

		gridArray.add(new Item(homeIcon, "Home"));
		gridArray.add(new Item(homeIcon, "User"));
		gridArray.add(new Item(homeIcon, "House"));
		gridArray.add(new Item(homeIcon, "Friend"));
		gridArray.add(new Item(homeIcon, "Home"));
		gridArray.add(new Item(homeIcon, "Personal"));
		gridArray.add(new Item(homeIcon, "Home"));
		gridArray.add(new Item(homeIcon, "User"));
		gridArray.add(new Item(homeIcon, "Building"));
		gridArray.add(new Item(homeIcon, "User"));
		gridArray.add(new Item(homeIcon, "Home"));
		gridArray.add(new Item(homeIcon, "xyz"));

		gridView = findViewById(R.id.gridView1);
		gridView.setVerticalScrollBarEnabled(false);
		customGridAdapter = new CustomGridViewAdapter2(this,
				R.layout.row_grid2, gridArray);
		gridView.setAdapter(customGridAdapter);
		//======lock gridview======
		 mp = MediaPlayer.create(this, R.raw.piano);
		 
		gridView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Consuming only move events stops finger drags from scrolling the grid while down
				// and up still produce item clicks; smoothScrollToPosition still scrolls it.
				return (event.getAction() == MotionEvent.ACTION_MOVE);
			}
		});
		
		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			
			@Override
			  public void onScrollStateChanged(AbsListView listView, int scrollState) {

			  }

			  @Override
			  public void onScroll(AbsListView view, final int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			    // f to f+3 is the group of four cells just above the first visible one, e.g.
			    // firstVisibleItem 12 gives f 8 and checks cells 8 to 11; f > 4 skips the opening
			    // cells.
			    int f=firstVisibleItem-4;
			    if (f > 4) {
			    	
			    	if(points==150&&!over)
					{
			    		
			    		
						exitIntent=new Intent(SecondActivity.this,ExitActivity.class);
						exitIntent.putExtra("nick",String.valueOf(points));
						exitIntent.putExtra("nick1","You Won");
						startActivity(exitIntent);
						over=true;
					}
		            
			    	// == compares references: marked cells share the one decoded userIcon, so a
			    	// match means a marked cell left view untapped.
			    	if(gridArray.get(f).getImage()==userIcon&&!over){
			    		over=true;
			    		
			    		Log.i("Hiiiiiiiiiiiii", "Hiiiiiiiiiiiiiiiii");
						call_exit(points);
						
					}	if(gridArray.get(f+1).getImage()==userIcon&&!over){
						over=true;
						Log.i("fiiiiiiiiiiiii", "fiiiiiiiiiiiiiiiii");
						call_exit(points);
					} if(gridArray.get(f+2).getImage()==userIcon&&!over){
						over=true;
						Log.i("giiiiiiiiiiiii", "giiiiiiiiiiiiiiiii");
						call_exit(points);
					} if(gridArray.get(f+3).getImage()==userIcon&&!over){
						over=true;
						Log.i("Niiiiiiiiiiii", "Niiiiiiiiiiiiiiiii");
						call_exit(points);
					}

			     
			    }
			  }
			});
		
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long arg3) {
				
				  
						    mp.start();
					if (gridArray.get(position).getImage() == userIcon) {

						Item white = new Item(homeIcon, "");
						gridArray.set(position, white);
						customGridAdapter.notifyDataSetChanged();

						points = points + 2;
						tv_score.setText("Score is: " + points);
						
					} else {
						
						over=true;
						call_exit(points);
					}

				

			}
		});

		// With count starting at 11, the first tick grows the list from 12 to 20 and makes count
		// 15, marking an index from 12 to 15; each tick adds 8 but advances count by 4, so the
		// marked index stays in range.
		CountDownTimer cdt = new CountDownTimer(60000, 650) {
			int count = 11;

			@Override
			public void onTick(long millisUntilFinished) {
				// The game has ended: no more rows.
				if (over) {
					cancel();
					return;
				}
				// UI code goes here
				customGridAdapter.notifyDataSetChanged();
				gridArray.add(new Item(homeIcon, "jignesh"));
				gridArray.add(new Item(homeIcon, "jignesh"));
				gridArray.add(new Item(homeIcon, "jignesh"));
				gridArray.add(new Item(homeIcon, "jignesh"));

				gridArray.add(new Item(homeIcon, "jignesh"));
				gridArray.add(new Item(homeIcon, "jignesh"));
				gridArray.add(new Item(homeIcon, "jignesh"));
				gridArray.add(new Item(homeIcon, "jignesh"));

				

				count = count + 4;
				Random ran = new Random();
				// num is 0 to 3 and picks which of the four cells ending at count gets marked.
				int num = ran.nextInt(4);
				Log.d("Random", "" + num);
				Item blue = new Item(userIcon, "");
				
				
				
				gridArray.set(count - num, blue);
				gridView.smoothScrollToPosition(count);

				Log.d("Count ", "" + count);
			}

			@Override
			public void onFinish() {
				Log.d("Tash", "taskfinish");
				// Time is up: a game that nothing has ended yet ends here with its score.
				if(!over){
					over=true;
					call_exit(points);
				}
			}
		};

		cdt.start();
		
		
	
	}

	/**
	 * Every caller here sets over first; this method only starts ExitActivity with the score
	 * string and "Game Over".
	 */
	public void call_exit(int points){
	
	exitIntent=new Intent(this,ExitActivity.class);
	exitIntent.putExtra("nick",String.valueOf(points));
	exitIntent.putExtra("nick1","Game Over");
	startActivity(exitIntent);
	}

	

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		
		// Marks the game ended so the timer cancels itself and no scroll check opens a result
		// after leaving.
		over=true;
		
		menuIntent=new Intent(SecondActivity.this,MainActivity.class);
		// CLEAR_TOP removes activities stacked above an existing MainActivity; NO_HISTORY keeps
		// the menu out of the back stack once it is left.
		menuIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    menuIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
	    
		menuIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		startActivity(menuIntent);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A closed game adds no rows and opens no result later.
		over=true;
		// Releases the player created in onCreate; it must not be used after this.
		mp.release();
	}

	

}
