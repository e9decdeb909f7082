/*
 * Tests the YoutubeActivity sermon list against a local HTTPS SermonServer, which is started once
 * per class and reads a temporary JSON file anew for each request. open writes the answer to that
 * file and sends AsyncTask background work to a paused executor. After building the activity it
 * runs that work and idles the main looper, so the fetched list is shown before any assertion.
 * Each row shows title, bsrc and bsrc_date, plus marks taken from files in SAVE1 named after the
 * row's body. The tests also cover a bad answer, the search intent, a row tap's extras and
 * getJSONUrl.
 */
package com.jalsarix.joomyunggab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import sermons.SermonServer;

@RunWith(AppRunner.class)
public class YoutubeActivityTest {

	/**
	 * Two sermons whose body values name their mark files; the line breaks let one test check that
	 * getJSONUrl drops them.
	 */
	static final String TWO_SERMONS = "[\n"
			+ "{\"num\":\"1\",\"title\":\"믿음의 길\",\"bsrc\":\"요한복음 3장\",\"bsrc_date\":\"2026-12-06\","
			+ "\"body\":\"ytesta\",\"test1\":\"t1a\",\"test2\":\"t2a\"},\n"
			+ "{\"num\":\"2\",\"title\":\"소망의 빛\",\"bsrc\":\"로마서 8장\",\"bsrc_date\":\"2026-12-13\","
			+ "\"body\":\"ytestb\",\"test1\":\"t1b\",\"test2\":\"t2b\"}\n]";
	// The code's own fixed path for the marks.
	static final File SAVE1 = new File("/mnt/sdcard/Android/data/com.jalsarix.joomyunggab/save1");

	static File list;
	/**
	 * Static so one server and one list file serve every test; each test rewrites the file before
	 * opening the screen.
	 */
	static HttpsServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		list = File.createTempFile("sermons", ".json");
		server = SermonServer.start(list);
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
		list.delete();
	}

	@After
	public void removeMarks() {
		new File(SAVE1, "ytesta.txt").delete();
		// Removes the marks so tests that run later see unmarked rows.
		new File(SAVE1, "ytestbread.txt").delete();
	}

	static YoutubeActivity open(String answer) throws Exception {
		Files.write(list.toPath(), answer.getBytes(StandardCharsets.UTF_8));
		PausedExecutorService background = new PausedExecutorService();
		// The paused executor holds the fetch until runAll, so the request runs on the test thread
		// after setup() returns.
		ShadowPausedAsyncTask.overrideExecutor(background);
		YoutubeActivity sermons = Robolectric.setupActivity(YoutubeActivity.class);
		background.runAll();
		// Delivers the result posted back to the main thread, which fills the list.
		shadowOf(Looper.getMainLooper()).idle();
		return sermons;
	}

	static ListView rows(YoutubeActivity sermons) {
		return sermons.findViewById(R.id.listView1);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void rowsShowTitleSourceDateAndMarks() throws Exception {
		SAVE1.mkdirs();
		// ytesta.txt marks the first sermon with the first mark and ytestbread.txt marks the
		// second with the read mark; neither row gets the other mark.
		new File(SAVE1, "ytesta.txt").createNewFile();
		new File(SAVE1, "ytestbread.txt").createNewFile();

		ListView rows = rows(open(TWO_SERMONS));
		assertEquals(2, rows.getAdapter().getCount());
		// A null convertView makes the adapter inflate a new row each time.
		View first = rows.getAdapter().getView(0, null, rows);
		View second = rows.getAdapter().getView(1, null, rows);
		assertEquals("믿음의 길", text(first, R.id.ColName));
		assertEquals("요한복음 3장", text(first, R.id.ColName_bsrc));
		assertEquals("2026-12-06", text(first, R.id.ColName_bsrc_date));
		assertEquals("찜", text(first, R.id.zzim));
		assertEquals("", text(first, R.id.read));
		assertEquals("소망의 빛", text(second, R.id.ColName));
		assertEquals("", text(second, R.id.zzim));
		assertEquals("봄", text(second, R.id.read));
	}

	@Test
	public void aBrokenAnswerOrAMissingKeyLeavesTheListEmpty() throws Exception {
		// The first answer is an object, not an array, and the second lacks most keys. Either way
		// no adapter is set, but the screen and its search button are still built.
		for (String answer : new String[] {"{\"num\":\"1\"}", "[{\"num\":\"1\",\"title\":\"제목\"}]"}) {
			YoutubeActivity sermons = open(answer);
			assertNull(rows(sermons).getAdapter());
			assertNotNull(sermons.findViewById(R.id.btnsearch));
		}
	}

	@Test
	public void searchOpensTheResultsWithTheKeyword() throws Exception {
		YoutubeActivity sermons = open(TWO_SERMONS);
		((EditText) sermons.findViewById(R.id.txtkeyword)).setText("믿음");
		sermons.findViewById(R.id.btnsearch).performClick();
		Intent search = shadowOf(sermons).getNextStartedActivity();
		assertEquals(ViewListResult_Open.class.getName(), search.getComponent().getClassName());
		assertEquals("믿음", search.getStringExtra("keyword"));
	}

	@Test
	public void tappingARowOpensNextMenuWithThatSermon() throws Exception {
		YoutubeActivity sermons = open(TWO_SERMONS);
		ListView rows = rows(sermons);
		// Position 1 picks the second sermon. Its body is passed as videofilename, bsrc_date as
		// address and bsrc as sub.
		rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
		Intent next = shadowOf(sermons).getNextStartedActivity();
		assertEquals(NextMenu.class.getName(), next.getComponent().getClassName());
		assertEquals("ytestb", next.getStringExtra("videofilename"));
		assertEquals("2026-12-13", next.getStringExtra("address"));
		assertEquals("소망의 빛", next.getStringExtra("title"));
		assertEquals("로마서 8장", next.getStringExtra("sub"));
		assertEquals("t1b", next.getStringExtra("test1"));
		assertEquals("t2b", next.getStringExtra("test2"));
	}

	@Test
	public void getJSONUrlDropsLineBreaksAndGivesNothingOn404() throws Exception {
		YoutubeActivity sermons = open(TWO_SERMONS);
		String home = "https://sermons.example/smartappbook/app/vsermon/";
		// The served list comes back joined without its line breaks; a path the server answers
		// with 404 gives an empty string.
		assertEquals(TWO_SERMONS.replace("\n", ""), sermons.getJSONUrl(home + "youtubeJSON.php"));
		assertEquals("", sermons.getJSONUrl(home + "missing.php"));
	}
}
