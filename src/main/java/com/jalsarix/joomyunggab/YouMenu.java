/*
 * Shows a sliding menu panel whose buttons each open another screen, after first creating the
 * app's save folders on external storage. A click only starts a slide_down animation on the
 * pressed button. The activity listens to all six animations and, in onAnimationEnd, picks the
 * target screen by which Animation object finished. The web screen and the file screen open only
 * when an active network exists; otherwise a toast is shown.
 */
package com.jalsarix.joomyunggab;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;

public class YouMenu extends Activity implements Animation.AnimationListener {
		
	   String Save_folder = "/sermon_down";//저장할 folder
	   /**
	    * Three nested folders: the app's data folder, its save1 child and save1/folder_book. Each
	    * stays null unless external storage is mounted.
	    */
	   String Save_Path,Save_Path1,Save_Path2;
	          
	   /**
	    * One object per button is needed because onAnimationEnd tells the buttons apart by object
	    * identity.
	    */
	   Animation animSideDown1,animSideDown2,animSideDown3,animSideDown4;
	   Animation animSideDown22,animSideDown44;
	   
	   private View panel;
	    


	   public void onCreate(Bundle savedInstanceState) {
		   super.onCreate(savedInstanceState);

		   getWindow().setContentView(R.layout.youmenu);
			      
		   // Save_Path1 and Save_Path2 below are set under the same mounted test, which is why
		   // only Save_Path is null-checked before the folders are made.
		   if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
		    	Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.joomyunggab" ;
		    }
		    if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
		    		Save_Path1 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.joomyunggab" + File.separator + "save1" ;
			    }
		    if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			    		Save_Path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.joomyunggab" + File.separator + "save1" + File.separator + "folder_book" ;
			 }		    
		  // The folders are made only when external storage is mounted.
		  if(Save_Path != null){
		  //디렉토리 생성  
		  File file = new File(Save_Path);
		   //존재 안할시 생성
		  if(!file.exists()){
			  // mkdirs also creates missing parents; its boolean result is ignored, so a failure
			  // goes unnoticed here.
			  file.mkdirs();
		  }
		  
		  //디렉토리 생성  
		  File file0 = new File(Save_Path1);
		  //존재 안할시 생성
		  if(!file0.exists()){
			  file0.mkdirs();
		  }
		  
		//디렉토리 생성  
		  File file2 = new File(Save_Path2);
		  //존재 안할시 생성
		  if(!file2.exists()){
			  file2.mkdirs();
		  }
		  }
		  		


		   	// panel01 is the view moved by the slide animations, shared by onCreate, showPanel and
		   	// hidePanel2.
		   	panel = findViewById(R.id.panel01); 	        	
		   
		   Button btn_1 = findViewById(R.id.btn1);
		   Button btn_2 = findViewById(R.id.btn2);
		   Button btn_3 = findViewById(R.id.btn3);
		   Button btn_4 = findViewById(R.id.btn4);
		   
		   Button btn_22 = findViewById(R.id.btn22);
		   Button btn_44 = findViewById(R.id.btn44);
		   			   
		    		    
		    // The panel slides in once when the screen opens. It is made visible before the
		    // animation starts so the movement can be seen.
		    Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_left22);		    
		    panel.setVisibility(View.VISIBLE);			 
		    panel.startAnimation(animation);
		   
		   // Loading the same resource six times gives six separate Animation objects with
		   // identical motion.
		   animSideDown1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
		   animSideDown2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
		   animSideDown3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);		   
		   animSideDown4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
		   
		   animSideDown22 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
		   animSideDown44 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
		       
		   // This activity receives the start, end and repeat callbacks for all six animations.
		   animSideDown1.setAnimationListener(this);
		   animSideDown2.setAnimationListener(this);
		   animSideDown3.setAnimationListener(this);
		   animSideDown4.setAnimationListener(this);
		   
		   animSideDown22.setAnimationListener(this);
		   animSideDown44.setAnimationListener(this);

		   btn_1.setOnClickListener(new View.OnClickListener(){
				
				@Override
				public void onClick(View arg0) {					
					// Navigation waits for this animation to end; see onAnimationEnd.
					btn_1.startAnimation(animSideDown1);		
					
				}
			});
		   
		   btn_2.setOnClickListener(new View.OnClickListener(){
				
				@Override
				public void onClick(View arg0) {			
					btn_2.startAnimation(animSideDown2);
				}
			});
		   btn_3.setOnClickListener(new View.OnClickListener(){
				
				@Override
				public void onClick(View arg0) {		
					btn_3.startAnimation(animSideDown3);
				}
			});
		   
		   btn_4.setOnClickListener(new View.OnClickListener(){
				
				@Override
				public void onClick(View arg0) {	
					btn_4.startAnimation(animSideDown4);					
					
					
				}
			});
		   
		   
		   
		   btn_22.setOnClickListener(new View.OnClickListener(){
				
				@Override
				public void onClick(View arg0) {
					btn_22.startAnimation(animSideDown22);					
				}
			});
		   
		   
		   
		   btn_44.setOnClickListener(new View.OnClickListener(){
				
				@Override
				public void onClick(View arg0) {
					btn_44.startAnimation(animSideDown44);					
										
					
				}
			});
		   
	   }

	   
	   private void showPanel(){
	        // Each call loads a fresh Animation from the resource, so repeated calls share no
	        // animation state.
	        Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_left2);
	        panel.setVisibility(View.VISIBLE);
	        panel.startAnimation(animation);
	    }
	    private void hidePanel2(){
	        Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_right2);
	        panel.startAnimation(animation);
	        panel.setVisibility(View.GONE);
	    }
	    
	    /**
	     * Closes the screen one second after the call. The Handler is bound to the calling
	     * thread's Looper, so finish runs on that thread, which must have a Looper, as the main
	     * thread does.
	     */
	    public void finishact2(){
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					
					finish();			}
			}, 1000);
		      }
	    
	    /**
	     * Back closes the screen directly, without the confirmExit dialog.
	     */
	    public void onBackPressed() {		
			
			finish();

			} 
	    
	    /**
	     * Asks whether to exit. Yes finishes the activity; the No button has a null listener and
	     * only dismisses the dialog.
	     */
	    public void confirmExit(){
			new AlertDialog.Builder(this)
			.setTitle("")
			.setMessage("종료하시겠습니까?")
			.setPositiveButton("예", new DialogInterface.OnClickListener(){

				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					finish();
					
				}})
			.setNegativeButton("아니오", null)
			.show();
			}

	    /**
	     * Start and repeat events need no action; only the end of an animation triggers
	     * navigation.
	     */
	    public void onAnimationStart(Animation animation) {
	       
	    }

	    // 눌린 버튼의 애니메이션이 끝나면 해당 화면으로 이동
	    public void onAnimationEnd(Animation animation) {
	    	
	        // Animations are compared by reference, so the order of the branches does not matter,
	        // and an animation not in the list does nothing.
	        if(animation == animSideDown1)
	        {
	        	Intent i = new Intent(getApplicationContext(), ZzimList.class);
	           	startActivity(i);
	        }
	        else if(animation == animSideDown2)
	        {
	        	Intent i = new Intent(getApplicationContext(), ZzimList_Delete.class);
	           	startActivity(i);
	        }
	        else if(animation == animSideDown3)
	        {
	        	Intent i = new Intent(getApplicationContext(), ProfileActivity2.class);
	           	startActivity(i);
	        }
	        else if(animation == animSideDown4) 
	        {
                // getActiveNetworkInfo returns null when there is no default network. In that case
                // a toast saying the network is not connected is shown instead of opening the web
                // screen.
                ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);            
	        	
	        	if(cm.getActiveNetworkInfo() != null){
            		
            		Intent i = new Intent(getApplicationContext(), WebView01.class);
     		        startActivity(i);	
            	}            
	            else{
	            	Toast.makeText(getBaseContext(),
	                        "네트워크가 연결되지 않았습니다.", Toast.LENGTH_SHORT).show();
	            }
	        }
	        
	        else if(animation == animSideDown22) 
	        {	           	
            	
            	 ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);            
		            
	            		// btn22 and btn44 both lead to FileSave behind the same network check.
	            		if(cm.getActiveNetworkInfo() != null){
	            		
	            			Intent i = new Intent(getApplicationContext(), FileSave.class);
	            			startActivity(i);		        	
	            	}            
	            		
	            else{
	            	Toast.makeText(getBaseContext(),
	                        "네트워크가 연결되지 않았습니다.", Toast.LENGTH_SHORT).show();
	            }	                       	
	        	
	        	
	        }
          else if(animation == animSideDown44) 
	        {
            	            	
            	ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);            
		            
	            		if(cm.getActiveNetworkInfo() != null){
	            		
	            			Intent i = new Intent(getApplicationContext(), FileSave.class);
	            			startActivity(i);		        	
	            	}            
	            		
	            else{
	            	Toast.makeText(getBaseContext(),
	                        "네트워크가 연결되지 않았습니다.", Toast.LENGTH_SHORT).show();
	            }	                       	
	        	
	        	
	        }
	       	    }
	    
	    public void onAnimationRepeat(Animation animation) {
	        
	    }

}
