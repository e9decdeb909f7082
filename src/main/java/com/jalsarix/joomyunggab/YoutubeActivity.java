/*
 * Downloads a JSON list of sermon entries and shows them in a list with a search box. onCreate
 * only starts PrefetchData. Its doInBackground fetches the text through getJSONUrl and builds one
 * map per entry, marking whether local saved and read marker files exist. Its onPostExecute then
 * sets the layout, binds the list and wires the search button and row taps. Tapping a row passes
 * that entry's fields to NextMenu as extras.
 */
package com.jalsarix.joomyunggab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class YoutubeActivity extends Activity {

	private Button btnsearch;
	private EditText txtkeyword;
	public String searchkey;
	ArrayAdapter<String> setAdapter; 
	String nu;

	
	public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            
            // Must run before any setContentView, which here happens only later in onPostExecute.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // No layout is set until the task finishes, so the screen stays blank while the
            // download runs.
            new PrefetchData().execute();
           
    }
     
    /**
     * Returns the response body with its lines joined and line endings dropped. A non-200 status
     * or an I/O error leaves the builder empty, so the result is an empty string.
     */
    public String getJSONUrl(String url) {
            StringBuilder str = new StringBuilder();
            HttpClient client = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(url);
            try {
            	//url 접속해서 자료파일 읽어와 스트링에 저장
                    HttpResponse response = client.execute(httpGet);
                    StatusLine statusLine = response.getStatusLine();
                    int statusCode = statusLine.getStatusCode();
                    if (statusCode == 200) {
                            HttpEntity entity = response.getEntity();
                            InputStream content = entity.getContent();
                            BufferedReader reader = new BufferedReader(
                                            new InputStreamReader(content));
                            String line;
                            while ((line = reader.readLine()) != null) {
                                    // Dropping line breaks does not harm JSON, since whitespace
                                    // between tokens is insignificant.
                                    str.append(line);
                            }
                            reader.close();
                    }
            } catch (ClientProtocolException e) {
                    e.printStackTrace();
            } catch (IOException e) {
                    e.printStackTrace();
            }
            // Runs after the try on the normal and caught-exception paths, releasing the client's
            // connections whether or not the request succeeded.
            client.getConnectionManager().shutdown();
            return str.toString();
    }
       /**
        * sAdap and MyArrList are written in doInBackground and read on the UI thread in
        * onPostExecute and the row listener. AsyncTask runs onPostExecute only after
        * doInBackground returns.
        */
       private class PrefetchData extends AsyncTask<Void, Void, Void> {
             
            SimpleAdapter sAdap;
            ArrayList<HashMap<String, String>> MyArrList;
         
		@Override
            protected void onPreExecute() {
                    super.onPreExecute();
                     
            }
 
            @Override
            @SuppressLint("NewApi")
            protected Void doInBackground(Void... arg0) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                        StrictMode.ThreadPolicy policy = new
                        StrictMode.ThreadPolicy.Builder().permitAll().build();
                        StrictMode.setThreadPolicy(policy);
                    }
                    try {
                            // url에서 json 자료 가져오기
                            
                    		 String url =  "https://sermons.example/smartappbook/app/vsermon/youtubeJSON.php"; 		                       	
                    	          	                    	 
                    	    // json 읽어오는 메소드 호출
                            JSONArray data = new JSONArray(getJSONUrl(url));
                            // An empty or malformed response makes the JSONArray constructor above
                            // throw JSONException. MyArrList and sAdap then stay null, and the
                            // list shows nothing.
                            MyArrList = new ArrayList<HashMap<String, String>>();
                             
                            // 읽어온 json에서 각 항목을 가져와
                            // HashMap의 형태로 변형 후 ArrayList에 차례로 저장
                            for (int i = 0; i < data.length(); i++) {
                                    JSONObject c = data.getJSONObject(i);
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    // getString throws JSONException when a key is missing. That
                                    // ends the loop and skips building sAdap, so one incomplete
                                    // entry leaves the list empty.
                                    map.put("num", c.getString("num"));
                                    map.put("title", c.getString("title"));
                                     map.put("bsrc", c.getString("bsrc"));
                                     map.put("bsrc_date", c.getString("bsrc_date"));
                                    map.put("body", c.getString("body"));
                                    map.put("test1", c.getString("test1"));
                                    map.put("test2", c.getString("test2"));
                                    String body=c.getString("body");
										// Marker files are named after the entry's body value. For
										// body "s12", the saved marker is save1/s12.txt and the
										// read marker is save1/s12read.txt.
										File file = new File("/mnt/sdcard/Android/data/com.jalsarix.joomyunggab/save1/"+body+".txt");
									    // 존재하면 찜 표시
											if(file.exists()){
												map.put("nu", "찜");
												   							
											}else {
												map.put("nu", "");
											}
											
											 File file2 = new File("/mnt/sdcard/Android/data/com.jalsarix.joomyunggab/save1/"+body+"read.txt");
											    // 존재하면 봄 표시
												if(file2.exists()){
													map.put("nu2", "봄");
													   							
												}else {
													map.put("nu2", "");
												}
												
												    // Every map carries nu and nu2, empty when the
												    // marker file is absent. The adapter built after the
												    // loop pairs its key and view arrays by position: nu
												    // to zzim, nu2 to read, then title, bsrc and
												    // bsrc_date to the three column views. num, body,
												    // test1 and test2 are not displayed and serve the
												    // row click.
												    MyArrList.add(map);
                            }
                            
                            //ListView에 데이터 저장하기 위해
                            // SimpleAdapter객체를 생성한다.
                             
                            sAdap = new SimpleAdapter(YoutubeActivity.this, MyArrList,
                                            R.layout.activity_column_photo3,
                                            new String[] {"nu", "nu2", "title", "bsrc", "bsrc_date" },
                                            new int[] {R.id.zzim, R.id.read, R.id.ColName, R.id.ColName_bsrc, R.id.ColName_bsrc_date });
                             
                    } catch (JSONException e) {
                            // Only JSONException is caught here; the list then stays empty.
                            e.printStackTrace();
                    }
                    return null;
            }
 
            @Override
            protected void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    
                    // The layout is set here on the UI thread, so the views below can be looked up
                    // only after this line.
                    setContentView(R.layout.search_products2);

                    ListView listView1 = findViewById(R.id.listView1);
                    
                    btnsearch = findViewById(R.id.btnsearch);
        			txtkeyword = findViewById(R.id.txtkeyword);

        			btnsearch.setOnClickListener(new View.OnClickListener() {

        				  @Override
        				        public void onClick(View v) {

        				            // The keyword is sent as typed, possibly empty, under the
        				            // extra name keyword.
        				            if (v.getId() == R.id.btnsearch) {

        				                Intent searchIntent = new Intent(YoutubeActivity.this, ViewListResult_Open.class);
        				                searchIntent.putExtra("keyword", txtkeyword.getText().toString());
        				                YoutubeActivity.this.startActivity(searchIntent);
        				            }
        				        }
        				    });
        			
        			
                    // A null sAdap, left by a failed fetch, gives an empty list.
                    listView1.setAdapter(sAdap);
                     
                    //ListView를 터치할 경우
                    listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @SuppressLint("NewApi")
                            public void onItemClick(AdapterView<?> myAdapter,View myView, int position, long mylng) {
                                    // 클릭한 position의 body 값을 videoFileName변수에 담음
                                    String videoFileName = MyArrList.get(position).get("body").toString();
                                    String date = MyArrList.get(position).get("bsrc_date").toString();
                                    String tit = MyArrList.get(position).get("title").toString();
                                    String sub = MyArrList.get(position).get("bsrc").toString();
                                    String test1 = MyArrList.get(position).get("test1").toString();
                                    String test2 = MyArrList.get(position).get("test2").toString();  
                                    Intent intent2 = new Intent(YoutubeActivity.this, NextMenu.class);
                                    // videoFileName을 videofilename이라는 이름으로 저장
                                    intent2.putExtra("videofilename", videoFileName);
                                    // bsrc_date travels under the extra name address, and bsrc
                                    // under sub.
                                    intent2.putExtra("address", date);
                                    intent2.putExtra("title", tit);
                                           intent2.putExtra("sub", sub);   
                                           intent2.putExtra("test1", test1);
                                           intent2.putExtra("test2", test2); 
                             		   YoutubeActivity.this.startActivity(intent2);
                            }
                    });
            }
    }
}
