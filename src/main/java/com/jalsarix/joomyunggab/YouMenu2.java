/*
 * Shows the church introduction screen. The heading joins the pastor_name string resource with a
 * fixed suffix, and the app's external save folders are created as in the menu screen. Each button
 * then starts another screen or a browser page. Buttons act at once on click, with no animation in
 * between.
 */
package com.jalsarix.joomyunggab;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public class YouMenu2 extends Activity {

	
	   String Save_folder = "/sermon_down";//저장할 folder
	   /**
	    * Nested paths: the app data folder, save1 and save1/folder_book. All stay null when
	    * external storage is not mounted.
	    */
	   String Save_Path,Save_Path1,Save_Path2;
	   
	   TextView name;
	   Button admin;
	   int ii;
	   String NewphoneNum;
	    
	    private View panel;
	    @Override
	   
	   public void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	      
	      setContentView(R.layout.church3);
	    
	      name = findViewById(R.id.textView5);            
           name.setText(getApplicationContext().getResources().getString(R.string.pastor_name)+" 교회소개");     
		    
		    // The three paths share one mounted test, so checking Save_Path alone decides whether
		    // all the folders are made.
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
			  // mkdirs creates any missing parents; its result is not checked.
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
		 
		  // The buttons are looked up after setContentView, which they depend on, since
		  // findViewById finds nothing before a layout is set.
		  Button btn_1 = findViewById(R.id.btn1);
		   Button btn_2 = findViewById(R.id.btn2);
		   Button btn_3 = findViewById(R.id.btn3);
		   admin = findViewById(R.id.admin);
		   
		   btn_1.setOnClickListener(new View.OnClickListener(){
				
				@Override
				public void onClick(View arg0) {		   		 
				Intent i = new Intent(getApplicationContext(), ProfileActivity2.class);
	        	startActivity(i);		        	
	        	
				}
			});
		   
		   btn_2.setOnClickListener(new View.OnClickListener(){
				
				@Override
				public void onClick(View arg0) {		   		 
				// ACTION_VIEW with a web Uri hands the page to whichever app handles it.
				// startActivity throws ActivityNotFoundException if no app does.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://church-home.example"));
	        	startActivity(browserIntent);		        	
	        	
				}
			});
		   
		   
		   btn_3.setOnClickListener(new View.OnClickListener(){
				
				@Override
				public void onClick(View arg0) {		   		 
				// Opens the Msearch_Secret screen with no extras.
				Intent i = new Intent(getApplicationContext(), Msearch_Secret.class);
	        	startActivity(i);		        	
	        	
				}
			});
		   
		   //admin
		   			   
		   admin.setOnClickListener(new View.OnClickListener(){
				
				@Override
				public void onClick(View arg0) {

			               if (ii == 1036418147 && ii == 1024852406) {                 
			            	   Intent i = new Intent(getApplicationContext(), Admin.class);
			            	   startActivity(i);
			            	   
							} else {
								// This branch shows a long toast saying the menu is only for the
								// app's administrator.
								Toast.makeText(getBaseContext(),
		                                "본 설교앱의 관리자만을 위한 메뉴입니다!", Toast.LENGTH_LONG)
		                        .show();
							}
			}
			});
		   
	   }

	    /**
	     * Back finishes the screen at once, without a confirmation dialog.
	     */
	    public void onBackPressed() {		
			
			finish();

			} 
	
	
	/**
	 * Yes finishes the activity; No has a null listener, so it only dismisses the dialog.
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
	
		
		
	               
}
