/*
 * Runs Connection against an HttpServer on a free loopback port, made before each test and stopped
 * after it. Three contexts serve a short text, BIG bytes in one write and SLOW bytes in timed
 * pieces. The tests read the text and the sizes, download the big file whole, and watch the
 * progress dialog of the slow download from the test thread while a second thread does the
 * download.
 */
package drarovo.utils.io;

import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/** Connection against an HTTP server on this machine. */
public class ConnectionTest {
	/**
	 * BIG is 16,777,216 + 5 = 16,777,221 bytes, just past 16 MiB; SLOW is 2,097,152 bytes.
	 */
	private static final int BIG = (1 << 24) + 5, SLOW = 1 << 21;
	private HttpServer server;

	@Before
	public void serve() throws Exception {
		// Port 0 lets the system pick a free port, which url() reads back from the server's
		// address.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/text", exchange -> {
			byte[] body = "line one\nline two\n".getBytes();
			// The declared length is what getFileSize is expected to report.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.createContext("/big", exchange -> {
			exchange.sendResponseHeaders(200, BIG);
			exchange.getResponseBody().write(new byte[BIG]);
			exchange.close();
		});
		// 2 MiB in 64 KiB pieces, 40 ms apart, so the download lasts over a second
		server.createContext("/slow", exchange -> {
			exchange.sendResponseHeaders(200, SLOW);
			OutputStream out = exchange.getResponseBody();
			// 32 pieces of 65,536 bytes make up SLOW, and about 1.28 s of sleeps between them
			// leave time to see partial progress.
			for (int sent = 0; sent < SLOW; sent += 1 << 16) {
				out.write(new byte[1 << 16]);
				out.flush();
				try {
					Thread.sleep(40);
				} catch (InterruptedException e) {}
			}
			exchange.close();
		});
		server.start();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private URL url(String path) throws Exception {
		return new URL("http://127.0.0.1:" + server.getAddress().getPort() + path);
	}

	@Test
	public void readsTextAndFileSize() throws Exception {
		Connection connection = new Connection(url("/text"));
		// The trailing newline of the served text is not in the returned text.
		assertEquals("line one\nline two", connection.getText());
		connection.changeURL(url("/big"));
		assertEquals(BIG, connection.getFileSize());
		// Nothing is expected to listen on port 1, and the size of a URL that can't be reached is
		// -1.
		assertEquals(-1, new Connection(new URL("http://127.0.0.1:1/")).getFileSize());
	}

	@Test
	public void downloadsAFileOver16MiBWhole() throws Exception {
		File file = File.createTempFile("big", ".bin");
		new Connection(url("/big")).downloadFileTo(file);
		assertEquals(BIG, file.length());
		file.delete();
	}

	private static ConnectionDialog dialog() {
		for (Window w : Window.getWindows())
			if (w instanceof ConnectionDialog && w.isShowing()) return (ConnectionDialog) w;
		return null;
	}

	@Test
	public void dialogShowsBytesAgainstTheSizeAndARateUntilTheDownloadEnds() throws Exception {
		final File file = File.createTempFile("slow", ".bin");
		final Connection connection = new Connection(url("/slow"));
		Thread download = new Thread(() -> {
			try {
				// DIALOG shows a ConnectionDialog while this second thread downloads, which leaves
				// the test thread free to inspect it.
				connection.downloadFileTo(file, Connection.DIALOG);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		download.start();
		ConnectionDialog dialog = null;
		JProgressBar bar = null;
		// Polls up to 100 times, 20 ms apart (about 2 s), until the dialog has a progress bar at
		// component 1 and that bar has moved past 0.
		for (int i = 0; i < 100 && (bar == null || bar.getValue() == 0); i++) {
			Thread.sleep(20);
			dialog = dialog();
			bar = dialog == null || dialog.getContentPane().getComponentCount() < 2 ? null : (JProgressBar) dialog.getContentPane().getComponent(1);
		}
		assertNotNull("no progress shown", bar);
		// The bar's maximum is the size the server declared.
		assertEquals(SLOW, bar.getMaximum());
		assertTrue(bar.getValue() > 0 && bar.getValue() < SLOW);
		// The label at component 0 shows a whole, positive rate in KbPS, with two spaces after the
		// colon.
		assertTrue(((JLabel) dialog.getContentPane().getComponent(0)).getText().matches("Download Rate:  [1-9][0-9]*KbPS"));
		download.join(10000);
		assertEquals(SLOW, file.length());
		// The dialog is expected to close itself after the download, so the loop waits up to about
		// 2 s for it to stop being displayable.
		for (int i = 0; i < 100 && dialog.isDisplayable(); i++) Thread.sleep(20);
		assertFalse("the dialog stayed after the download", dialog.isDisplayable());
		file.delete();
	}
}
