/*
 * Checks the int codes the BitmapWriter save methods return: 0 for success and negative values for
 * failures. The same number can mean a different failure in each overload.
 */
package com.android.library.graphics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BitmapWriterTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void fileWritesReturnTheirCodes() throws Exception {
		// Neither a nor b exists yet, so a result of 0 shows that the byte overload creates the
		// missing parent folders.
		File out = new File(tmp.getRoot(), "a/b/c.bin");
		assertEquals(0, BitmapWriter.saveBitmapToFile(new byte[] {1, 2}, out.getPath()));
		assertArrayEquals(new byte[] {1, 2}, Files.readAllBytes(out.toPath()));
		// Null bytes give -1.
		assertEquals(-1, BitmapWriter.saveBitmapToFile((byte[]) null, out.getPath()));
		// a directory cannot be opened as a file; /dev/full fails on write
		assertEquals(-2, BitmapWriter.saveBitmapToFile(new byte[1], tmp.getRoot().getPath()));
		assertEquals(-3, BitmapWriter.saveBitmapToFile(new byte[1], "/dev/full"));

		Bitmap bm = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
		File jpg = new File(tmp.getRoot(), "d/e.jpg");
		// Reading the JPEG back at height 3 shows the Bitmap overload wrote a decodable image,
		// after creating the missing folder d.
		assertEquals(0, BitmapWriter.saveBitmapToFile(bm, jpg.getPath()));
		assertEquals(3, BitmapFactory.decodeFile(jpg.getPath()).getHeight());
		// In the four-argument overload a null format gives -1.
		assertEquals(-1, BitmapWriter.saveBitmapToFile(bm, jpg.getPath(), null, 90));
		// Like the byte overload, the Bitmap overload gives -2 when the path is a directory.
		assertEquals(-2, BitmapWriter.saveBitmapToFile(bm, tmp.getRoot().getPath()));
	}

	@Test
	public void uriWriteReturnsItsCodes() throws Exception {
		ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
		File out = new File(tmp.getRoot(), "u.bin");
		// The Uri overload writes through the ContentResolver. It gives -1 when the stream cannot
		// be opened, for example when the parent folder is missing, since it does not create
		// folders. It gives -3 for null bytes, the case the file overload reports as -1.
		assertEquals(0, BitmapWriter.saveBitmapToUri(cr, Uri.fromFile(out), new byte[] {7}));
		assertArrayEquals(new byte[] {7}, Files.readAllBytes(out.toPath()));
		assertEquals(-1, BitmapWriter.saveBitmapToUri(cr, Uri.fromFile(new File(tmp.getRoot(), "no/u.bin")), new byte[1]));
		assertEquals(-3, BitmapWriter.saveBitmapToUri(cr, Uri.fromFile(out), (byte[]) null));
	}
}
