/*
 * Stand-in for the native speed-test client of the library "alu" (SpeedTestJni) and for the
 * speed-test server it talks to. The server is a small TCP server on 127.0.0.1 at an ephemeral
 * port: setupPhase1 opens it, setupPhase2 checks it answers, and each test really moves
 * TEST_BYTES through it over loopback and times them. Speeds are in bits per second, readable
 * from another thread while a test runs. Tests call reset() to start clean, and may set
 * failNextSetup to make the next setup fail.
 */
package com.lorrero.HomeDevice;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SpeedTestJni.class)
public class ShadowSpeedTestJni
{
	/** Bytes each of the download and upload tests moves. */
	static final int TEST_BYTES = 4 * 1024 * 1024;
	/** Longest any accept, connect or read waits, so no server thread outlives a test. */
	static final int TIMEOUT_MS = 5000;

	/** Set by a test: the next setupPhase1 returns false (the flag then clears). */
	public static volatile boolean failNextSetup;

	private static volatile String proxy;
	private static ServerSocket listener;

	// Running totals of the current or last test, read by the polling thread.
	private static volatile long downloadBytes, downloadNanos, uploadBytes, uploadNanos;

	public static synchronized void reset()
	{
		close();
		failNextSetup = false;
		proxy = null;
		downloadBytes = downloadNanos = uploadBytes = uploadNanos = 0;
	}

	/** The last value given to setProxy, or null. */
	public static String getProxy()
	{
		return proxy;
	}

	@Implementation
	protected static void setProxy(String value)
	{
		proxy = value;
	}

	@Implementation
	protected static synchronized boolean setupPhase1()
	{
		if (failNextSetup)
		{
			failNextSetup = false;
			return false;
		}
		close();
		return open() != null;
	}

	@Implementation
	protected static synchronized boolean setupPhase2()
	{
		// One round trip: the server answers a single byte.
		return transfer(1, true, false) == 1;
	}

	@Implementation
	protected static synchronized void testDownloadSpeed()
	{
		downloadBytes = downloadNanos = 0;
		transfer(TEST_BYTES, true, true);
	}

	@Implementation
	protected static synchronized void testUploadSpeed()
	{
		uploadBytes = uploadNanos = 0;
		transfer(TEST_BYTES, false, true);
		// End of a run: nothing stays open. A later run without setup opens the server again.
		close();
	}

	@Implementation
	protected static double getDownloadSpeed()
	{
		return bitsPerSecond(downloadBytes, downloadNanos);
	}

	@Implementation
	protected static double getUploadSpeed()
	{
		return bitsPerSecond(uploadBytes, uploadNanos);
	}

	private static double bitsPerSecond(long bytes, long nanos)
	{
		return nanos > 0 ? bytes * 8 * 1e9 / nanos : 0;
	}

	private static ServerSocket open()
	{
		if (listener == null)
		{
			try
			{
				listener = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
				listener.setSoTimeout(TIMEOUT_MS);
			} catch (IOException e)
			{
				listener = null;
			}
		}
		return listener;
	}

	private static void close()
	{
		if (listener != null)
		{
			try
			{
				listener.close();
			} catch (IOException e)
			{
			}
			listener = null;
		}
	}

	/**
	 * Moves size bytes between a one-connection server thread and this client over loopback:
	 * server to client when down, else client to server, which then acknowledges with one byte.
	 * With count set, the client's totals go to the download or upload fields as they move.
	 * Returns the bytes moved (fewer on a failure or timeout).
	 */
	private static long transfer(final int size, final boolean down, boolean count)
	{
		final ServerSocket server = open();
		if (server == null)
		{
			return 0;
		}
		Thread serverThread = new Thread("speed-test server")
		{
			@Override
			public void run()
			{
				try (Socket peer = server.accept())
				{
					peer.setSoTimeout(TIMEOUT_MS);
					if (down)
					{
						pump(null, peer.getOutputStream(), size, false);
					}
					else if (pump(peer.getInputStream(), null, size, false) == size)
					{
						peer.getOutputStream().write(1);
					}
				} catch (IOException e)
				{
					// Timed out or closed by reset(): the thread ends.
				}
			}
		};
		serverThread.setDaemon(true);
		serverThread.start();

		long moved = 0;
		try (Socket client = new Socket())
		{
			client.connect(server.getLocalSocketAddress(), TIMEOUT_MS);
			client.setSoTimeout(TIMEOUT_MS);
			if (down)
			{
				moved = pump(client.getInputStream(), null, size, count);
			}
			else
			{
				long start = System.nanoTime();
				moved = pump(null, client.getOutputStream(), size, count);
				client.shutdownOutput();
				// The upload counts as done once the server has read it all.
				if (client.getInputStream().read() != 1)
				{
					moved = 0;
				}
				uploadNanos = System.nanoTime() - start;
			}
		} catch (IOException e)
		{
		}
		try
		{
			serverThread.join(TIMEOUT_MS);
		} catch (InterruptedException e)
		{
		}
		return moved;
	}

	/**
	 * Reads size bytes from in, or writes size bytes to out, in chunks. With count set, the
	 * running totals of the direction go up after each chunk.
	 */
	private static long pump(InputStream in, OutputStream out, int size, boolean count) throws IOException
	{
		byte[] chunk = new byte[64 * 1024];
		long start = System.nanoTime();
		long done = 0;
		while (done < size)
		{
			int n = Math.min(chunk.length, (int)(size - done));
			if (in != null)
			{
				n = in.read(chunk, 0, n);
				if (n < 0)
				{
					break;
				}
			}
			else
			{
				out.write(chunk, 0, n);
			}
			done += n;
			if (count && in != null)
			{
				downloadBytes = done;
				downloadNanos = System.nanoTime() - start;
			}
			else if (count)
			{
				uploadBytes = done;
				uploadNanos = System.nanoTime() - start;
			}
		}
		return done;
	}
}
