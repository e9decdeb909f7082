/*
 * Tests the Write9 editor against files under save1/test/<mp50>/9.txt. Each test mounts storage
 * and builds a fresh editor with the mp50 extra. The tests expect the editor to load the file into
 * text1 when it is created, and to write text1 back and finish when btn1 is clicked. The helpers
 * read and write files as UTF-8, so the Korean text round-trips byte for byte. The last test
 * checks that an mp50 climbing out of the test folder neither reads nor writes the file it would
 * reach. In that case the editor shows the failure toast and stays open.
 */
package com.jalsarix.joomyunggab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class Write9Test {

	File save1;

	@Before
	public void mount() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Answers live under this folder at test/<mp50>/9.txt; the first test writes book1's
		// answer there.
		save1 = new File(Environment.getExternalStorageDirectory(), "Android/data/com.jalsarix.joomyunggab/save1");
	}

	Write9 open(String mp50) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Write9.class).putExtra("mp50", mp50);
		// setup() has run onCreate, so any load from the file is already in the field when a test
		// reads it.
		return Robolectric.buildActivity(Write9.class, intent).setup().get();
	}

	static String field(Write9 editor) {
		return ((EditText) editor.findViewById(R.id.text1)).getText().toString();
	}

	static void save(Write9 editor, String text) {
		((EditText) editor.findViewById(R.id.text1)).setText(text);
		editor.findViewById(R.id.btn1).performClick();
	}

	static File write(File file, String text) throws Exception {
		// Creates test/<mp50> first, since Files.write does not create missing parent folders.
		file.getParentFile().mkdirs();
		return Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8)).toFile();
	}

	static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void loadsTheAnswerAndSavesItBack() throws Exception {
		File answer = write(new File(save1, "test/book1/9.txt"), "처음 답");

		Write9 editor = open("book1");
		assertEquals("처음 답", field(editor));
		save(editor, "고친 답");
		assertEquals("9번 문제 수정 저장했습니다!", ShadowToast.getTextOfLatestToast());
		// Finishing is the success signal; the failure case below asserts the opposite.
		assertTrue(editor.isFinishing());
		assertEquals("고친 답", read(answer));
	}

	@Test
	public void aMissingFileLeavesTheFieldBlank() {
		// Nothing is written for book2, so the editor opens with an empty field rather than
		// failing.
		assertEquals("", field(open("book2")));
	}

	@Test
	public void anMp50OutsideTheTestFolderLoadsAndWritesNothingAndTheEditorStaysOpen() throws Exception {
		// save1/test/../x/9.txt resolves to this file, so its unchanged content shows the editor
		// neither loaded it nor overwrote it.
		File outside = write(new File(save1, "x/9.txt"), "밖");

		Write9 editor = open("../x");
		assertEquals("", field(editor));
		save(editor, "덮어쓰기");
		assertEquals("9번 문제를 저장하지 못했습니다!", ShadowToast.getTextOfLatestToast());
		assertFalse(editor.isFinishing());
		// The typed text survives because the editor did not close after the failed save.
		assertEquals("덮어쓰기", field(editor));
		assertEquals("밖", read(outside));
	}
}
