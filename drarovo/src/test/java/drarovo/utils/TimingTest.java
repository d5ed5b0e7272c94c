/*
 * Tests the shared Timing instance and EventMonitor. getTime is read in four units across a
 * half-second sleep, convert is checked between pairs of units, and an event is started, ended,
 * read twice, started again without a reset, and reset.
 */
package drarovo.utils;

import static org.junit.Assert.*;

import org.junit.Test;

import drarovo.utils.Timing.Format;

public class TimingTest {
	private final Timing timing = Timing.getInstance();

	@Test
	public void getTimeGivesEachUnit() throws InterruptedException {
		long nanos = timing.getTime(Format.NANOSECONDS);
		long micros = timing.getTime(Format.MICROSECONDS);
		long millis = timing.getTime(Format.MILLISECONDS);
		long seconds = timing.getTime(Format.SECONDS);
		Thread.sleep(500);
		// Nanoseconds divided by 1,000,000 and microseconds divided by 1,000 give milliseconds,
		// checked against 500 with 200 of slack for sleep timing.
		assertEquals(500, (timing.getTime(Format.NANOSECONDS) - nanos) / 1000000, 200);
		assertEquals(500, (timing.getTime(Format.MICROSECONDS) - micros) / 1000, 200);
		assertEquals(500, timing.getTime(Format.MILLISECONDS) - millis, 200);
		// The second count may tick over once during the sleep, so a difference of 0 or 1 passes.
		assertEquals(0, timing.getTime(Format.SECONDS) - seconds, 1);
	}

	@Test
	public void convertsBetweenUnits() {
		assertEquals(1.5, timing.convert(90, Format.MINUTES, Format.HOURS), 0);
		// 2,500,000,000 nanoseconds at 10^9 per second gives 2.5 seconds.
		assertEquals(2.5, timing.convert(2500000000.0, Format.NANOSECONDS, Format.SECONDS), 0);
		assertEquals(2000, timing.convert(2, Format.SECONDS, Format.MILLISECONDS), 0);
		assertEquals(1, timing.convert(24, Format.HOURS, Format.DAYS), 0);
		assertEquals(0.0, timing.convert(1, Format.SECONDS, Format.DAYS), 0);
	}

	@Test
	public void eventMonitorTimesAnEventAndResets() throws InterruptedException {
		EventMonitor monitor = new EventMonitor();
		monitor.startEvent();
		Thread.sleep(200);
		monitor.endEvent();
		double elapsed = monitor.getElapsedTime();
		assertEquals(0.2, elapsed, 0.15);
		// A second read gives the same value, so the time of an ended event is kept rather than
		// measured again.
		assertEquals(elapsed, monitor.getElapsedTime(), 0);
		try {
			// Starting again before a reset is expected to throw a RuntimeException with the
			// message below.
			monitor.startEvent();
			fail("started twice");
		} catch (RuntimeException e) {
			assertEquals("Cannot start event before finishing it!", e.getMessage());
		}
		monitor.reset();
		monitor.startEvent();
		// After the reset, a new event that is still running reads under 0.15 seconds.
		assertTrue(monitor.getElapsedTime() < 0.15);
	}
}
