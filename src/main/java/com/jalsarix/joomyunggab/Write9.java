/*
 * Loads one text file into an edit box and writes the box back over it when the button is pressed.
 * onCreate resolves the file path into Save_Path1 and reads the current contents. It then
 * registers the button, which reuses that same path for the save. The check in isInsideFolder
 * decides whether Save_Path1 is set at all.
 */
package com.jalsarix.joomyunggab;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Editor for answer 9: loads the saved text for the folder named by the "mp50" extra, and the
 * button writes it back and, once it is saved, closes the screen.
 */
public class Write9 extends Activity{
	String mp50;
	/**
	 * Stays null when storage is not mounted or the check rejects the path. FileInputStream and
	 * FileOutputStream throw NullPointerException on a null name, so the load is skipped silently
	 * and a save shows the failure toast.
	 */
	String Save_Path1;

	EditText  edit1;
	Button btnWrite; 
	 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.write1);
		
        mp50 = getIntent().getStringExtra("mp50");
		
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){ 
    		String testDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.joomyunggab" + File.separator + "save1" + File.separator  + "test";
    		String candidate = testDir + File.separator + mp50 + File.separator + "9.txt" ;
    		// Example: an mp50 of "../../x" resolves outside test and is rejected. A null mp50
    		// becomes the folder name "null" through string concatenation.
    		if (isInsideFolder(new File(testDir), new File(candidate))) {
    			Save_Path1 = candidate;
    		}
    	}
		
		
		edit1 = findViewById(R.id.text1); 
		btnWrite = findViewById(R.id.btn1);
		
		
		try { 
            FileInputStream fis = new FileInputStream(Save_Path1); 
            byte[] buffer = new byte[fis.available()]; 
            fis.read(buffer); 
            String str = new String(buffer); 
            edit1.setText(str); 
            fis.close(); 
        } catch (Exception e) {} 
        
		
		btnWrite.setOnClickListener(new View.OnClickListener(){
 			@Override
 			public void onClick(View v) {
 				 try { 
 		                FileOutputStream fos = new FileOutputStream(Save_Path1); 
 		                String str = edit1.getText().toString(); 
 		                fos.write(str.getBytes()); 
 		                fos.close(); 
 		                //Toast 출력
 		                Toast.makeText(getBaseContext(), "9번 문제 수정 저장했습니다!", Toast.LENGTH_SHORT).show();
 		            } catch (Exception e) {
 		                // Not saved: the screen stays open with the edits.
 		                Toast.makeText(getBaseContext(), "9번 문제를 저장하지 못했습니다!", Toast.LENGTH_SHORT).show();
 		                return;
 		            } 
 				 finish();
 				
 			}
 		});
		
		
		
	}

	private static boolean isInsideFolder(File base, File target) {
		try {
			// The trailing separator stops a sibling such as test2 from matching the prefix test.
			// Canonical paths resolve ".." and links before the comparison.
			String basePath = base.getCanonicalPath() + File.separator;
			return target.getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}

}
